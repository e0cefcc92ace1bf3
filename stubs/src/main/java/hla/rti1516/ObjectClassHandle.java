// Stand-in for the IEEE 1516-2000 Java API type hla.rti1516.ObjectClassHandle (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516;

public interface ObjectClassHandle extends java.io.Serializable {
    int encodedLength();

    void encode(byte[] buffer, int offset);
}
