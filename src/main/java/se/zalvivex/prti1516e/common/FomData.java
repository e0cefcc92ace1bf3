/*
 * Copies a Swing DefaultMutableTreeNode tree into a Serializable tree of FomNode objects. Each
 * FomNode keeps its Swing node's user object and its children in order. _rootNode is public and is
 * left for the caller to set.
 */
package se.zalvivex.prti1516e.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class FomData implements Serializable {
    static final long serialVersionUID = -198790884091727751L;

    public FomNode _rootNode;

    public static class FomNode implements Serializable {
        static final long serialVersionUID = 4743824509101184224L;
        private final Object _userObject;
        private final List _children;

        /**
         * Recurses depth-first over all descendants. Serializing the result only succeeds if every
         * user object is itself Serializable. Leaf nodes share the immutable empty list.
         */
        public FomNode(DefaultMutableTreeNode node) {
            _userObject = node.getUserObject();
            if (node.getChildCount() != 0) {
                _children = new ArrayList(node.getChildCount());
                final Enumeration e = node.children();
                while (e.hasMoreElements()) {
                    DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                    _children.add(new FomNode(n));
                }
            } else {
                _children = Collections.EMPTY_LIST;
            }
        }
    }

}
