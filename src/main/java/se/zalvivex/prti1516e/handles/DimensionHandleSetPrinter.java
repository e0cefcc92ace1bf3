/*
 * Renders a dimension handle set as text by having the injected ValueFormatter append it into a
 * fresh CharBuilder and returning the builder's string.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.DimensionHandleSet;

import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;

public class DimensionHandleSetPrinter {
    private final ValueFormatter encoder;

    public DimensionHandleSetPrinter(ValueFormatter encoder) {
        this.encoder = encoder;
    }

    /**
     * A new builder is made on each call, so calls never share buffer contents.
     */
    public String format(DimensionHandleSet handles) {
        CharBuilder charBuilder = new CharBuilder();
        encoder.append(handles, charBuilder);
        return charBuilder.toString();
    }
}
