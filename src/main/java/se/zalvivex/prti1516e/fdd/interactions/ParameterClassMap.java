package se.zalvivex.prti1516e.fdd.interactions;

import java.util.LinkedHashMap;

/**
 * The parameters an interaction class declares itself, by parameter id, in declaration order.
 */
public class ParameterClassMap extends LinkedHashMap<Integer, ParameterClass> {

    public ParameterClassMap(int initialCapacity) {
        super(initialCapacity);
    }
}
