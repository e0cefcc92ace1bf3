/*
 * Base for panels that show one federate's reports in tabs, where each tab owns a scroll pane and
 * a task. Selecting a tab, or pressing its Refresh button, records that tab's scroll pane as the
 * current target and runs the task, which in the subclasses sends a request to the federate on a
 * background worker. Replies come back through handleReport and are drawn into the current target
 * as text, HTML or a sortable table. The panel removes itself when its federate is removed from
 * the model.
 */
package se.zalvivex.prti1516e.explorer.federations;

import com.google.common.collect.Maps;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model.StringReport;
import se.zalvivex.prti1516e.model.TableReport;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.ReadOnlyTableModel;
import se.zalvivex.prti1516e.swingutil.TableSorter;
import se.zalvivex.prti1516e.util.gui.ToolTipCellRenderer;

public abstract class TabbedAbstractRequestReportPanel extends JPanel implements ReportHandler, UpdateHandler {

    /**
     * Pairs a tab's task with the scroll pane that its reply is drawn into.
     */
    private static class TabEntry {
        String title;
        String description;
        Callable<Object> task;
        private final JScrollPane scrollPane;

        public TabEntry(String title, String description, Callable<Object> task, JScrollPane scrollPane) {
            this.title = title;
            this.description = description;
            this.task = task;
            this.scrollPane = scrollPane;
        }
    }

    /**
     * The scroll pane of the most recently shown tab. Replies go there whatever tab sent them, so
     * it must be set before a request goes out.
     */
    private JScrollPane _reportPanel = null;
    /**
     * Keyed by the index assigned in addTab, which matches the tabbed pane's index because tabs
     * are only appended.
     */
    private final Map<Integer, TabEntry> _tabMap = Maps.newHashMap();
    private final FederateInfo _federateData;
    private JTabbedPane _tabbedPane;

    public TabbedAbstractRequestReportPanel(FederateInfo federateData) {
        _federateData = federateData;
        buildUi();
    }

    private void buildUi() {
        this.setLayout(new BorderLayout());

        _tabbedPane = new JTabbedPane();

        _tabbedPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Fires on every selection change, so switching tabs always sends that tab's
                // request again.
                showTab(_tabbedPane.getSelectedIndex());
            }
        });

        this.add(_tabbedPane);
        // Runs inside the constructor chain, before subclass field initializers, so an addTabs
        // implementation must not depend on the subclass's own fields.
        addTabs();
    }

    public void showTab(int idx) {
        TabEntry tabEntry = _tabMap.get(idx);
        // Set before the task runs, so a reply to it lands in this tab.
        _reportPanel = tabEntry.scrollPane;
        try {
            tabEntry.task.call();
        } catch (Exception e1) {
            // A failing task is only printed, and the tab keeps its previous content.
            e1.printStackTrace();
        }
    }

    /**
     * Subclasses add their tabs here by calling addTab(...).
     */
    protected abstract void addTabs();

    protected void sendRequest(final Request request) {
        new SwingWorker<Object, Object>() {
            @Override
            protected Object doInBackground() throws Exception {
                _federateData.sendRequest(request);
                return null;
            }
        }.execute();
    }

    private void showReport(JComponent c) {
        // Clearing the column header keeps a previous table's header from staying above a text
        // report.
        _reportPanel.getViewport().removeAll();
        _reportPanel.setColumnHeaderView(null);
        _reportPanel.getViewport().add(c);
        this.validate();
    }

    @Override
    public Dimension getPreferredSize() {
        // Takes the parent's preferred size, so the panel must be inside a container when it is
        // laid out.
        return this.getParent().getPreferredSize();
    }


    @Override
    public void handleReport(Report report) {
        if (report instanceof StringReport) {
            showStringReport((StringReport)report);
        }
        else if (report instanceof TableReport) {
            showTableReport((TableReport)report);
        }
    }


    void showTableReport(TableReport report) {
        JTable table = TableSorter.createSortedTable(new ReadOnlyTableModel(report.getRowData(), report.getColumnHeaders()), true);

        ToolTipCellRenderer cellRenderer = new ToolTipCellRenderer();
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0 ; i < columnModel.getColumnCount() ; ++i) {
            columnModel.getColumn(i).setCellRenderer(cellRenderer);
        }

        Dimension intercellSpacing = table.getIntercellSpacing();
        // Adds 4 pixels between columns, so a spacing of 1 becomes 5.
        table.setIntercellSpacing(new Dimension(intercellSpacing.width+4, intercellSpacing.height));

        showReport(table);
    }

    void showStringReport(StringReport report) {
        String r = report.getReport();
        final JTextComponent component;
        // Text starting with <html> is rendered as HTML; any other text goes into a monospaced
        // plain text area.
        if (r.startsWith("<html>")) {
            component = new JEditorPane("text/html", r);
        } else {
            component = new JTextArea(r);
            component.setFont(new Font("Monospaced", Font.PLAIN, 12));
        }
        component.setCaretPosition(0);
        showReport(component);
    }

    @Override
    public void handleUpdate(UpdateNotification notification) {
        switch (notification.getType()) {
            case ModelCRC.FEDERATE_REMOVED:
                // Compared by identity against this panel's federate.
                if ((ModelFederate)notification.getData() == _federateData.getFederate()) {
                    this.getParent().remove(this);
                }
                break;
        }
    }

    protected void addTab(String title, String description, Callable<Object> callable) {
        // The index is read before the tab is added, so the first tab gets 0 and the second 1, and
        // each Refresh action reruns exactly its own index.
        final int tabIndex = _tabbedPane.getTabCount();
        JPanel tabPanel = new JPanel();
        tabPanel.setLayout(new BorderLayout());
        JScrollPane contentScrollPane = new JScrollPane();
        tabPanel.add(contentScrollPane, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        AbstractAction refreshAction = new AbstractAction("Refresh") {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                showTab(tabIndex);
            }
        };
        buttonPanel.add(new JButton(refreshAction));
        tabPanel.add(buttonPanel, BorderLayout.SOUTH);
        TabEntry tabEntry = new TabEntry(title, description, callable, contentScrollPane);
        // The entry goes into the map before the tab is added. Adding the first tab makes
        // JTabbedPane select it and fire stateChanged, and showTab needs the entry at that moment.
        _tabMap.put(tabIndex, tabEntry);
        _tabbedPane.add(title, tabPanel);
    }
}
