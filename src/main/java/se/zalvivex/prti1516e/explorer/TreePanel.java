package se.zalvivex.prti1516e.explorer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import se.zalvivex.prti1516e.explorer.callbacks.ExplorerCallbacks;
import se.zalvivex.prti1516e.explorer.federations.AdvancedPanel;
import se.zalvivex.prti1516e.explorer.federations.DDMPanel;
import se.zalvivex.prti1516e.explorer.federations.DeclarationsPanel;
import se.zalvivex.prti1516e.explorer.federations.FederateInfo;
import se.zalvivex.prti1516e.explorer.federations.FederateInstancesPanel;
import se.zalvivex.prti1516e.explorer.federations.FederateNode;
import se.zalvivex.prti1516e.explorer.federations.FederationInfoPanel;
import se.zalvivex.prti1516e.explorer.federations.FederationModulesPanel;
import se.zalvivex.prti1516e.explorer.federations.RequestReportPanel;
import se.zalvivex.prti1516e.explorer.federations.TimeGraphPanel;
import se.zalvivex.prti1516e.explorer.federations.TimeTableNode;
import se.zalvivex.prti1516e.explorer.federations.TraceNode;
import se.zalvivex.prti1516e.explorer.tree.ExplorerNode;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;

/**
 * The explorer's tree: the CRC, its federations, and under each federation its views and its
 * federates, each federate with its own views. Selecting a node shows its panel in the right
 * pane. The tree follows the CRC model's notifications, and the shown panel receives them too
 * (reports only when it handles reports).
 */
public class TreePanel extends JPanel implements Observer
{
    private static final int TIME_UPDATE_INTERVAL = 500;

    private final ExplorerCallbacks _callbacks;
    private final ModelCRC _modelCRC;
    private final JPanel _rightPane;
    private final DefaultTreeModel _treeModel;
    private final JTree _tree;

    /** View configurations kept per federation or federate, so column widths carry over. */
    private final Map<String, FederateInstancesPanel.ViewConfig> _instanceViews = new HashMap<>();
    private final Map<String, TimeTableNode> _timeTableNodes = new HashMap<>();

    private String _shownKey;
    private Component _shownPanel;

    public TreePanel(ExplorerCallbacks callbacks, ModelCRC modelCRC, JPanel rightPane)
    {
        _callbacks = callbacks;
        _modelCRC = modelCRC;
        _rightPane = rightPane;

        _treeModel = new DefaultTreeModel(createCrcNode());
        _tree = new JTree(_treeModel);
        _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        _tree.setCellRenderer(new NodeRenderer());
        _tree.addTreeSelectionListener(e -> showSelectedNode());

        setLayout(new BorderLayout());
        add(new JScrollPane(_tree), BorderLayout.CENTER);

        rebuildTree();
        _tree.setSelectionRow(0);
    }

    //----------------------------------------------------------
    //                     Selection
    //----------------------------------------------------------
    public void selectRow(int row)
    {
        _tree.setSelectionRow(row);
    }

    public void selectFederation(ModelFederation federation)
    {
        selectKey(federationKey(federation));
    }

    public void selectFederate(ModelFederate federate)
    {
        selectKey(federateKey(federate.getFedExName(), federate.getId()));
    }

