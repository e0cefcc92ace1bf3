// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.auth.Credentials; written from this code's callers.
package hla.rti1516_202X.auth;

/** Credentials a federate presents when it connects: a type name and its data. */
public class Credentials implements java.io.Serializable {

    private final String type;
    private final byte[] data;

    public Credentials(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
