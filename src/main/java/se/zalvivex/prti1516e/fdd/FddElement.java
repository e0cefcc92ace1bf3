package se.zalvivex.prti1516e.fdd;

/**
 * An element of the FDD a federate pools lists of.
 */
public interface FddElement {

}
