/*
 * Builds and shows the main window: a dark toolbar with a left label that carries both the edition
 * logo and an HTML status text, a right image, and the explorer panel for the given ModelCRC below
 * it. The constructor subscribes to the model so that federate, online and license changes rebuild
 * the status text, which is always applied on the event dispatch thread. Closing the window either
 * exits the JVM at once or, for a local model, goes through a confirmation flow that can
 * terminate, hide the window or do nothing.
 */
package se.zalvivex.prti1516e.explorer;

import com.google.common.base.Joiner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.connection.HostAddresses;
import se.zalvivex.prti1516e.license.License2;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.IconLoader;

/**
* Standard java application frame.
*/
public class ExplorerFrame extends javax.swing.JFrame {
    
    private static final Color PANEL_BACKGROUND = new Color(70, 70, 70);
    
    private final boolean _hasCmdLine;
    private final boolean _confirmExit;
    private final boolean _isLocalModel;
    
    private final String _logo;
    
    protected final boolean _usesBooster;
    protected final JLabel _leftImage;

    public ExplorerFrame(String title, final ModelCRC crc, boolean hasBeenLaunchedFromCommandline, boolean confirmOnExit) {
        super(title);
        
        // These fields must be assigned before configureCloseOperation runs below. It reads
        // _isLocalModel at once and the other two inside the close handler.
        _hasCmdLine = hasBeenLaunchedFromCommandline;
        _isLocalModel = crc.isLocalModel();
        _confirmExit = confirmOnExit;
        
        if (LicenseFacade.getEdition() == Edition.Normal) {
            _logo = "ToolBarLogo-pRTI-45-grey.png";
        } else {
            _logo = "ToolBarLogo-pRTI-Free-45-grey.png";                
        }

        // The look and feel is set before any component of the frame is created, so every
        // component picks it up.
        applySystemLookAndFeel();
        setFrameIcon();
        configureCloseOperation();

        this.setSize(new Dimension(900, 500));
        this.setLocationRelativeTo(null);

        JPanel toolBar = new JPanel(new BorderLayout());
        _leftImage = new JLabel(IconLoader.load(_logo));

        Properties settings = crc.getSettings();
        // Booster mode is on only when CRC.network.mode equals booster, ignoring case; a missing
        // setting counts as direct.
        _usesBooster = settings.getProperty("CRC.network.mode", "direct").equalsIgnoreCase("booster");
    
        // updateStatus reads _usesBooster and queues a write to _leftImage, so both must already
        // be assigned at this first call.
        updateStatus(crc);
        crc.addObserver(new Observer() {
            public void update(Observable o, Object arg) {
                // Notification types other than the four below leave the status text unchanged.
                UpdateNotification notification = (UpdateNotification) arg;
                switch (notification.getType()) {
                    case ModelCRC.FEDERATE_ADDED:
                        updateStatus(crc);
                        break;                    
                    case ModelCRC.FEDERATE_REMOVED:
                        updateStatus(crc);
                        break;
                    case ModelCRC.CRC_ONLINE_STATUS:
                        updateStatus(crc);
                        break;
                    case ModelCRC.LICENSE_STATUS:
                        updateStatus(crc);
                        break;
                }
            }
        });
    
        toolBar.add(_leftImage, BorderLayout.WEST);
        toolBar.add(Box.createHorizontalGlue());
        toolBar.setBackground(PANEL_BACKGROUND);            
    
        JLabel rightImage = new JLabel(IconLoader.load("Toolbar-www-Evolved-314-45-no-glow.png"));
        rightImage.setOpaque(false);
        toolBar.add(rightImage, BorderLayout.EAST);

        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(new pRTIExplorer(crc), BorderLayout.CENTER);

        setVisible(true);
    }
    
