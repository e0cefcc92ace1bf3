/*
 * Shows one federation's configuration and its FOM modules, grouped by the federate that supplied
 * them, in a scrollable centre area. A row of buttons along the top exports the individual FOM
 * modules or the merged FOM to the configured save directory. A SwingWorker reads the model off
 * the event thread into _federationProperties and _moduleEntries, and its done() rebuilds the
 * centre panel from those two fields on the event thread. handleUpdate runs the same refresh when
 * a federate is added or removed, and detaches the panel from its parent when its own federation
 * is removed.
 */
package se.zalvivex.prti1516e.explorer.federations;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Ordering;
import com.google.common.collect.TreeMultimap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swing.WrapLayout;
import se.zalvivex.prti1516e.swingutil.LabelledItemPanel;
import se.zalvivex.themes.PitchTheme;

/**
 * Panel for displaying information about a Federation.
 */
public class FederationInfoPanel extends JPanel implements ReportHandler, UpdateHandler {
    /**
     * Supplies the settings that getExportDirectory reads the save path from.
     */
    private final ModelCRC _modelCRC;
    private final ModelFederation _federation;
    private final Font _headingFont = new Font("SansSerif", Font.BOLD, 12);

    /**
     * Holds the export buttons; WrapLayout lets them flow left-aligned onto more rows when the
     * panel is narrow.
     */
    private final JPanel _requestPanel;

    /**
     * Scroll pane currently placed in CENTER, kept so the next rebuild can remove it first; null
     * until the first load completes.
     */
    private JComponent _centerPanel;
    /**
     * Written by the background load and read by buildCenterPanel in done(); null until the first
     * load has run.
     */
    private Properties _federationProperties;
    /**
     * Flat display list of federate headings and module items in order; loadModuleEntries replaces
     * it as a whole rather than editing it.
     */
    private List<ModuleEntry> _moduleEntries = Lists.newArrayList();

