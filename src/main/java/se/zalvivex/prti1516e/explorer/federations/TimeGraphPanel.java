/*
 * Shows one time track per federate of a federation. Header rows are drawn by
 * TimeGraphHeaderCellRenderer as the row header, and graph rows by TimeGraphCellRenderer in a
 * horizontally scrolling list; both lists share one list model so their rows line up.
 * FederateTimeData objects live in a TreeMap keyed by federate id, so rows follow id order, and
 * rebuildList copies them into the model and records each one's row. A Swing Timer on the event
 * thread periodically updates every entry, repaints and moves all entries to a common time base.
 * Model notifications add, remove or refresh entries, and the timer stops when the panel leaves
 * its container.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;

public class TimeGraphPanel extends JPanel implements UpdateHandler
{
    /**
     * updateInterval is the Swing Timer delay in milliseconds between refreshes.
     */
    public TimeGraphPanel(ModelFederation fedData, int updateInterval)
    {
        _federation = fedData;

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        ModelFederate[] feds = _federation.getFederates();
        for (ModelFederate federate : feds)
        {
            _federateDataMap.put(federate.getId(),
                                 new FederateTimeData(federate, _timeNormalizer));
        }

        rebuildList();

        JList graphList = new JList(_federatesListModel);
        graphList.setCellRenderer(new TimeGraphCellRenderer());
        JScrollPane graphScroller = new JScrollPane(graphList);
        graphScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        // The header list shares _federatesListModel with the graph list, so each header row
        // matches its graph row.
        JList headerList = new JList(_federatesListModel);
        headerList.setCellRenderer(new TimeGraphHeaderCellRenderer());
        graphScroller.setRowHeaderView(headerList);

        add(graphScroller);

        _updateTimer = new Timer(updateInterval, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                refreshAll();
            }
        });

        _updateTimer.start();
    }

    public void removeNotify()
    {
        super.removeNotify();

        // Stopped here so refreshAll no longer runs once the panel is out of the component
        // hierarchy.
        _updateTimer.stop();
    }

    private void refreshAll()
    {
        for (FederateTimeData federateData : _federateDataMap.values())
        {
            federateData.update();
        }
        // Fires a change over the whole list so both lists repaint every row from the updated
        // data.
        _federatesListModel.refresh();

        alignTimes();
    }

    public void handleUpdate(UpdateNotification note)
    {
        switch (note.getType())
        {
            case ModelCRC.FEDERATION_REMOVED:
            {
                ModelFederation mf = (ModelFederation)note.getData();

                if (mf == _federation)
                {
                    getParent().remove(this);
                }
                break;
            }

            case ModelCRC.FEDERATION_CHANGED:
            {
                ModelFederation mf = (ModelFederation)note.getData();

                if (mf == _federation)
                {
                    ModelFederate[] feds = _federation.getFederates();

                    // The map is rebuilt from scratch, replacing every existing FederateTimeData
                    // object with a new one.
                    _federateDataMap.clear();
                    for (ModelFederate federate : feds)
                    {
                        _federateDataMap.put(federate.getId(),
                                             new FederateTimeData(federate, _timeNormalizer));
                    }

                    rebuildList();
                    validate();
                }
                break;
            }

            case ModelCRC.FEDERATE_ADDED:
                addFederate((ModelFederate)note.getData());
                break;

            case ModelCRC.FEDERATE_REMOVED:
                removeFederate((ModelFederate)note.getData());
                break;

            case ModelCRC.FEDERATE_CHANGED:
                updateFederate((ModelFederate)note.getData());
                break;
        }
    }

    private void addFederate(ModelFederate mdlFederate)
    {
        _federateDataMap.put(mdlFederate.getId(), new FederateTimeData(mdlFederate,
                                                                       _timeNormalizer));

        rebuildList();
        validate();
    }

    /**
     * Rows are numbered in map order, which is ascending federate id.
     */
    private void rebuildList()
    {
        int row = 0;
        _federatesListModel.clear();
        for (FederateTimeData federateData : _federateDataMap.values())
        {
            _federatesListModel.addElement(federateData);
            federateData.setRow(row);
            row += 1;
        }
    }

    private void removeFederate(ModelFederate mdlFederate)
    {
        FederateTimeData fedData = _federateDataMap.remove(mdlFederate.getId());
        // An unknown federate is ignored, leaving the list untouched.
        if (fedData != null)
        {
            rebuildList();
            alignTimes();
            validate();
        }
    }

    private void updateFederate(ModelFederate mf)
    {
        // Unknown federates are added first, so the get below always finds an entry.
        if (!_federateDataMap.containsKey(mf.getId()))
        {
            addFederate(mf);
        }

        FederateTimeData fd = _federateDataMap.get(mf.getId());
        fd.update();
    }

    /**
     * Picks a common time base. It takes the lowest logical time among constrained or regulating
     * federates, or among all federates if none is either, then subtracts 3, clamps at 0 and
     * floors. For example, with one regulating federate at 12.7 and another at 20, the base is
     * floor(9.7) = 9, so 12.7 is drawn 3.7 ticks from the axis start.
     */
    private void alignTimes()
    {
        boolean timeIsConstrained = false;
        double earliestGrantedTime = Double.MAX_VALUE;

        for (FederateTimeData data : _federateDataMap.values())
        {
            if (data.isConstrained() || data.isRegulating())
            {
                timeIsConstrained = true;
                if (data.getLogicalTime() < earliestGrantedTime)
                {
                    earliestGrantedTime = data.getLogicalTime();
                }
            }
        }

        if (!timeIsConstrained)
        {
            for (FederateTimeData data : _federateDataMap.values())
            {
                if (data.getLogicalTime() < earliestGrantedTime)
                {
                    earliestGrantedTime = data.getLogicalTime();
                }
            }
        }

        // The 3-unit margin keeps the earliest time a few ticks in from the left edge instead of
        // at it.
        earliestGrantedTime -= 3;
        if (earliestGrantedTime < 0)
        {
            earliestGrantedTime = 0;
        }

        for (FederateTimeData data : _federateDataMap.values())
        {
            data.setTimeBase((long)Math.floor(earliestGrantedTime));
        }
    }

    private final ModelFederation _federation;

    private Timer _updateTimer;

    /**
     * One converter instance is shared by every FederateTimeData this panel creates.
     */
    private TimeConverter _timeNormalizer = new HlaTimeConverter();

    private SortedMap<Integer, FederateTimeData> _federateDataMap
            = new TreeMap<Integer, FederateTimeData>();

    /**
     * Exposes the protected fireContentsChanged, so the panel can ask for all rows to be repainted
     * without replacing elements.
     */
    private static class TimeGraphListModel extends DefaultListModel
    {
        void refresh()
        {
            fireContentsChanged(this, 0, size());
        }
    }

    private TimeGraphListModel _federatesListModel = new TimeGraphListModel();
}
