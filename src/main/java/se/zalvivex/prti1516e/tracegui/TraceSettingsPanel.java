package se.zalvivex.prti1516e.tracegui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import se.zalvivex.prti1516e.tracesettings.TraceSettingsModel;
import se.zalvivex.prti1516e.tracesettings.TraceSettingsView;

/**
 * Check boxes for the trace switches of a logging file.
 */
public class TraceSettingsPanel extends JPanel implements TraceSettingsView {

    private final TraceSettingsModel _model;
    private final JCheckBox _traceRtiAmbassador = new JCheckBox("Trace RTI ambassador calls");
    private final JCheckBox _traceFederateAmbassador = new JCheckBox("Trace federate ambassador callbacks");
    private final JCheckBox _traceToConsole = new JCheckBox("Write the trace to the console");

    public TraceSettingsPanel(TraceSettingsModel model) {
        _model = model;
        setLayout(new BorderLayout());
        JPanel boxes = new JPanel(new GridLayout(0, 1));
        boxes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Tracing "));
        boxes.add(_traceRtiAmbassador);
        boxes.add(_traceFederateAmbassador);
        boxes.add(_traceToConsole);
        add(boxes, BorderLayout.NORTH);
        add(new JLabel(" Changes take effect when a federate next starts."), BorderLayout.SOUTH);

        // Each click goes to the model at once, so the title shows the change.
        _traceRtiAmbassador.addActionListener(e -> updateModel());
        _traceFederateAmbassador.addActionListener(e -> updateModel());
        _traceToConsole.addActionListener(e -> updateModel());
        updateView();
    }

    @Override
    public void updateView() {
        _traceRtiAmbassador.setSelected(_model.isEnabled(TraceSettingsModel.TRACE_RTI_AMBASSADOR));
        _traceFederateAmbassador.setSelected(_model.isEnabled(TraceSettingsModel.TRACE_FEDERATE_AMBASSADOR));
        _traceToConsole.setSelected(_model.isEnabled(TraceSettingsModel.TRACE_TO_CONSOLE));
    }

    @Override
    public void updateModel() {
        _model.setEnabled(TraceSettingsModel.TRACE_RTI_AMBASSADOR, _traceRtiAmbassador.isSelected());
        _model.setEnabled(TraceSettingsModel.TRACE_FEDERATE_AMBASSADOR, _traceFederateAmbassador.isSelected());
        _model.setEnabled(TraceSettingsModel.TRACE_TO_CONSOLE, _traceToConsole.isSelected());
    }
}
