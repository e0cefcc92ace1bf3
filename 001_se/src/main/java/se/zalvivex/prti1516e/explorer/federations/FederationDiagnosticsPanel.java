/*
 * Shows join diagnostics for one federation. Each button runs the federation's join diagnosis on a
 * background worker and shows the returned text below the buttons. That text may hold %guid%
 * placeholders, which are filled from string reports that arrive through handleReport; each report
 * is tagged with a guid and kept in a map. The text and the reports can arrive in either order, so
 * both paths apply every stored report and then check whether the page is complete. The full
 * variant writes the completed page to a temporary HTML file and opens it in the browser once,
 * while the plain variant disarms that step.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.StringReport;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swing.WrapLayout;
import se.zalvivex.prti1516e.util.system.BrowserLauncher;

public class FederationDiagnosticsPanel extends JPanel implements ReportHandler, UpdateHandler {

    private final ModelCRC _modelCRC;
    private final ModelFederation _federation;
    private final JPanel _buttonPanel;

    /**
     * Every report body received so far, keyed by its guid. Entries stay after use, so text that
     * is shown later still gets its placeholders filled.
     */
    private final Map<String, String> _reportsByGuid = new HashMap<String, String>();
    private JComponent _centerPanel;
    /**
     * Null until the first diagnosis result is shown. Before that, handling a report only stores
     * its body.
     */
    private JTextComponent _textArea;
    /**
     * Set by the full-report button and cleared by the plain one or after the browser has been
     * opened, so a full diagnosis opens at most one page.
     */
    private boolean _openReportInBrowser = true;

    public FederationDiagnosticsPanel(ModelCRC modelCRC, ModelFederation viewedFederation) {
        _modelCRC = modelCRC;
        _federation = viewedFederation;
        this.setLayout(new BorderLayout());

        _buttonPanel = new JPanel();
        _buttonPanel.setLayout(new WrapLayout(FlowLayout.LEFT));
        addButton("Diagnose join", "Diagnose join", this::onDiagnoseClick);
        addButton("Diagnose join (full)", "Create join diagnose report and open in browser", this::onDiagnoseFullClick);

        this.add(_buttonPanel, BorderLayout.NORTH);
    }

    private void addButton(String title, String toolTipText, ActionListener actionListener) {
        JButton button = new JButton(title);
        button.setToolTipText(toolTipText);
        _buttonPanel.add(button);
        button.addActionListener(actionListener);
        _buttonPanel.invalidate();
    }

    @Override
    public void handleUpdate(UpdateNotification notification) {
        switch (notification.getType()) {
            case ModelCRC.FEDERATION_REMOVED:
                // Compared by identity, so only the removal of this exact federation object
                // removes the panel.
                if ((ModelFederation)notification.getData() == _federation) {
                    this.getParent().remove(this);
                }
                break;
        }
    }

    @Override
    public void handleReport(Report report) {
        if (report instanceof StringReport) {
            applyReport((StringReport) report);
        }
    }

    void applyReport(StringReport report) {
        String r = report.getReport();

        // The whole report must match: the first line is "guid=" followed by the id, and [\w\W]*
        // takes the rest including newlines. For "guid=ab\nx\ny" the guid is "ab" and the body is
        // "x\ny". A report without such a first line is ignored.
        Matcher matcher = Pattern.compile("^guid=(.*)\n([\\w\\W]*)", Pattern.MULTILINE).matcher(r);
        if (matcher.matches()) {
            final String guid = matcher.group(1);
            String body = matcher.group(2);
            _reportsByGuid.put(guid, body);
            insertReports();
            openReportInBrowser();
        }
    }

    private void insertReports() {
        if (_textArea != null) {
            String text = _textArea.getText();
            for (Map.Entry<String, String> entry : _reportsByGuid.entrySet()) {
                // Each placeholder is the guid wrapped in percent signs, and every occurrence of
                // it is replaced. A guid with no placeholder in the text leaves the text
                // unchanged.
                text = text.replace("%"+entry.getKey()+"%", entry.getValue());
            }
            _textArea.setText(text);
        }
    }

    private void showText(String text) {
        // Text starting with <html> is rendered as HTML; anything else is shown as plain
        // monospaced text.
        if (text.startsWith("<html>")) {
            _textArea = new JEditorPane("text/html", text);
        }
        else {
            _textArea = new JTextArea(text);
            _textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        }

        // Caret at 0 keeps the scroll pane at the top of the text.
        _textArea.setCaretPosition(0);
        // Reports that arrived before this text are applied now.
        insertReports();
        setCenterComponent(_textArea);
        openReportInBrowser();
    }

    private void openReportInBrowser() {
        if (_textArea == null) {
            return;
        }

        // Open only once no %guid% placeholders remain to be filled in
        Pattern patternIncomplete = Pattern.compile("%[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}%");
        // Only lowercase hex guids in the 8-4-4-4-12 form count as unfilled, so other text between
        // percent signs does not hold the page back.
        Matcher matcherIncomplete = patternIncomplete.matcher(_textArea.getText());

        if (!matcherIncomplete.find() && _openReportInBrowser) {
            // Cleared before the file is written, so later reports cannot open a second page.
            _openReportInBrowser = false;
            try {
                Path tempFile = Files.createTempFile("joinReport", ".html");
                Files.write(tempFile, _textArea.getText().getBytes(StandardCharsets.UTF_8));
                BrowserLauncher.openUrl(tempFile.toUri().toString());
            } catch (IOException e) {
                // A failure to create or write the temporary file is rethrown unchecked to the
                // caller.
                throw new RuntimeException(e);
            }
        }
    }

    private void setCenterComponent(JComponent c) {
        if (_centerPanel != null) {
            // The previous scroll pane is dropped, so the center holds one result at a time.
            remove(_centerPanel);
        }
        _centerPanel = new JScrollPane(c);
        add(_centerPanel, BorderLayout.CENTER);
        // validate lays out the new child so it appears at once.
        validate();
    }

    private void onDiagnoseClick(ActionEvent event) {
        // Because the flag is shared, a plain diagnosis also cancels the browser step of a full
        // diagnosis still in progress.
        _openReportInBrowser = false;
        runDiagnosis(false);
    }

    private void runDiagnosis(final boolean requestFullReport) {
        new SwingWorker<String, Object>() {
            protected String fetchReport() {
                // Runs on the worker thread, so the diagnosis call stays off the event thread.
                return _federation.diagnoseJoin(requestFullReport);
            }

            @Override
            protected void done() {
                try {
                    // done runs on the event thread. get returns the background result, or throws
                    // ExecutionException wrapping what the diagnosis threw, and that message is
                    // then shown as the text.
                    String text = get();
                    showText(text);
                } catch (InterruptedException ignore) {
                } catch (ExecutionException e) {
                    showText("Failed to diagnose join (" + e + ")");
                }
            }

            @Override
            protected String doInBackground() throws Exception {
                return fetchReport();
            }
        }.execute();
    }

    private void onDiagnoseFullClick(ActionEvent event) {
        // Set before the worker starts, so the check that follows the result can open the page.
        _openReportInBrowser = true;
        runDiagnosis(true);
    }
}
