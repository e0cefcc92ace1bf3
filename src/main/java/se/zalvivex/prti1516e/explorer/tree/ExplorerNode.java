package se.zalvivex.prti1516e.explorer.tree;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

import se.zalvivex.prti1516e.explorer.ExplorerFrame;
import se.zalvivex.prti1516e.swingutil.IconLoader;

/**
 * A node of the explorer tree: a label with an icon, and the panel shown when it is selected.
 */
public abstract class ExplorerNode extends DefaultMutableTreeNode {

    private final String _label;
    private final Icon _icon;

    protected ExplorerNode(String label, String iconName) {
        _label = label;
        _icon = iconName == null ? null : IconLoader.load(iconName);
    }

    /**
     * @param frame the frame the tree is shown in, or null when there is none
     * @return the panel to show for this node
     */
    public abstract JPanel createPanel(ExplorerFrame frame);

    public Icon getIcon() {
        return _icon;
    }

    public String getLabel() {
        return _label;
    }

    @Override
    public String toString() {
        return _label;
    }
}
