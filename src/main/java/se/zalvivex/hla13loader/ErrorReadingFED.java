/*
 * Checked exception whose message describes a failed FED read.
 */
package se.zalvivex.hla13loader;

public class ErrorReadingFED extends Exception {
    public ErrorReadingFED(String errorMessage, int errorCode){
        super(errorMessage);
    }
}
