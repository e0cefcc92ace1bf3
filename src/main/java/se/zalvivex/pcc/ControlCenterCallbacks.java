package se.zalvivex.pcc;

import java.util.Date;

/**
 * What the Control Center's views ask of the Control Center.
 */
public interface ControlCenterCallbacks {

    /** Opens the details window of a federate. */
    void openFederateFrame(FederateModel federate);

    /** Shows a logged message in a message window. */
    void showErrorWindow(String message, Date logTime);

    /** Whether new messages open a message window by themselves. */
    void setOpenMessageWindow(boolean openWindow);
}
