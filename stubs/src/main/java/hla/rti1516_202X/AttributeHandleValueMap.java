// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeHandleValueMap; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.encoding.ByteWrapper;

public interface AttributeHandleValueMap extends java.util.Map<AttributeHandle, byte[]>, java.io.Serializable {

    /** The value of the handle wrapped without copying, or null if the map has no value for it. */
    ByteWrapper getValueReference(AttributeHandle key);

    /** The value of the handle placed in the given wrapper, which is returned. */
    ByteWrapper getValueReference(AttributeHandle key, ByteWrapper byteWrapper);
}