    private void selectKey(String key)
    {
        KeyedNode node = findNode(key);
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            _tree.expandPath(path.getParentPath());
            _tree.setSelectionPath(path);
            _tree.scrollPathToVisible(path);
        }
    }

    private KeyedNode findNode(String key)
    {
        Enumeration<?> nodes = ((DefaultMutableTreeNode) _treeModel.getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            Object node = nodes.nextElement();
            if (node instanceof KeyedNode && key.equals(((KeyedNode) node).key)) {
                return (KeyedNode) node;
            }
        }
        return null;
    }

    private void showSelectedNode()
    {
        TreePath path = _tree.getSelectionPath();
        if (path == null || !(path.getLastPathComponent() instanceof KeyedNode)) {
            return;
        }
        KeyedNode node = (KeyedNode) path.getLastPathComponent();
        // A rebuilt tree reselects the same node: its panel stays.
        if (node.key.equals(_shownKey) && _shownPanel != null && _shownPanel.getParent() == _rightPane) {
            return;
        }
        Window window = SwingUtilities.getWindowAncestor(this);
        JPanel panel;
        try {
            panel = node.content.createPanel(window instanceof ExplorerFrame ? (ExplorerFrame) window : null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            panel = new JPanel(new BorderLayout());
            panel.add(new JLabel("Failed to show " + node + ": " + e), BorderLayout.NORTH);
        }
        _rightPane.removeAll();
        _rightPane.add(panel, BorderLayout.CENTER);
        _rightPane.revalidate();
        _rightPane.repaint();
        _shownKey = node.key;
        _shownPanel = panel;
    }

    //----------------------------------------------------------
    //                     Model notifications
    //----------------------------------------------------------
    /**
     * Called on the model's thread; all work is passed to the event dispatch thread.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        if (!(arg instanceof UpdateNotification)) {
            return;
        }
        final UpdateNotification notification = (UpdateNotification) arg;
        SwingUtilities.invokeLater(() -> handleNotification(notification));
    }

    private void handleNotification(UpdateNotification notification)
    {
        int type = notification.getType();
        Component panel = _shownPanel;
        if (type == ModelCRC.SHOW_REPORT) {
            if (panel instanceof ReportHandler && notification.getData() instanceof Report) {
                ((ReportHandler) panel).handleReport((Report) notification.getData());
            }
            return;
        }
        if (panel instanceof UpdateHandler) {
            ((UpdateHandler) panel).handleUpdate(notification);
        }
        switch (type) {
            case ModelCRC.FEDERATION_ADDED:
            case ModelCRC.FEDERATION_REMOVED:
            case ModelCRC.FEDERATION_CHANGED:
            case ModelCRC.FEDERATE_ADDED:
            case ModelCRC.FEDERATE_REMOVED:
            case ModelCRC.FEDERATE_CHANGED:
            case ModelCRC.CRC_ONLINE_STATUS:
                if ("crc".equals(_shownKey)) {
                    _shownPanel = null; // the CRC panel shows the status and federation count: made again
                }
                rebuildTree();
                break;
            default:
        }
    }

    /**
     * Builds the tree again from the model's federations, keeping expanded nodes and the
     * selection where they still exist.
     */
    private void rebuildTree()
    {
        List<String> expanded = new ArrayList<>();
        Enumeration<TreePath> paths = _tree.getExpandedDescendants(new TreePath(_treeModel.getRoot()));
        if (paths != null) {
            while (paths.hasMoreElements()) {
                Object last = paths.nextElement().getLastPathComponent();
                if (last instanceof KeyedNode) {
                    expanded.add(((KeyedNode) last).key);
                }
            }
        }
        String selected = _shownKey;

        KeyedNode root = createCrcNode();
        ModelFederation[] federations = _modelCRC.isOnline() ? _modelCRC.getFederations() : null;
        if (federations != null) {
            for (ModelFederation federation : federations) {
                root.add(createFederationNode(federation));
            }
        }
        _treeModel.setRoot(root);

        _tree.expandPath(new TreePath(root));
        for (String key : expanded) {
            KeyedNode node = findNode(key);
            if (node != null) {
                _tree.expandPath(new TreePath(node.getPath()));
            }
        }
        KeyedNode selectedNode = selected == null ? null : findNode(selected);
        if (selectedNode != null) {
            _tree.setSelectionPath(new TreePath(selectedNode.getPath()));
        } else {
            _tree.setSelectionRow(0);
        }
    }

    private KeyedNode createCrcNode()
    {
        String name = _modelCRC.getCrcNickname();
        String label = "CRC" + (name == null || name.isEmpty() ? "" : " " + name)
                       + (_modelCRC.isOnline() ? "" : " (offline)");
        return new KeyedNode("crc", new PanelNode(label, "pRTI-icon-16.png", frame -> createCrcPanel()));
    }

    private JPanel createCrcPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel info = new JPanel(new GridLayout(0, 1));
        info.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " CRC "));
        info.add(new JLabel("Name: " + _modelCRC.getCrcNickname()));
        info.add(new JLabel("Version: " + _modelCRC.getVersionAndBuild()));
        info.add(new JLabel("Status: " + (_modelCRC.isOnline() ? "Online" : "Offline")));
        info.add(new JLabel("Federations: " + (_modelCRC.isOnline() ? _modelCRC.getFederations().length : 0)));
        panel.add(info, BorderLayout.NORTH);
        panel.add(new NewSettingsPanel(_modelCRC), BorderLayout.CENTER);
        LicensePanel license = new LicensePanel();
        license.setPreferredSize(new Dimension(200, 120));
        panel.add(license, BorderLayout.SOUTH);
        return panel;
    }

    private KeyedNode createFederationNode(final ModelFederation federation)
    {
        String key = federationKey(federation);
        KeyedNode node = new KeyedNode(key, new PanelNode(federation.getName(), null,
                frame -> new FederationInfoPanel(_modelCRC, federation)));
        node.add(new KeyedNode(key + "/modules", new PanelNode("FOM Modules", null,
                frame -> new FederationModulesPanel(federation))));
        TimeTableNode timeTable = _timeTableNodes.computeIfAbsent(key, k -> new TimeTableNode(federation));
        node.add(new KeyedNode(key + "/timetable", timeTable));
        node.add(new KeyedNode(key + "/timegraph", new PanelNode("Time Graph", null,
                frame -> new TimeGraphPanel(federation, TIME_UPDATE_INTERVAL))));
        ModelFederate[] federates = federation.getFederates();
        if (federates != null) {
            for (ModelFederate federate : federates) {
                node.add(createFederateNode(federation, federate));
            }
        }
        return node;
    }

    private KeyedNode createFederateNode(ModelFederation federation, ModelFederate federate)
    {
        final FederateInfo info = new FederateInfo(federate);
        String key = federateKey(federation.getName(), federate.getId());
        KeyedNode node = new KeyedNode(key, new FederateNode(info));
        final FederateInstancesPanel.ViewConfig instancesView =
                _instanceViews.computeIfAbsent(federation.getName(), k -> FederateInstancesPanel.createViewConfig());
        node.add(new KeyedNode(key + "/instances", new PanelNode("Object Instances", null,
                frame -> new FederateInstancesPanel(info, instancesView))));
        node.add(new KeyedNode(key + "/declarations", new PanelNode("Declarations", null,
                frame -> new DeclarationsPanel(info))));
        node.add(new KeyedNode(key + "/ddm", new PanelNode("DDM", null,
                frame -> new DDMPanel(info))));
        node.add(new KeyedNode(key + "/requests", new PanelNode("Requests", null,
                frame -> new RequestReportPanel(info))));
        node.add(new KeyedNode(key + "/advanced", new PanelNode("Advanced", null,
                frame -> new AdvancedPanel(info))));
        node.add(new KeyedNode(key + "/trace", new TraceNode(info)));
        return node;
    }

    private static String federationKey(ModelFederation federation)
    {
        return "federation:" + federation.getName();
    }

    private static String federateKey(String federationName, Integer federateId)
    {
        return "federation:" + federationName + "/" + federateId;
    }

    //----------------------------------------------------------
    //                     Nodes
    //----------------------------------------------------------
    /**
     * The tree's node: a stable key (to find it again after a rebuild) around the explorer node
     * that labels it and creates its panel.
     */
    private static class KeyedNode extends DefaultMutableTreeNode
    {
        final String key;
        final ExplorerNode content;

        KeyedNode(String key, ExplorerNode content)
        {
            super(content);
            this.key = key;
            this.content = content;
        }

        @Override
        public String toString()
        {
            return content.toString();
        }
    }

    /** An explorer node whose panel is made by a function. */
    private static class PanelNode extends ExplorerNode
    {
        private final Function<ExplorerFrame, JPanel> _factory;

        PanelNode(String label, String iconName, Function<ExplorerFrame, JPanel> factory)
        {
            super(label, iconName);
            _factory = factory;
        }

        @Override
        public JPanel createPanel(ExplorerFrame frame)
        {
            return _factory.apply(frame);
        }
    }

    private static class NodeRenderer extends DefaultTreeCellRenderer
    {
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            if (value instanceof KeyedNode) {
                Icon icon = ((KeyedNode) value).content.getIcon();
                if (icon != null && icon.getIconWidth() > 0) {
                    setIcon(icon);
                }
            }
            return this;
        }
    }
}
