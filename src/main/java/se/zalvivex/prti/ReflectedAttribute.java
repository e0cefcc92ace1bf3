package se.zalvivex.prti;

import hla.rti.Region;

/**
 * One reflected attribute of ReflectedAttributes_Impl: its handle and value, and the region it was
 * sent with (null when none). A HandleValuePair, so ReflectedAttributes_Impl orders them by handle.
 */
class ReflectedAttribute extends HandleValuePair {

    Region _region;

    ReflectedAttribute(int handle, byte[] value, Region region) {
        super(Integer.valueOf(handle), value);
        _region = region;
    }
}
