/*
 * Adds four tabs that query a federate's data distribution management state: object class
 * subscriptions by region, interaction class subscriptions, attribute associations and regions.
 * Each tab sends a string request naming what to list, and the reply is shown in whichever tab was
 * selected when the request was sent.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.util.concurrent.Callable;

import se.zalvivex.prti1516e.model.StringRequest;

public class DDMPanel extends TabbedAbstractRequestReportPanel {

    public DDMPanel(FederateInfo federateData) {
        super(federateData);
    }

    @Override
    protected void addTabs() {
        addTab("Object Class Subs", "Object Class Subscriptions By Region",
               new Callable<Object>() {
                   public Object call() {
                       // Tab order fixes the indexes: this tab is 0 and the Regions tab is 3.
                       sendRequest(new StringRequest("osubs"));
                       return null;
                   }
               });
        addTab("Interaction Class Subs", "Interaction Class Subscriptions",
               new Callable<Object>() {
                   public Object call() {
                       sendRequest(new StringRequest("isubs"));
                       return null;
                   }
               });
        addTab("Attribute Associations", "Associations",
               new Callable<Object>() {
                   public Object call() {
                       sendRequest(new StringRequest("assoc"));
                       return null;
                   }
               });
        addTab("Regions", "Regions",
               new Callable<Object>() {
                   public Object call() {
                       sendRequest(new StringRequest("regions"));
                       return null;
                   }
               });
    }
}
