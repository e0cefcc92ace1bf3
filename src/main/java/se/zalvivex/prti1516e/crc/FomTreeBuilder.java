package se.zalvivex.prti1516e.crc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;

/**
 * Builds the tree a federation's FOM is shown as: the object classes with their attributes and
 * the interaction classes with their parameters, each class under its superclass. Every node's
 * user object is a name.
 */
final class FomTreeBuilder {
    private FomTreeBuilder() {
    }

    static TreeModel build(FDDDB fddDb) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("FOM");

        DefaultMutableTreeNode objects = new DefaultMutableTreeNode("Object classes");
        Map<String, DefaultMutableTreeNode> objectNodes = new HashMap<>();
        for (ObjectClass objectClass : fddDb.getObjectClasses()) {
            DefaultMutableTreeNode node = classNode(objectClass.getName(), objects, objectNodes);
            for (AttributeClass attributeClass : objectClass.getLocalAttributeClasses()) {
                node.add(new DefaultMutableTreeNode(attributeClass.getName()));
            }
        }
        root.add(objects);

        DefaultMutableTreeNode interactions = new DefaultMutableTreeNode("Interaction classes");
        Map<String, DefaultMutableTreeNode> interactionNodes = new HashMap<>();
        for (InteractionClass interactionClass : fddDb.getInteractionClasses()) {
            DefaultMutableTreeNode node = classNode(interactionClass.getName(), interactions, interactionNodes);
            for (Iterator<ParameterClass> it = interactionClass.getLocalParameterIterator(); it.hasNext(); ) {
                node.add(new DefaultMutableTreeNode(it.next().getName()));
            }
        }
        root.add(interactions);

        return new DefaultTreeModel(root);
    }

    /**
     * The node of a class given by its dotted name, made with the nodes of its superclasses as
     * needed, so that classes may come in any order.
     */
    private static DefaultMutableTreeNode classNode(String name, DefaultMutableTreeNode top,
                                                    Map<String, DefaultMutableTreeNode> nodes) {
        DefaultMutableTreeNode node = nodes.get(name);
        if (node == null) {
            int dot = name.lastIndexOf('.');
            DefaultMutableTreeNode parent = dot < 0 ? top : classNode(name.substring(0, dot), top, nodes);
            node = new DefaultMutableTreeNode(name.substring(dot + 1));
            parent.add(node);
            nodes.put(name, node);
        }
        return node;
    }
}
