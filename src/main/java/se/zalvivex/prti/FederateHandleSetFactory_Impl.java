package se.zalvivex.prti;

import hla.rti.FederateHandleSet;
import hla.rti.FederateHandleSetFactory;

/** Makes the FederateHandleSet of this 1.3 RTI: new, empty HashFederateHandleSet objects. */
class FederateHandleSetFactory_Impl implements FederateHandleSetFactory {

    @Override
    public FederateHandleSet create() {
        return new HashFederateHandleSet();
    }
}
