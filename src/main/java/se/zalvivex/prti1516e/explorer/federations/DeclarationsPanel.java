/*
 * Adds four tabs that list the object and interaction classes this federate publishes or
 * subscribes, split into user classes and MOM classes. Each tab sends its own string request when
 * it is selected or refreshed, and the returned report replaces that tab's content.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.util.concurrent.Callable;

import se.zalvivex.prti1516e.model.StringRequest;

public class DeclarationsPanel extends TabbedAbstractRequestReportPanel {

    public DeclarationsPanel(FederateInfo federateData) {
        super(federateData);
    }

    @Override
    protected void addTabs() {
        // The first tab added is selected automatically, so its request is sent while the panel is
        // still being built.
        addTab("User Object Classes", "Lists object classes published and/or subscribed by this federate (except MOM classes)",
                new Callable<Object>() {
                    public Object call() {
                        sendRequest(new StringRequest("userclassesf"));
                        return null;
                    }
                });
        addTab("User Interaction Classes", "Lists object classes published and/or subscribed by this federate (except MOM classes)",
                new Callable<Object>() {
                    public Object call() {
                        sendRequest(new StringRequest("userinteractionsf"));
                        return null;
                    }
                });
        // MOM object classes get their own tab, separate from the user class tabs.
        addTab("MOM Object Classes", "Lists MOM object classes published and/or subscribed by this federate",
               new Callable<Object>() {
                    public Object call() {
                        sendRequest(new StringRequest("momclassesf"));
                        return null;
                    }
                });
        addTab("MOM Interaction Classes", "Lists MOM interaction classes published and/or subscribed by this federate",
               new Callable<Object>() {
                    public Object call() {
                        sendRequest(new StringRequest("mominteractionsf"));
                        return null;
                    }
                });
    }
}
