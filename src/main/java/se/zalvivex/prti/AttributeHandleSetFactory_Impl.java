package se.zalvivex.prti;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleSetFactory;

/** Makes the AttributeHandleSet of this 1.3 RTI: new, empty AHsetImpl objects. */
class AttributeHandleSetFactory_Impl implements AttributeHandleSetFactory {

    @Override
    public AttributeHandleSet create() {
        return new AHsetImpl();
    }
}
