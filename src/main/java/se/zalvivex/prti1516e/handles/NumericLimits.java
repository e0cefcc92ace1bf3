/*
 * Boxed Double constants for zero and the largest finite double value.
 */
package se.zalvivex.prti1516e.handles;

public class NumericLimits {
    public static final Double zero = 0.0;
    public static final Double max = Double.MAX_VALUE;
}
