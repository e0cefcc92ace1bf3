package se.zalvivex.pcc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import se.zalvivex.prti1516e.lrc.FederateStats;

/**
 * Details window of one federate: its latest statistics, settings, LRC properties and
 * environment. One window per federate; opening it again brings it to front.
 */
class FederateFrame extends JFrame {

    private static final Map<FederateModel, FederateFrame> open = new IdentityHashMap<FederateModel, FederateFrame>();

    private final FederateModel federate;
    private final JTextArea statsArea = new JTextArea();
    private final JTable settingsTable = new JTable();
    private final JTable propertiesTable = new JTable();
    private final JTable environmentTable = new JTable();
    private final PropertyChangeListener listener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    /** Must be called on the event dispatch thread. */
    static void open(FederateModel federate, JFrame parent) {
        FederateFrame frame = open.get(federate);
        if (frame == null) {
            frame = new FederateFrame(federate);
            open.put(federate, frame);
            frame.setLocationRelativeTo(parent);
            frame.setVisible(true);
        } else {
            frame.toFront();
        }
    }

    private FederateFrame(FederateModel federate) {
        super(titleOf(federate));
        this.federate = federate;
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        statsArea.setEditable(false);
        statsArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Statistics", new JScrollPane(statsArea));
        tabs.addTab("Settings", new JScrollPane(settingsTable));
        tabs.addTab("Properties", new JScrollPane(propertiesTable));
        tabs.addTab("Environment", new JScrollPane(environmentTable));
        getContentPane().add(tabs, BorderLayout.CENTER);
        setPreferredSize(new Dimension(600, 450));
        pack();

        federate.addPropertyChangeListener(listener);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                FederateFrame.this.federate.removePropertyChangeListener(listener);
                open.remove(FederateFrame.this.federate);
            }
        });
        refresh();
    }

    private static String titleOf(FederateModel federate) {
        FederateStats stats = federate.getStats();
        String name = stats == null ? "" : stats.getFederateName();
        return "Federate " + (name == null || name.isEmpty() ? "" : name + " ") + "- Control Center";
    }

    private void refresh() {
        setTitle(titleOf(federate));
        statsArea.setText(describe(federate));
        statsArea.setCaretPosition(0);
        settingsTable.setModel(new SettingsTableModel(federate.getCrcSettings()));
        propertiesTable.setModel(TableSupport.createTableModel(
                TableSupport.sortedRows(toMap(federate.getLrcProperties())), new String[] {"Property", "Value"}));
        environmentTable.setModel(TableSupport.createTableModel(
                TableSupport.sortedRows(federate.getFederateEnvironment()), new String[] {"Variable", "Value"}));
    }

    private static Map<String, String> toMap(Properties properties) {
        Map<String, String> map = new HashMap<String, String>();
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }

    private static String describe(FederateModel federate) {
        StringBuilder text = new StringBuilder();
        text.append("State: ").append(federate.getState()).append('\n');
        text.append("CRC: ").append(federate.getResolvedAddress() != null ? federate.getResolvedAddress() : federate.getCrcAddress()).append('\n');
        FederateStats s = federate.getStats();
        if (s == null) {
            text.append("No data received for this federate\n");
            return text.toString();
        }
        text.append("Federate: ").append(s.getFederateName()).append(" (").append(s.getFederateType())
            .append(") id = ").append(s.getFederateId()).append('\n');
        text.append("Federation: ").append(s.getFederation()).append('\n');
        text.append("Time: ").append(s.getTime()).append("  GALT: ").append(s.getGALT())
            .append("  requested: ").append(s.getRequestedTime()).append('\n');
        text.append("Regulating: ").append(s.isTimeRegulating()).append("  constrained: ").append(s.isTimeConstrained()).append('\n');
        text.append("Calls/s: ").append(s.getAverageCallsPerSecond()).append('\n');
        text.append("Callbacks/s: ").append(s.getAverageCallbacksPerSecond()).append('\n');
        text.append("Callback queue size: ").append(s.getCallbackQueueSize()).append('\n');
        text.append("Time in callback queue: ").append(s.getAverageTimeInCallbackQueue()).append('\n');
        text.append("Callback processing time: ").append(s.getAverageCallbackProcessingTime()).append('\n');
        text.append("Total calls: ").append(s.getTotalCalls()).append("  callbacks: ").append(s.getTotalCallbacks()).append('\n');
        text.append("CPU load: ").append(s.getCpuLoadPercent()).append(" %\n");
        text.append("Memory used: ").append(s.getUsedMemory() >> 20).append(" MB of ").append(s.getMaxMemory() >> 20).append(" MB\n");
        text.append("Tracing to file: ").append(s.isTracingToFile()).append('\n');
        return text.toString();
    }
}
