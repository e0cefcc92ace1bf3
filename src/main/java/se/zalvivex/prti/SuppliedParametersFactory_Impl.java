package se.zalvivex.prti;

import hla.rti.SuppliedParameters;
import hla.rti.SuppliedParametersFactory;

/** Makes the SuppliedParameters of this 1.3 RTI: new, empty SuppliedParameters_Impl objects. */
class SuppliedParametersFactory_Impl implements SuppliedParametersFactory {

    @Override
    public SuppliedParameters create(int capacity) {
        return new SuppliedParameters_Impl(capacity);
    }
}
