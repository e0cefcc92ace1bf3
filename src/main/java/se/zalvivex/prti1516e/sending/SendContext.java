package se.zalvivex.prti1516e.sending;

/**
 * The sender of a packet that a stage deferred (sendPacket returned -1). The stage calls resume
 * once the sender may try again.
 */
public interface SendContext
{
    void resume();
}
