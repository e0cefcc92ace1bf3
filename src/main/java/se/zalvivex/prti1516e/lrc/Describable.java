/*
 * Contract for objects that can be activated and give a description.
 */
package se.zalvivex.prti1516e.lrc;

public interface Describable {
    void activate();

    String getDescription();
}
