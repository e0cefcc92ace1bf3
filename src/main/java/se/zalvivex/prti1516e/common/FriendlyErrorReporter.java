/*
 * Reports errors to the user by localizing the message through LocalizedText and showing it with
 * ErrorDialog, but only when the JVM has a display. Two shared instances exist, and they differ
 * only in the headless flag passed to ErrorDialog.show. getInstance returns the instance with the
 * flag set, and create returns the one without it.
 */
package se.zalvivex.prti1516e.common;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;

import se.zalvivex.prti1516e.swing.ErrorDialog;
import se.zalvivex.prti1516e.util.Reporter;

public class FriendlyErrorReporter implements Reporter {
    
    private static final FriendlyErrorReporter GUI_INSTANCE = new FriendlyErrorReporter(false);
    private static final FriendlyErrorReporter HEADLESS_INSTANCE = new FriendlyErrorReporter(true);
    
    public static Reporter getInstance() {
        return HEADLESS_INSTANCE;
    }

    /**
     * The reporter that shows dialogs, for a program that has a display.
     */
    public static Reporter create() {
        return GUI_INSTANCE;
    }
    
    private final boolean headless;
    
    private FriendlyErrorReporter(final boolean headless) {
        this.headless = headless;
    }

    private void showDialog(String message, Object[] parameters) {
        ErrorDialog.show("Pitch pRTI Friendly Error",
                LocalizedText.localize(message, parameters).toString(),
                headless);
    }

    @Override
    public void report(final String message, final Object[] parameters) {
        // When GraphicsEnvironment reports no display, the report is dropped without any output.
        if (!isHeadless())
            showDialog(message, parameters);
    }

    private boolean isHeadless() {
        // Starts as headless so that a HeadlessException leaves dialogs turned off.
        boolean headless = true;
        try {
            headless = GraphicsEnvironment.isHeadless();
        } catch (HeadlessException e) {
            
        }
        return headless;
    }
}