    /**
     * Adds the buttons and starts the first asynchronous load, so the centre area stays empty
     * until that worker's done() runs.
     */
    public FederationInfoPanel(ModelCRC modelCRC, ModelFederation federation) {
        _modelCRC = modelCRC;
        _federation = federation;

        setLayout(new BorderLayout());

        _requestPanel = new JPanel();
        _requestPanel.setLayout(new WrapLayout(FlowLayout.LEFT));

        // The confirm dialog names the target directory, and any answer other than OK_OPTION,
        // including closing the dialog, aborts the export.
        addRequestButton("Export FOM modules", "Export FOM modules", e -> {
            String directory = getExportDirectory();

            int value = JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(FederationInfoPanel.this),
                    "Export FOM modules to " + directory + "\nThis will overwrite files with same names.", "pRTI", JOptionPane.OK_CANCEL_OPTION);

            if (value != JOptionPane.OK_OPTION) {
                return;
            }

            // The export runs in doInBackground off the event thread, and done() runs back on it
            // to show either the returned message or the failure.
            SwingWorker<String, Void> swingWorker = new SwingWorker<String, Void>() {
                @Override
                protected String doInBackground() throws Exception {
                    return export();
                }

                protected String export() throws Exception {
                    return _federation.exportFoms();
                }

                @Override
                protected void done() {
                    try {
                        final String message = get();
                        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(FederationInfoPanel.this), message);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    } catch (final ExecutionException e) {
                        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(FederationInfoPanel.this), "Export failed.\n"
                                + "Error message: " + e.getMessage());
                    }
                }
            };
            swingWorker.execute();
        });

        // Same confirm-then-worker flow as the module export, but it calls exportMergedFom.
        addRequestButton("Export Merged FOM", "Export Merged FOM", e -> {
            String directory = getExportDirectory();

            int value = JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(FederationInfoPanel.this),
                    "Export merged FOM to " + directory + "\nThis will overwrite files with same names.", "pRTI", JOptionPane.OK_CANCEL_OPTION);

            if (value != JOptionPane.OK_OPTION) {
                return;
            }
            SwingWorker<String, Void> swingWorker = new SwingWorker<String, Void>() {
                @Override
                protected String doInBackground() throws Exception {
                    return export();
                }

                protected String export() throws Exception {
                    return _federation.exportMergedFom();
                }

                @Override
                protected void done() {
                    try {
                        final String message = get();
                        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(FederationInfoPanel.this), message);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    } catch (final ExecutionException e) {
                        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(FederationInfoPanel.this), "Export failed.\n"
                                + "Error message: " + e.getMessage());
                    }
                }
            };
            swingWorker.execute();
        });

        add(_requestPanel, BorderLayout.NORTH);

        refreshModules();
    }

    /**
     * Uses the CRC.save-path setting, or the default save path when it is unset, and passes it
     * through File to get a normalized path string.
     */
    public String getExportDirectory() {
        Properties properties = _modelCRC.getSettings();
        File target = new File(properties.getProperty("CRC.save-path", se.zalvivex.prti1516e.util.system.SystemPaths.getDefaultSavePath()));
        return target.getPath();
    }

    /**
     * Adds the button to the request panel and marks that panel invalid so its layout is redone
     * with the new button.
     */
    private void addRequestButton(String text, String tooltip, ActionListener listener) {
        JButton button = new JButton(text);
        button.setToolTipText(tooltip);
        _requestPanel.add(button);
        button.addActionListener(listener);
        _requestPanel.invalidate();
    }

    /**
     * Each call starts a fresh worker; done() builds the centre panel without calling get(), so an
     * exception from the load is not inspected here.
     */
    private void refreshModules() {
        new SwingWorker<Object, Object>() {
            @Override
            protected Object doInBackground() throws Exception {
                loadModuleEntries();
                return null;
            }

            @Override
            protected void done() {
                buildCenterPanel();
            }
        }.execute();
    }

    /**
     * Builds _moduleEntries by grouping the federation's modules by federate handle and inserting
     * a heading whenever the handle changes.
     */
    private void loadModuleEntries() {
        ModuleInfo[] fomModules = _federation.getModuleInfo();
        _federationProperties = _federation.getProperties();

        // Maps handles to the federates present now, so a handle whose federate has left is not
        // found below.
        Map<Integer, ModelFederate> idMap = new HashMap<>();
        for (ModelFederate f : _federation.getFederates()) {
            idMap.put(f.getId(), f);
        }

        // Keys come out in ascending order and each key's modules are sorted by name; TreeMultimap
        // keeps the values per key as a set, so two modules with the same name under one handle
        // become one entry.
        Multimap<Integer, ModuleInfo> modules = TreeMultimap.create(Ordering.natural(),
                new Ordering<ModuleInfo>() {
                    private int compareModules(ModuleInfo mi0, ModuleInfo mi1) {
                        return mi0.getName().compareTo(mi1.getName());
                    }

                    @Override
                    public int compare(ModuleInfo mi0, ModuleInfo mi1) {
                        return compareModules(mi0, mi1);
                    }
                });
        for (ModuleInfo moduleInfo : fomModules) {
            modules.put(moduleInfo.getFederateHandle(), moduleInfo);
        }

        ArrayList<ModuleEntry> entries = Lists.newArrayList();
        // Starts at -1 so that the first module's handle differs and opens a heading. For example,
        // (0,A),(0,B),(3,C) yields the creation heading, HLAstandardMIM.xml, A, B, then the
        // heading for federate 3, and C.
        int currentFederate = -1;
        for (Map.Entry<Integer, ModuleInfo> i : modules.entries()) {
            int id = i.getKey();
            ModuleInfo moduleInfo = i.getValue();

            if (id != currentFederate) {
                currentFederate = id;
                String name;
                // Handle 0 groups the modules given when the execution was created, and the
                // standard MIM is listed first under it.
                if (id == 0) {
                    name = "Create Federation Execution";
                } else {
                    ModelFederate federate = idMap.get(id);
                    // A handle with no current federate is shown as, for example, "(resigned)<7>".
                    if (federate == null) {
                        name = "(resigned)" + "<" + id + ">";
                    } else {
                        name = federate.getName() + " (" + federate.getType() + ")" + "<" + id + ">";
                    }
                }

                entries.add(ModuleEntry.heading(name));
                if (id == 0) {
                    entries.add(ModuleEntry.item("HLAstandardMIM.xml"));
                }
            }

            entries.add(ModuleEntry.item(moduleInfo.getName()));
        }

        // The finished list is assigned in a single step, so a reader sees either the old list or
        // the complete new one.
        _moduleEntries = entries;
    }

    private JLabel createHeadingLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(_headingFont);
        return label;
    }

    /**
     * Runs on the event thread from the worker's done() and reads the fields that the background
     * load filled in.
     */
    private void buildCenterPanel() {
        LabelledItemPanel lip = new LabelledItemPanel();
        lip.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // When the theme is disabled, the panel's background is set to white explicitly.
        if (PitchTheme.getInstance().isDisabled()) lip.setBackground(Color.WHITE);

        lip.addItem(new JLabel(" "));
        lip.addItem(createHeadingLabel("Configuration"));
        lip.addLabelledItem("Name:", new JLabel(_federationProperties.getProperty("name")));
        String preconfSource = _federationProperties.getProperty("preconf.source");
        if (preconfSource != null) {
            lip.addLabelledItem("Preconf file:", new JLabel(preconfSource));
        }
        String preconfFOM = _federationProperties.getProperty("preconf.FOM");
        if (preconfFOM != null) {
            lip.addLabelledItem("Preconf FOM:", new JLabel(preconfFOM));
        }

        // " (preconf)" is appended when a preconfigured time type is present, e.g. "X (preconf)"
        // for timeFactory X.
        String timeType = _federationProperties.getProperty("timeFactory");
        if (_federationProperties.getProperty("preconf.timeType") != null) {
            timeType += " (preconf)";
        }
        lip.addLabelledItem("Time type:", new JLabel(timeType));

        String hla4ExtendedMerge = _federation.wasHla4ExtendedMergeUsed() ? "Yes" : "No";
        lip.addLabelledItem("HLA 4 Extended merge: ", new JLabel(hla4ExtendedMerge));

        String advisoryMode = _federation.getAdvisoryMode() == AdvisoryMode.STRICT ? "Strict" : "Relaxed";
        lip.addLabelledItem("Advisory Mode: ", new JLabel(advisoryMode));
        lip.addItem(new JLabel(" "));

        lip.addItem(createHeadingLabel("FOM-Modules"));
        // A heading gets a blank spacer line and the bold heading font; a module item is shown as
        // "- name".
        for (ModuleEntry e : _moduleEntries) {
            if (e.isHeading()) {
                JLabel label = new JLabel(e.getText());
                label.setFont(_headingFont);

                lip.addItem(new JLabel(" "));
                lip.addItem(label);
            } else {
                lip.addItem(new JLabel("- " + e.getText()));
            }
        }

        // The old scroll pane is removed before the new one is added so that CENTER holds only
        // one; validate() then lays out the new content.
        if (_centerPanel != null) {
            remove(_centerPanel);
        }
        _centerPanel = new JScrollPane(lip);
        add(_centerPanel, BorderLayout.CENTER);
        validate();
    }

    @Override
    public void handleUpdate(UpdateNotification n) {
        switch (n.getType()) {
            case ModelCRC.FEDERATION_REMOVED:
                // Remove this panel when its own federation is the one removed
                ModelFederation federation = (ModelFederation) n.getData();
                if (federation == _federation) {
                    getParent().remove(this);
                }
                break;
            case ModelCRC.FEDERATE_ADDED:
                refreshModules();
                break;
            case ModelCRC.FEDERATE_REMOVED:
                refreshModules();
                break;
        }
    }

    @Override
    public void handleReport(Report r) {
    }

    /**
     * Immutable display row that is either a federate heading or a module item, created only
     * through the heading and item factories.
     */
    private static class ModuleEntry {
        private final boolean isHeading;
        private final String text;

        private ModuleEntry(boolean isHeading, String text) {
            this.isHeading = isHeading;
            this.text = text;
        }

        public boolean isHeading() {
            return isHeading;
        }

        public String getText() {
            return text;
        }

        private static ModuleEntry heading(String text) {
            return new ModuleEntry(true, text);
        }

        private static ModuleEntry item(String text) {
            return new ModuleEntry(false, text);
        }
    }
}
