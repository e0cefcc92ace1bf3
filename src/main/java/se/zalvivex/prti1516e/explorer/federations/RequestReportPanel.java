/*
 * Shows a left-aligned row of request buttons above a scroll pane holding the latest report from
 * one federate. Each button sends a request through the FederateInfo. Replies arrive at
 * handleReport, which replaces the scroll pane's content with a monospaced text area for text
 * reports or a sortable table for table reports. A user-declarations request is sent while the
 * layout is built, so the panel fills in without a click. The panel removes itself from its parent
 * when the model reports that its federate was removed.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.RequestDeclarations;
import se.zalvivex.prti1516e.model.RequestDump;
import se.zalvivex.prti1516e.model.StringReport;
import se.zalvivex.prti1516e.model.SubscriptionReport;
import se.zalvivex.prti1516e.model.TableReport;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.TableSorter;

public class RequestReportPanel extends JPanel implements ReportHandler, UpdateHandler
{
    /**
     * _federateData is set before buildLayout, because buildLayout sends a request through it.
     */
    public RequestReportPanel(FederateInfo federateData)
    {
        _federateData = federateData;

        buildLayout();
    }

    private void buildLayout()
    {
        setLayout(new BorderLayout());

        _requestPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        add(_requestPanel, BorderLayout.NORTH);
        add(_reportPanel, BorderLayout.CENTER);

        addRequestButton("User Declarations",
                         "Lists classes published and/or subscribed by this federate (except MOM classes)",
                         new ActionListener() {
                             public void actionPerformed(ActionEvent evt)
                             {
                                 // The flag is true for this user-only listing and false for the
                                 // all-classes listing below.
                                 _federateData.sendRequest(new RequestDeclarations(true));
                             }
                         });

        addRequestButton("All Declarations", "Lists all classes, including MOM classes", new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                _federateData.sendRequest(new RequestDeclarations(false));
            }
        });

        addRequestButton("Dump", "Dump internal data", new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                _federateData.sendRequest(new RequestDump());
            }
        });

        // Initial request, so the report area shows the user declarations as soon as a reply comes
        // in.
        _federateData.sendRequest(new RequestDeclarations(true));
    }

    private void addRequestButton(String label, String toolTipText, ActionListener l)
    {
        JButton button = new JButton(label);
        button.setToolTipText(toolTipText);
        _requestPanel.add(button);
        button.addActionListener(l);
    }

    /**
     * Clears the viewport and the column header first, so a header left by an earlier component
     * does not stay above the new one; validate then lays out the replacement.
     */
    private void showReport(JComponent c)
    {
        _reportPanel.getViewport().removeAll();
        _reportPanel.setColumnHeaderView(null);
        _reportPanel.getViewport().add(c);
        _reportPanel.validate();
    }

    /**
     * The preferred size simply follows the parent's, so this must only be asked for while the
     * panel has a parent.
     */
    public Dimension getPreferredSize()
    {
        Container parent = getParent();

        return parent.getPreferredSize();
    }

    /**
     * Report types other than the three handled here are ignored and leave the current view
     * unchanged.
     */
    public void handleReport(Report report)
    {
        if (report instanceof SubscriptionReport)
        {
            SubscriptionReport subReport = (SubscriptionReport)report;

            JTextArea textArea = new JTextArea(subReport.getReport());
            textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
            // Caret at 0 keeps the view scrolled to the top of a long report.
            textArea.setCaretPosition(0);

            showReport(textArea);
        }
        else if (report instanceof StringReport)
        {
            StringReport subReport = (StringReport)report;

            JTextArea textArea = new JTextArea(subReport.getReport());
            textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
            textArea.setCaretPosition(0);

            showReport(textArea);
        }
        else if (report instanceof TableReport)
        {
            TableReport tableReport = (TableReport)report;

            JComponent component
                    = TableSorter.createSortedTable(tableReport.getRowData(), tableReport.getColumnHeaders());

            showReport(component);
        }
    }

    public void handleUpdate(UpdateNotification note)
    {
        int type = note.getType();

        switch (type)
        {
            case ModelCRC.FEDERATE_REMOVED:
                {
                    ModelFederate mdlFederate = (ModelFederate)note.getData();

                    // Identity comparison against the federate this panel reports on; removal
                    // needs a non-null parent.
                    if (mdlFederate == _federateData.getFederate())
                    {
                        getParent().remove(this);
                    }
                }
                break;
        }
    }

    private FederateInfo _federateData;

    private JPanel _requestPanel = new JPanel();
    /**
     * Its viewport content is replaced by showReport on every handled report.
     */
    private JScrollPane _reportPanel = new JScrollPane();
}
