package se.zalvivex.prti1516e.crc;

/**
 * The program that hosts a CRC: RTIexec's command line, or a program that runs the CRC inside
 * itself (RTIexec.startEmbedded).
 */
public interface CrcListener {
    /** The CRC asks its host to stop, for example from a remote GUI. */
    void onQuit();

    /** The CRC could not go online. */
    void onError(String message);
}
