package se.zalvivex.prti1516e.lrc;

/**
 * A local logical clock for the LRC.
 */
interface LogicalClock {

    /**
     * Returns the current logical time.
     */
    public long getTime();
    
    /**
     * Advances the clock to the given time.
     * 
     * @param time time granted
     * @param nodeId ID of the node
     */
    public void advance(long time, int nodeId);
}
