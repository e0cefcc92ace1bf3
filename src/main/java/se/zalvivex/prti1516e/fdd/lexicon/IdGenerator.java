package se.zalvivex.prti1516e.fdd.lexicon;

import java.io.Serializable;

/**
 * Hands out the ids of a federation's FDD elements (object and interaction classes, attributes,
 * parameters, dimensions). It is saved with the federation, so a restored federation goes on where
 * it left off.
 */
public interface IdGenerator extends Serializable
{
    /**
     * An id not handed out before by this generator.
     */
    int nextId();
}
