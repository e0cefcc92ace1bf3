package se.zalvivex.prti1516e.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.collections.LiveListListener;
import se.zalvivex.prti1516e.collections.ObservableList;
import se.zalvivex.prti1516e.explorer.callbacks.ExplorerCallbacks;
import se.zalvivex.prti1516e.explorer.federations.FederateInfo;
import se.zalvivex.prti1516e.explorer.federations.FederatePanel;
import se.zalvivex.prti1516e.explorer.federations.FederationInfoPanel;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.time.HLAfloat64TimeFactoryImpl;

class TreePanelTest {

    private static final HLAfloat64TimeFactoryImpl TIMES = new HLAfloat64TimeFactoryImpl();

    /** A model object answering the given values, and neutral values otherwise. */
    private static <T> T model(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(TreePanelTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (values.containsKey(m.getName())) return values.get(m.getName());
            Class<?> r = m.getReturnType();
            switch (m.getName()) {
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                case "toString": return type.getSimpleName();
                default:
            }
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == String.class) return "";
            if (r == Properties.class) return new Properties();
            if (r.isArray()) return Array.newInstance(r.getComponentType(), 0);
            return null;
        }));
    }

    private final Map<String, Object> crcValues = new HashMap<>();
    private final Map<String, Object> f = new HashMap<>();
    private final ModelFederate alpha;
    private final ModelFederation federation;
    private final ModelCRC crc;

    TreePanelTest() {
        f.put("getId", 3); f.put("getName", "Alpha"); f.put("getType", "Sim"); f.put("isJoined", true);
        f.put("getFedExName", "Fed1"); f.put("getTime", TIMES.makeTime(2)); f.put("getLBTS", TIMES.makeTime(3));
        f.put("getMNET", TIMES.makeTime(4)); f.put("getLookahead", TIMES.makeInterval(1));
        alpha = model(ModelFederate.class, f);
        Map<String, Object> x = new HashMap<>();
        x.put("getName", "Fed1"); x.put("getFederates", new ModelFederate[] {alpha});
        federation = model(ModelFederation.class, x);
        crcValues.put("isOnline", true);
        crcValues.put("getCrcNickname", "Test");
        crcValues.put("getFederations", new ModelFederation[] {federation});
        crc = model(ModelCRC.class, crcValues);
    }

    private static ExplorerCallbacks callbacks(ModelCRC crc) {
        return model(ExplorerCallbacks.class, Map.of("getModelCRC", crc));
    }

    private static JTree treeOf(TreePanel panel) {
        return (JTree) ((javax.swing.JScrollPane) panel.getComponent(0)).getViewport().getView();
    }

    private static Component shown(JPanel right) {
        return ((BorderLayout) right.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    @Test
    void theTreeShowsTheFederationsAndSelectingAFederateShowsItsPanel() throws Exception {
        JPanel right = new JPanel(new BorderLayout());
        SwingUtilities.invokeAndWait(() -> {
            TreePanel panel = new TreePanel(callbacks(crc), crc, right);
            JTree tree = treeOf(panel);
            assertEquals("CRC Test", tree.getModel().getRoot().toString());
            assertEquals("Fed1", tree.getModel().getChild(tree.getModel().getRoot(), 0).toString());

            panel.selectFederation(federation);
            assertTrue(shown(right) instanceof FederationInfoPanel);
            panel.selectFederate(alpha);
            assertTrue(shown(right) instanceof FederatePanel);
        });
    }

    @Test
    void aRemovedFederationLeavesTheTreeAndTheSelectionGoesBackToTheCrc() throws Exception {
        JPanel right = new JPanel(new BorderLayout());
        TreePanel[] panel = new TreePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new TreePanel(callbacks(crc), crc, right);
            panel[0].selectFederation(federation);
        });
        crcValues.put("getFederations", new ModelFederation[0]);
        panel[0].update(new Observable(), UpdateNotification.create(ModelCRC.FEDERATION_REMOVED, federation));
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = treeOf(panel[0]);
            assertEquals(0, tree.getModel().getChildCount(tree.getModel().getRoot()));
            assertEquals(0, tree.getMinSelectionRow());
        });
    }

    private static boolean showsText(Component c, String text) {
        if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText())) return true;
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                if (showsText(child, text)) return true;
            }
        }
        return false;
    }

    @Test
    void theShownCrcPanelFollowsTheCrcComingOnline() throws Exception {
        crcValues.put("isOnline", false);
        JPanel right = new JPanel(new BorderLayout());
        TreePanel[] panel = new TreePanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new TreePanel(callbacks(crc), crc, right));
        SwingUtilities.invokeAndWait(() -> assertTrue(showsText(shown(right), "Status: Offline")));
        crcValues.put("isOnline", true);
        panel[0].update(new Observable(), UpdateNotification.create(ModelCRC.CRC_ONLINE_STATUS, Boolean.TRUE));
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(showsText(shown(right), "Status: Online"));
            assertTrue(showsText(shown(right), "Federations: 1"));
        });
    }

    @Test
    void theResignButtonSendsNothingOnceTheFederateIsNoLongerJoined() throws Exception {
        AtomicInteger resigns = new AtomicInteger();
        ModelFederate federate = (ModelFederate) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ModelFederate.class},
                (p, m, a) -> {
                    if (!m.getName().equals("resignFederationExecution")) return m.invoke(alpha, a);
                    resigns.incrementAndGet();
                    return null;
                });
        SwingUtilities.invokeAndWait(() -> {
            FederatePanel panel = new FederatePanel(new FederateInfo(federate));
            f.put("isJoined", false);
            ((AbstractButton) ((java.awt.Container) panel.getComponent(1)).getComponent(0)).doClick();
        });
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("prti1516e: Resign Federate action thread")) t.join();
        }
        assertEquals(0, resigns.get());
    }

    @Test
    void aRowAddedWhileATableModelIsBuiltIsShownOnce() throws Exception {
        Thread[] adder = new Thread[1];
        ObservableList<String> list = new ObservableList<String>() {
            @Override
            public void addListener(LiveListListener listener) {
                super.addListener(listener);
                // Another thread adds a row as soon as the model listens.
                adder[0] = new Thread(() -> add("second"));
                adder[0].start();
                while (adder[0].isAlive() && adder[0].getState() != Thread.State.BLOCKED) Thread.onSpinWait();
            }
        };
        list.add("first");
        AbstractLiveListTableModel<String> model = new AbstractLiveListTableModel<String>(list) {
            public int getColumnCount() { return 1; }
            public Object getValueAt(int row, int column) { return getRow(row); }
        };
        adder[0].join();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of("first", "second"), model._shadowCopy);
    }
}
