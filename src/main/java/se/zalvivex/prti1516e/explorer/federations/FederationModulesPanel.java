/*
 * Builds a scrollable white panel that shows a federation's configuration properties and the names
 * of the FOM modules each federate contributed, grouped by federate handle. Module info is fetched
 * on a new background thread by _fetchTask, which stores it in _moduleInfos and then queues
 * _updateTask on the Swing event thread. _updateTask rebuilds the whole panel from scratch through
 * rebuildPanel. A fetch starts at construction and again whenever a federate is added or removed,
 * and the panel removes itself from its parent when its own federation is removed.
 */
package se.zalvivex.prti1516e.explorer.federations;

import com.google.common.collect.Multimap;
import com.google.common.collect.Ordering;
import com.google.common.collect.TreeMultimap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.LabelledItemPanel;

/**
 * Display a description of the configuration and FOM modules of a federation.
 */
public class FederationModulesPanel extends JPanel implements ReportHandler, UpdateHandler
{
    /**
     * Both runnables are assigned before startFetch runs, because the fetch thread reads
     * _updateTask when it finishes.
     */
    public FederationModulesPanel(final ModelFederation fedData)
    {
        _federation = fedData;

        setLayout(new BorderLayout());

        _fetchTask = new Runnable() {
            public void run()
            {
                // getModuleInfo runs off the event thread, and the result reaches the Swing
                // components only through invokeLater, so they are touched on the event thread
                // alone.
                _moduleInfos = _federation.getModuleInfo();
                SwingUtilities.invokeLater(_updateTask);
            }
        };

        _updateTask = new Runnable() {
            public void run()
            {
                rebuildPanel();
            }
        };

        startFetch();
    }

    /**
     * Each call starts a separate thread, so fetches triggered close together can overlap, and
     * each one ends in its own full rebuild.
     */
    private void startFetch()
    {
        Thread t = new Thread(_fetchTask);
        t.start();
    }

    private JLabel createHeadingLabel(String label)
    {
        JLabel headingLabel = new JLabel(label);

        headingLabel.setFont(_headingFont);

        return headingLabel;
    }

