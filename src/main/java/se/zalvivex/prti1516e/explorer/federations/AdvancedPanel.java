/*
 * Fills the tabbed request panel with a tab for LRC settings, a tab for the internal federate
 * state, and a thread dump tab only in debug mode. Selecting or refreshing a tab sends its
 * request, and the reply is drawn into that tab.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.util.concurrent.Callable;

import se.zalvivex.prti1516e.model.RequestDump;
import se.zalvivex.prti1516e.model.RequestProperties;
import se.zalvivex.prti1516e.model.StringRequest;
import se.zalvivex.prti1516e.util.settings.Settings;

public class AdvancedPanel extends TabbedAbstractRequestReportPanel {

    public AdvancedPanel(FederateInfo federateData) {
        super(federateData);
    }

    @Override
    protected void addTabs() {
        addTab("Settings", "LRC Settings",
                new Callable<Object>() {
                    public Object call() {
                        // The request is only sent here; its answer arrives later through
                        // handleReport.
                        sendRequest(new RequestProperties());
                        return null;
                    }
                });
        addTab("Federate state", "Dump internal federate state",
                new Callable<Object>() {
                    public Object call() {
                        sendRequest(new RequestDump());
                        return null;
                    }
                });
        // Checked once, while the base constructor builds the tabs, so changing the setting
        // afterwards neither adds nor removes the Threads tab.
        if (isDebugMode()) {
            addTab("Threads", "Dump threads",
                    new Callable<Object>() {
                        public Object call() {
                            sendRequest(new StringRequest("threads"));
                            return null;
                        }
                    });
        }
    }

    private boolean isDebugMode() {
        return Settings.getBoolean("se.zalvivex.prti1516e.debugMode");
    }
}
