/*
 * Walks a loaded object model and hands each piece to the sink: first the object class tree
 * depth-first from its root, then the interaction class tree the same way, then every dimension of
 * every routing space. Each class reaches the sink before its children, paired with the class it
 * was reached from, which is null for a root. A sink can therefore rely on a parent having been
 * accepted before any child. A WalkerException thrown by the sink propagates out and ends the
 * walk.
 */
package se.zalvivex.hla13loader;

import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Hla13ModelWalker {

	private Hla13ModelSink modelSink;

	public Hla13ModelWalker(Hla13ModelSink modelSink) {
		this.modelSink = modelSink;
	}

	public void walkModel(FEDDB objectModel) throws WalkerException {
		// Either root may be absent; a missing tree is skipped rather than walked.
		if (objectModel.getObjectClassRoot() != null) {
			Hla13ObjectClass newObjectClassRoot = objectModel.getObjectClassRoot();
			walkObjectClass(newObjectClassRoot, null);
		}

		if (objectModel.getInteractionClassRoot() != null) {
			Hla13InteractionClass newInteractionClassRoot = objectModel.getInteractionClassRoot();
			walkInteractionClass(newInteractionClassRoot, null);
		}

		// Unlike the roots, the routing-space map is not null-checked, so it must be a map,
		// possibly empty.
		Map<String, Hla13RoutingSpace> routingSpaces = objectModel.getRoutingSpaces();
		for (Hla13RoutingSpace hla13RoutingSpace : routingSpaces.values()) {
			walkRoutingSpace(hla13RoutingSpace);
		}
	}

	private void walkRoutingSpace(Hla13RoutingSpace hla13RoutingSpace) throws WalkerException {

		List<Hla13Dimension> dimensions = hla13RoutingSpace.getDimensions();
		for (Hla13Dimension dimension : dimensions) {
			// The owning space's name travels with each dimension, which arrives in the space's
			// list order.
			modelSink.acceptDimension(dimension, hla13RoutingSpace.getName());
		}
	}

	private void walkObjectClass(Hla13ObjectClass objectClass, Hla13ObjectClass parentClass) throws WalkerException {
		modelSink.acceptObjectClass(objectClass, parentClass);

		Collection<Hla13ObjectClass> children = objectClass.getChildren();
		for (Hla13ObjectClass child : children) {
			// Recursion depth equals the depth of the class hierarchy. Children come from a
			// HashSet, so siblings arrive in no fixed order.
			walkObjectClass(child, objectClass);
		}
	}

	private void walkInteractionClass(Hla13InteractionClass interactionClass, Hla13InteractionClass parentClass) throws WalkerException {
		modelSink.acceptInteractionClass(interactionClass, parentClass);

		Collection<Hla13InteractionClass> children = interactionClass.getChildren();
		for (Hla13InteractionClass child : children) {
			walkInteractionClass(child, interactionClass);
		}
	}

}
