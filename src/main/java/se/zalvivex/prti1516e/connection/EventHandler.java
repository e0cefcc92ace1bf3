/*
 * Single-method callback that receives one Event to process.
 */
package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.event.Event;

public interface EventHandler {
    void handle(Event event);
}
