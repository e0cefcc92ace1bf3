/*
 * Exception carrying an integer error code alongside its message, read back through getErrorCode.
 */
package se.zalvivex.lsa.protocol;

public class SimpleDecodeException extends Exception {
    
    private final int _errorCode;
    
    public SimpleDecodeException(int errorCode, String message) {
        super(message);
        _errorCode = errorCode;
    }
    
    public int getErrorCode() {
        return _errorCode;
    }
}
