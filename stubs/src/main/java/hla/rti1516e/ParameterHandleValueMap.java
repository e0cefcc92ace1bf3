// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.ParameterHandleValueMap (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.encoding.ByteWrapper;

public interface ParameterHandleValueMap extends java.util.Map<ParameterHandle, byte[]>, Cloneable, java.io.Serializable {
    ByteWrapper getValueReference(ParameterHandle key);

    ByteWrapper getValueReference(ParameterHandle key, ByteWrapper byteWrapper);
}
