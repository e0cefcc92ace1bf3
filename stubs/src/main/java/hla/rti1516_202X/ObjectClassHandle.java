// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ObjectClassHandle; written from this code's callers.
package hla.rti1516_202X;

public interface ObjectClassHandle extends java.io.Serializable {

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
