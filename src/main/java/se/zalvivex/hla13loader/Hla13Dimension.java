/*
 * Holds the fixed id and name of one routing-space dimension, and exposes only its name.
 */
package se.zalvivex.hla13loader;

public class Hla13Dimension {

    private final int dimensionId;
    private final String dimensionName;

    public Hla13Dimension(int id, String name) {
        this.dimensionId = id;
        this.dimensionName = name;
    }

    public String getName() {
        return dimensionName;
    }

}
