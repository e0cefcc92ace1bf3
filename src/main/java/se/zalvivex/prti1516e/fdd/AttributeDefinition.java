package se.zalvivex.prti1516e.fdd;

/**
 * An attribute value a federate defines or subscribes to; attribute states keep lists of them.
 */
public interface AttributeDefinition {

}