    private void updateStatus(final ModelCRC crc) {
        String extra = _usesBooster ? "<html>powered by Pitch Booster " : "<html>Direct mode";
        final Color foreground;
        String finalText;
        
        if (crc.isOnline()) {
            String label;
            foreground = Color.WHITE;
            if (_usesBooster) {
                String boosterName = crc.getCrcStaticInfo().getBoosterName();
                label = extra + "<br>CRC available over Booster as \"" + boosterName + "\"";
            } else {
                // In direct mode the address parameter is split into hosts and a port. The port
                // appears only when it is not 8989.
                String address = HostAddresses.extractParam("address:", crc.getCrcStaticInfo().getAddress()).trim();
                int port = HostAddresses.parsePort(address);
                List<String> splitHosts = HostAddresses.splitHosts(address);
                String hostlist = Joiner.on(", ").join(splitHosts);
                String text = extra + "<br>CRC listening on ";
                if (port != 8989) {
                    text += "port " + port + ", ";
                }
                // When CRC.adapter is All, in any case, or unset, up to three hosts are listed and
                // four or more are summed up as all adapters. Any other adapter setting lists the
                // hosts after the singular word adapter.
                if (crc.getCrcStaticInfo().getProperties().getProperty("CRC.adapter", "All").equalsIgnoreCase("All")) {
                    if (splitHosts.size() < 4) {
                        label = text + "adapters " + hostlist;
                    } else {
                        label = text + "all adapters";
                    }
                } else {
                    label = text + "adapter " + hostlist;
                }
            }
            finalText = label;
        } else {
            foreground = Color.RED;
            finalText = extra + "<br>(Offline)";
        }
        
        // The seat line is added only for a local model outside the Limited edition. Seats are
        // summed over valid licenses only, while seats in use are summed over all of them. A valid
        // 10-seat license with 3 in use plus an invalid 5-seat one with 2 in use gives 5 out of
        // 10.
        if ( crc.isLocalModel() && !(LicenseFacade.edition == Edition.Limited) ) {
            int numSeats = 0;
            int numSeatsInUse = 0;
            List<License2> licenses = LicenseFacade.getLicenses();
            // A null license list leaves both counts at zero.
            if (licenses != null) {
                for (final License2 license : licenses) {
                    if (license.isValid()) {
                        numSeats += license.getSeats();
                    }
                    numSeatsInUse += license.getSeatsInUse();
                }
            }
            finalText += "<br>Federate licenses in use: " + numSeatsInUse + " out of " + numSeats;
        }
        
        final String statusText = finalText;
        // The label is changed on the event dispatch thread because updateStatus also runs from
        // the model observer, on whichever thread notifies the model.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                _leftImage.setForeground(foreground);
                _leftImage.setText(statusText);
            }
        });
    }
    
    private void applySystemLookAndFeel() {
        try {
            // Any failure is ignored and the current look and feel stays in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {}
    }
    
    private void setFrameIcon() {
        setIconImage(IconLoader.load("pRTI-icon-32.png").getImage());        
    }
    
    private void configureCloseOperation() {
        if (_isLocalModel) {
            // DO_NOTHING_ON_CLOSE leaves the whole decision to the listener below, so the frame
            // stays shown while the dialog is open.
            this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);        
            this.addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(final WindowEvent event) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // With no confirmation wanted, or with the frame already hidden by an
                            // earlier Close, a closing event exits at once.
                            if (!_confirmExit || !isVisible()) {
                                System.exit(0);
                            }
                            
                            if (_hasCmdLine) {
                                Object[] options = { "Terminate", "Close", "Cancel" };
                                int result = JOptionPane.showOptionDialog(
                                            event.getComponent(), 
                                            "Do you wish to terminate RTIexec or just close the GUI?", 
                                            "RTIexec",
                                            JOptionPane.DEFAULT_OPTION, 
                                            JOptionPane.QUESTION_MESSAGE,
                                            null, 
                                            options,
                                            options[0]);

                                // Result 0 is Terminate, and 1 is Close, which hides the frame but
                                // keeps the process running. Cancel (2) or dismissing the dialog
                                // (-1) does nothing.
                                if (result == 0) {
                                    // Yes, quit application
                                    System.exit(0);
                                } else if (result == 1) {
                                    // No, just hide GUI
                                    ExplorerFrame.this.setVisible(false); 
                                }
                            } else {
                                Object[] options = { "Terminate", "Cancel" };
                                int result = JOptionPane.showOptionDialog(
                                            event.getComponent(), 
                                            "Do you wish to terminate RTIexec?", 
                                            "RTIexec",
                                            JOptionPane.DEFAULT_OPTION, 
                                            JOptionPane.QUESTION_MESSAGE,
                                            null, 
                                            options,
                                            options[0]);

                                // YES_OPTION equals 0, which is the index of the Terminate button
                                // in this dialog.
                                if (result == JOptionPane.YES_OPTION) {
                                    // Yes, quit application, Otherwise ignore
                                    System.exit(0);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
    }
}
