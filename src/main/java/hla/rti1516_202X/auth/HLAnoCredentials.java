package hla.rti1516_202X.auth;

/**
 * An empty credentials object. Use this instead of null if
 * credentials are not needed.
 *
 */
public class HLAnoCredentials extends Credentials {

    /**
     * Constructor with an initial length of zero.
     */
    public HLAnoCredentials() {
        // The credential data is a zero-length byte array, never null.
        super("HLAnoCredentials", new byte[0]);
    }
}
