package se.zalvivex.prti1516e.fdd.ddm;

/**
 * Finds the federation's dimensions by id.
 */
public interface DimensionLookup
{
    /**
     * Returns the dimension with this id, or null when there is none.
     */
    Dimension find(Integer dimensionId);

    /**
     * Returns the dimension with this id, or null when there is none.
     */
    Dimension getDimension(Integer dimensionId);
}
