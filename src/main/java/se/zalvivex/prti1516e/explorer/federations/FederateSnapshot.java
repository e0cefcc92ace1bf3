/*
 * Lazily formats a federate's logical-time values through a TimeConverter and keeps them until
 * invalidate is called. The first getter for time, lookahead, LBTS or cycle counts after
 * construction or after invalidate triggers refresh. Refresh reads all of these values from the
 * model in one pass, so they stay consistent with each other until the next invalidate. Name, id
 * and the regulating and constrained flags bypass the cache and read the model live.
 */
package se.zalvivex.prti1516e.explorer.federations;

import se.zalvivex.prti1516e.model.ModelFederate;

public class FederateSnapshot
{

    private final ModelFederate federate;
    private final TimeConverter converter;
    /**
     * False after construction, so the first cached getter always loads from the model.
     */
    private boolean valid;
    private String timeText;
    private String lookaheadText;
    private String lbtsText;
    private String mnetText;
    private int grantCycles;
    private int requestCycles;
    private int level;

    public FederateSnapshot(ModelFederate federate, TimeConverter converter)
    {
        this.federate = federate;
        this.converter = converter;
    }

    // Caches the formatted time values until invalidate() is called.
    private void refresh() {
        if (valid) {
            return;
        }
        timeText = converter.formatTime(federate.getTime());
        lbtsText = converter.formatTime(federate.getLBTS());
        mnetText = converter.formatTime(federate.getMNET());
        requestCycles = federate.getTimeRequestCycleCount();
        grantCycles = federate.getTimeGrantCycleCount();
        lookaheadText = converter.formatInterval(federate.getLookahead());
        // Set only after every field is filled, so if a converter call throws, the cache stays
        // stale and the next getter retries.
        valid = true;
    }

    void invalidate()
    {
        valid = false;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    String getName() {
        return federate.getName();
    }

    int getId() {
        return federate.getId();
    }

    boolean isTimeRegulating()
    {
        return federate.isTimeRegulating();
    }

    boolean isTimeConstrained()
    {
        return federate.isTimeConstrained();
    }

    String getTimeText()
    {
        refresh();
        return timeText;
    }

    String getLookaheadText()
    {
        refresh();
        return lookaheadText;
    }

    String getLbtsText()
    {
        refresh();
        return lbtsText;
    }

    public int getRequestCycles()
    {
        refresh();
        return requestCycles;
    }

    public int getGrantCycles()
    {
        refresh();
        return grantCycles;
    }

}
