package se.zalvivex.prti;

import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedAttributesFactory;

/** Makes the SuppliedAttributes of this 1.3 RTI: new, empty SuppliedAttributes_Impl objects. */
class SuppliedAttributesFactory_Impl implements SuppliedAttributesFactory {

    @Override
    public SuppliedAttributes create(int capacity) {
        return new SuppliedAttributes_Impl(capacity);
    }
}
