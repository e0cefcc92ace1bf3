// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ParameterHandleValueMap; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.encoding.ByteWrapper;

public interface ParameterHandleValueMap extends java.util.Map<ParameterHandle, byte[]>, java.io.Serializable {

    /** The value of the handle wrapped without copying, or null if the map has no value for it. */
    ByteWrapper getValueReference(ParameterHandle key);

    /** The value of the handle placed in the given wrapper, which is returned. */
    ByteWrapper getValueReference(ParameterHandle key, ByteWrapper byteWrapper);
}
