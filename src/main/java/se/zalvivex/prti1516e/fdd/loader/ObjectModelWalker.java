package se.zalvivex.prti1516e.fdd.loader;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.walker.ModelWalker;
import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import se.zalvivex.prti1516e.fdd.FomException;

/**
 * Runs a model walker over an object model, reporting a failed walk as an invalid FDD.
 */
final class ObjectModelWalker
{
    private ObjectModelWalker()
    {
    }

    static void walk(ObjectModelType model, ModelWalker walker) throws FomException
    {
        try {
            walker.walkModel(model);
        } catch (WalkerException e) {
            throw new FomException("Invalid FDD: " + e.getMessage());
        }
    }
}
