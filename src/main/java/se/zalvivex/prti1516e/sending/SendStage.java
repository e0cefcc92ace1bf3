package se.zalvivex.prti1516e.sending;

/**
 * One step of a send chain; each stage hands packets on to the next one.
 */
public interface SendStage
{
    /**
     * @param context told when a deferred sender may try again; may be null
     * @return 0 when the packet was taken (sent, held or dropped), -1 when it was refused for now
     *         and the sender should wait for context.resume()
     */
    int sendPacket(SendItem item, SendContext context);

    /**
     * The object whose monitor guards this stage and the ones after it.
     */
    Object getOwner();

    void flush();

    /**
     * Stops the stage and the ones after it; held packets are dropped.
     */
    void dispose();
}
