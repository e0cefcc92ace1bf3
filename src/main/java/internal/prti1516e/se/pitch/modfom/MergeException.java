package internal.prti1516e.se.pitch.modfom;

/**
 * Thrown when a module cannot be merged into the current object model, for example when two
 * same-named definitions disagree.
 */
public class MergeException extends Exception {

    public MergeException(String message) {
        super(message);
    }
}