    /**
     * Builds a new LabelledItemPanel and swaps it in for the old content. It reads _moduleInfos,
     * so it must only run after a fetch has stored it, which _updateTask guarantees.
     */
    private void rebuildPanel()
    {
        LabelledItemPanel infoPanel = new LabelledItemPanel();

        infoPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        infoPanel.setBackground(Color.WHITE);

        // Empty-text labels act as vertical spacers between sections.
        infoPanel.addComponent(new JLabel(" "));

        Properties props = _federation.getProperties();

        JLabel headingLabel = createHeadingLabel("Configuration");
        infoPanel.addComponent(headingLabel);

        JLabel nameLabel = new JLabel(props.getProperty("name"));
        infoPanel.addItem("Name:", nameLabel);

        String preconfSource = props.getProperty("preconf.source");
        if (preconfSource != null)
        {
            JLabel parentNameLabel = new JLabel(preconfSource);
            infoPanel.addItem("Preconf file:", parentNameLabel);
        }

        String preconfFOM = props.getProperty("preconf.FOM");
        if (preconfFOM != null)
        {
            JLabel preconfFOMLabel = new JLabel(preconfFOM);
            infoPanel.addItem("Preconf FOM:", preconfFOMLabel);
        }

        String timeType = props.getProperty("timeFactory");
        // Only the presence of preconf.timeType matters, not its value. For example, timeFactory
        // "X" with preconf.timeType set is shown as "X (preconf)".
        String preconfTimeType = props.getProperty("preconf.timeType");
        if (preconfTimeType != null)
        {
            timeType += " (preconf)";
        }
        JLabel timeTypeLabel = new JLabel(timeType);
        infoPanel.addItem("Time type:", timeTypeLabel);

        infoPanel.addComponent(new JLabel(" "));
        headingLabel = createHeadingLabel("FOM-Modules");
        infoPanel.addComponent(headingLabel);

        // Maps federate ids to federates so each module group can be labelled; a handle missing
        // from this map has no current federate.
        Map<Integer, ModelFederate> handleToFederate = new HashMap<Integer, ModelFederate>();
        ModelFederate[] federates = _federation.getFederates();
        for (ModelFederate federate : federates)
        {
            handleToFederate.put(federate.getId(), federate);
        }

        // Keys are sorted by handle ascending and values by module name. Because a TreeMultimap
        // keeps a sorted set per key, two modules with the same name under one handle compare
        // equal and only one is kept.
        Multimap<Integer, ModuleInfo> modulesByFederate = TreeMultimap.create(
                Ordering.natural(), new Ordering() {
                    public int compareModules(ModuleInfo mod1, ModuleInfo mod2)
                    {
                        return (mod1.getName().compareTo(mod2.getName()));
                    }

                    @Override
                    public int compare(Object arg0, Object arg1)
                    {
                        return compareModules((ModuleInfo)arg0, (ModuleInfo)arg1);
                    }
                });
        for (ModuleInfo modInfo : _moduleInfos)
        {
            modulesByFederate.put(modInfo.getFederateHandle(), modInfo);
        }

        // Starting at -1 makes the first entry always open a new heading, on the assumption that
        // no handle is -1.
        int lastHandle = -1;
        for (Map.Entry<Integer, ModuleInfo> entry : modulesByFederate.entries())
        {
            int handle = entry.getKey();
            ModuleInfo modInfo = entry.getValue();

            // Entries arrive sorted by handle, so a heading appears once, at each change of
            // handle. For example, handles 0, 0, 3 give headings for 0 and then for 3.
            if (handle != lastHandle)
            {
                String name;
                // Handle 0 groups the modules given at federation creation; under it the standard
                // MIM line is listed before the named modules.
                if (handle == 0)
                {
                    name = "Create Federation Execution";
                }
                else
                {
                    ModelFederate modFed = handleToFederate.get(handle);
                    // A handle that still has modules but no federate in the current list is shown
                    // as resigned, with its number.
                    if (modFed == null)
                    {
                        name = "(resigned)<" + handle + ">";
                    }
                    else
                    {
                        name = modFed.getName() + " (" + modFed.getType() + ")<" + handle + ">";
                    }
                }

                JLabel fedNameLabel = new JLabel(name);
                fedNameLabel.setFont(_headingFont);

                infoPanel.addComponent(new JLabel(" "));
                infoPanel.addComponent(fedNameLabel);

                lastHandle = handle;

                if (handle == 0)
                {
                    JLabel label = new JLabel("- HLAstandardMIM.xml");
                    infoPanel.addComponent(label);
                }
            }
            JLabel label = new JLabel("- " + modInfo.getName());
            infoPanel.addComponent(label);
        }

        // The old content is dropped and the new panel added inside a scroll pane; validate lays
        // out the new children.
        removeAll();
        add(new JScrollPane(infoPanel), BorderLayout.CENTER);
        validate();
    }

    public void removeNotify()
    {
        super.removeNotify();
    }

    public void handleUpdate(UpdateNotification note)
    {
        switch (note.getType())
        {
            case ModelCRC.FEDERATION_REMOVED:
            {
                ModelFederation fedData = (ModelFederation)note.getData();

                // Compared by identity, so only this panel's own model object triggers removal;
                // getParent must be non-null at that point.
                if (fedData == _federation)
                {
                    getParent().remove(this);
                }

                break;
            }

            case ModelCRC.FEDERATE_ADDED:
            case ModelCRC.FEDERATE_REMOVED:
                // Federate changes can alter the module list, so the fetch and rebuild cycle runs
                // again.
                startFetch();
                break;
        }
    }

    @Override
    public void handleReport(Report report)
    {
        // We don't request anything, so we don't expect to receive any reports
    }

    private final ModelFederation _federation;

    private Runnable _fetchTask;
    private Runnable _updateTask;

    /**
     * One bold font shared by the section headings and the per-federate headings.
     */
    private final Font _headingFont = new Font("SansSerif", Font.BOLD, 12);

    private final ImageIcon _modFOMicon
            = new ImageIcon(FederationModulesPanel.class.getResource("ModFOMicon.png"));
    /**
     * Written by the fetch thread and read by rebuildPanel; null until the first fetch completes.
     */
    private ModuleInfo[] _moduleInfos;
}
