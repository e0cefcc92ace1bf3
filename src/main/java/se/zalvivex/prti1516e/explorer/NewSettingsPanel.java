/*
 * Shows the model's settings as read-only monospaced text and reloads it in the background on each
 * CRC_ONLINE_STATUS notification. The constructor builds the UI, which starts the first load, and
 * then subscribes an Observer to the model; removeNotify unsubscribes it. For a local model, a
 * button launches a separate settings program off the event dispatch thread and reports a failed
 * launch in a dialog.
 */
package se.zalvivex.prti1516e.explorer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.border.Border;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.BorderPanel;
import se.zalvivex.prti1516e.swingutil.LabelledItemPanel;
import se.zalvivex.prti1516e.util.AppLauncher;

class NewSettingsPanel extends BorderPanel implements UpdateHandler {

    protected final ModelCRC _modelCRC;
    private JTextArea _textArea;
    private Observer _observer;

    NewSettingsPanel(ModelCRC modelCRC) {
        super(" Settings ");
        _modelCRC = modelCRC;
        // If buildUi throws, the stack trace is printed and the model observer is never
        // registered.
        try {
            buildUi();
            _observer = new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    final UpdateNotification notification = (UpdateNotification) arg;
                    switch (notification.getType()) {
                        case ModelCRC.CRC_ONLINE_STATUS:
                            refreshSettingsText();
                            break;
                        default:
                    }
                }
            };
            _modelCRC.addObserver(_observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void buildUi() throws Exception {
        setLayout(new BorderLayout());

        LabelledItemPanel mainPanel = new LabelledItemPanel();
        Border border = BorderFactory.createEtchedBorder();

        JTextField selectLabel = new JTextField();
        _textArea = new JTextArea(3, 20);
        _textArea.setBackground(SystemColor.control);
        _textArea.setEditable(false);
        _textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        _textArea.setLineWrap(true); // enable automatic wrapping of lines
        _textArea.setEditable(false);
        JScrollPane textScroll = new JScrollPane(_textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textScroll.setBorder(border);
        mainPanel.addItem(textScroll);
        add(mainPanel, BorderLayout.CENTER);

        if (_modelCRC.isLocalModel()) {
            JButton button = new JButton("Change Settings");
            // The button only starts the settings program; nothing here reloads the text
            // afterwards.
            button.setToolTipText("Changes will take effect when pRTI is restarted");
            add(button, BorderLayout.SOUTH);
            button.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent evt) {
                    SwingWorker<Object, Object> swingWorker = new SwingWorker<Object, Object>() {

                        @Override
                        protected Object doInBackground() throws Exception {
                            // Running the launch in doInBackground keeps the call off the event
                            // dispatch thread.
                            AppLauncher.launch("EXENAME_CRCSETTINGS");
                            return null;
                        }

                        @Override
                        protected void done() {
                            // get() rethrows any exception from doInBackground wrapped in an
                            // ExecutionException, which becomes the error dialog shown here on the
                            // event dispatch thread.
                            try {
                                get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                JOptionPane.showMessageDialog(NewSettingsPanel.this, "Failed to launch CRC Settings application.");
                            }
                        }
                    };
                    swingWorker.execute();
                }
            });
        }

        // The first load is asynchronous, so the text area stays empty until the worker's done
        // method runs.
        refreshSettingsText();
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        if (_modelCRC != null) {
            _modelCRC.deleteObserver(_observer);
        }
    }

    private void refreshSettingsText() {
        // getSettingsAsText runs in doInBackground, off the event dispatch thread, while done runs
        // on that thread and writes the result into the text area.
        SwingWorker<String, Object> swingWorker = new SwingWorker<String, Object>() {

            protected String loadText() throws Exception {
                return _modelCRC.getSettingsAsText();
            }

            @Override
            protected void done() {
                try {
                    _textArea.setText(get());
                } catch (InterruptedException | ExecutionException ex) {
                    // Keep the previous text
                    ex.printStackTrace();
                }
            }

            @Override
            protected String doInBackground() throws Exception {
                return loadText();
            }
        };
        swingWorker.execute();
    }

    /**
     * Applies the same refresh rule as the model observer, for notifications delivered through the
     * UpdateHandler interface.
     */
    public void handleUpdate(UpdateNotification notification) {
        switch (notification.getType()) {
            case ModelCRC.CRC_ONLINE_STATUS:
                refreshSettingsText();
                break;
            default:
        }
    }
}
