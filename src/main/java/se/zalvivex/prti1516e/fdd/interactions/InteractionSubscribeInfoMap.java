package se.zalvivex.prti1516e.fdd.interactions;

import java.util.HashMap;
import java.util.Set;

/**
 * The subscriptions of one interaction class: per subscribing federate, its subscription records.
 */
public class InteractionSubscribeInfoMap extends HashMap<Integer, Set<InteractionClassSubscribeInfo>> {

    public InteractionSubscribeInfoMap(int initialCapacity) {
        super(initialCapacity);
    }
}
