/*
 * Something that releases its resources on request and names itself for messages.
 */
package se.zalvivex.prti1516e.util;

public interface Cleanable {

    void cleanup();

    String getName();
}
