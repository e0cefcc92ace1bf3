package internal.prti1516e.se.pitch.lsa.message;

/**
 * Public final fields. code is parsed from "Error.Code" as a signed decimal int.
 */
public class LicenseRequestError {
    public final int    code;
    public final String reason;


    public LicenseRequestError( int code, String reason )
    {
        this.code = code;
        this.reason = reason;
    }
}
