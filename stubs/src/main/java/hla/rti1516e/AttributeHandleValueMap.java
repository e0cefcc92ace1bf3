// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.AttributeHandleValueMap (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.encoding.ByteWrapper;

public interface AttributeHandleValueMap extends java.util.Map<AttributeHandle, byte[]>, Cloneable, java.io.Serializable {
    ByteWrapper getValueReference(AttributeHandle key);

    ByteWrapper getValueReference(AttributeHandle key, ByteWrapper byteWrapper);
}
