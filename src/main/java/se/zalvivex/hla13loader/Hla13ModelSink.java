package se.zalvivex.hla13loader;

import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import se.zalvivex.classicFomLoader.omt1516.IHLAIdentification;

/**
 * Receives the parts of an HLA 1.3 federation (FED) model from Hla13ModelWalker.
 */
public interface Hla13ModelSink {

    void acceptModelIdentification(IHLAIdentification modelIdentification);

    /**
     * Called for each object class, parents before children; parentClass is null for the root.
     */
    void acceptObjectClass(Hla13ObjectClass objectClass, Hla13ObjectClass parentClass) throws WalkerException;

    /**
     * Called for each interaction class, parents before children; parentClass is null for the root.
     */
    void acceptInteractionClass(Hla13InteractionClass interactionClass, Hla13InteractionClass parentClass) throws WalkerException;

    /**
     * Called for each dimension of each routing space.
     */
    void acceptDimension(Hla13Dimension dimension, String routingSpaceName) throws WalkerException;
}
