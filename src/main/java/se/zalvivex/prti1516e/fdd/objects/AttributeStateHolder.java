package se.zalvivex.prti1516e.fdd.objects;

/**
 * Holds an attribute state that may be replaced by another one (for example a shared default
 * state by a state of its own once the attribute is changed).
 */
public interface AttributeStateHolder {

    /**
     * Puts the new state in place of the current one and returns it.
     */
    AttributeState swapState(AttributeState newAttributeState);
}
