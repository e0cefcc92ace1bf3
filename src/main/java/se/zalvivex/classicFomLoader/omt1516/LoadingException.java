package se.zalvivex.classicFomLoader.omt1516;

/**
 * Thrown when a classic object model document cannot be read or is not in the classic format.
 * The name of the file (or "&lt;stream&gt;") can be attached and then prefixes the message.
 */
public class LoadingException extends Exception {

    private String fileName;

    public LoadingException(String message) {
        super(message);
    }

    public LoadingException(Throwable cause) {
        super(cause);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        return fileName == null ? super.getMessage() : fileName + ": " + super.getMessage();
    }
}
