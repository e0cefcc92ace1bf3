package se.zalvivex.prti1516e.event;

/**
 * Something a receiver hands to its handler, such as a received message.
 */
public interface Event {
}
