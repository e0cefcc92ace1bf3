package se.zalvivex.prti1516e.explorer.federations;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportFederateState;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.RequestFederateState;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;

/**
 * Shows a federate's trace settings. The federate is asked for its state when the panel is built,
 * and every federate state report refreshes the fields.
 */
public class TraceSettingsPanel extends JPanel implements ReportHandler, UpdateHandler
{
    private final FederateInfo _federateInfo;
    private final JTextField _consoleField = createField();
    private final JTextField _loggerField = createField();
    private final JTextField _fileField = createField();
    private final JTextField _directoryField = createField();
    private final JTextField _filesToKeepField = createField();
    private final JTextField _maxFileSizeField = createField();

    public TraceSettingsPanel(FederateInfo federateInfo)
    {
        _federateInfo = federateInfo;
        setLayout(new BorderLayout());

        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 2));
        fields.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Trace "));
        addRow(fields, "Trace to console:", _consoleField);
        addRow(fields, "Trace to logger:", _loggerField);
        addRow(fields, "Trace to file:", _fileField);
        addRow(fields, "Trace directory:", _directoryField);
        addRow(fields, "Files to keep:", _filesToKeepField);
        addRow(fields, "Max file size (MB):", _maxFileSizeField);
        add(fields, BorderLayout.NORTH);

        refreshFields();
        _federateInfo.sendRequest(new RequestFederateState());
    }

    private static JTextField createField()
    {
        JTextField field = new JTextField();
        field.setEditable(false);
        return field;
    }

    private static void addRow(JPanel panel, String label, JTextField field)
    {
        panel.add(new JLabel(label));
        panel.add(field);
    }

    private void refreshFields()
    {
        TraceFlags flags = _federateInfo.getTraceFlags();
        _consoleField.setText(flags._traceToConsole ? "Yes" : "No");
        _loggerField.setText(flags._traceToLogger ? "Yes" : "No");
        _fileField.setText(flags._traceToFile ? "Yes" : "No");
        _directoryField.setText(flags._traceDirectory);
        _filesToKeepField.setText(String.valueOf(flags._filesToKeep));
        _maxFileSizeField.setText(String.valueOf(flags._maxFileSizeMB));
    }

    @Override
    public void handleReport(Report report)
    {
        if (report instanceof ReportFederateState)
        {
            _federateInfo.applyReport(report);
            refreshFields();
        }
    }

    @Override
    public void handleUpdate(UpdateNotification notification)
    {
        // Type 5: the federate resigned, so the panel goes away.
        if (notification.getType() == ModelCRC.FEDERATE_REMOVED
            && (ModelFederate) notification.getData() == _federateInfo.getFederate()
            && getParent() != null)
        {
            getParent().remove(this);
        }
    }
}
