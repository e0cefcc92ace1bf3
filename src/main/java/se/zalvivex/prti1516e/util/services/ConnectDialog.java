package se.zalvivex.prti1516e.util.services;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

/**
 * A modal dialog that lists the services found (refreshed every second) and lets the user pick
 * one. Services of another protocol version are listed but cannot be picked. getResult() is 1
 * when a service was picked, 0 when the dialog was cancelled.
 */
public class ConnectDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final String protocolVersion;
    private final ServiceList services;
    private final DefaultListModel<String> listModel = new DefaultListModel<String>();
    private final JList<String> list = new JList<String>(listModel);
    private final List<ServiceList.Service> shown = new ArrayList<ServiceList.Service>();
    private final JButton okButton = new JButton("OK");
    private int result = 0;
    private ServiceList.Service selected = null;

    public ConnectDialog(Frame owner, String title, String protocolVersion, ServiceList services) {
        super(owner, title, true);
        this.protocolVersion = protocolVersion;
        this.services = services;

        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(e -> okButton.setEnabled(compatible(list.getSelectedIndex())));
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) accept();
            }
        });
        okButton.setEnabled(false);
        okButton.addActionListener(e -> accept());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(new JLabel("Found on the network:"), BorderLayout.NORTH);
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(400, 300);
        setLocationRelativeTo(owner);
    }

    private boolean compatible(int index) {
        if (index < 0 || index >= shown.size()) return false;
        String version = shown.get(index).protocolVersion;
        return version == null || protocolVersion == null || version.equals(protocolVersion);
    }

    private void refresh() {
        ServiceList.Service current = list.getSelectedIndex() >= 0 && list.getSelectedIndex() < shown.size()
                ? shown.get(list.getSelectedIndex()) : null;
        shown.clear();
        shown.addAll(services.getServices());
        listModel.clear();
        for (int i = 0; i < shown.size(); i++) {
            ServiceList.Service service = shown.get(i);
            listModel.addElement(service.name + " (" + service.address + ")"
                    + (compatible(i) ? "" : " - version " + service.protocolVersion));
            if (current != null && service.address.equals(current.address)) list.setSelectedIndex(i);
        }
    }

    private void accept() {
        int index = list.getSelectedIndex();
        if (!compatible(index)) return;
        selected = shown.get(index);
        result = 1;
        dispose();
    }

    /** Shows the dialog and returns when the user has picked a service or cancelled. */
    public void showDialog() {
        Timer timer = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        refresh();
        timer.start();
        try {
            setVisible(true);
        } finally {
            timer.stop();
        }
    }

    public int getResult() {
        return result;
    }

    /** The picked service's address (host:port), or null. */
    public String getSelectedAddress() {
        return selected != null ? selected.address : null;
    }

    /** The picked service's address as the booster names it ("name:NICKNAME"), or null. */
    public String getSelectedEndpoint() {
        return getSelectedAddress();
    }
}
