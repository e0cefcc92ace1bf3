/*
 * Stand-in for the maker's separate WAN router product (Booster), which is not part of this program and not
 * rebuilt. Only the members the program calls are here. No Booster is ever reached: LeafNode.init fails
 * with an IOException, the outcome the callers already handle for an unreachable Booster.
 */
package se.zalvivex.booster;

public interface EndpointSink2 extends EndpointSink {
    void notifyLostBooster();
}
