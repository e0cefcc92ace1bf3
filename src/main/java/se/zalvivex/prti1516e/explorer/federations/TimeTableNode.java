/*
 * Tree node that opens a time table view for one federation, handing that federation and the
 * node's own view options to each panel it builds.
 */
package se.zalvivex.prti1516e.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516e.explorer.ExplorerFrame;
import se.zalvivex.prti1516e.explorer.tree.ExplorerNode;
import se.zalvivex.prti1516e.model.ModelFederation;

public class TimeTableNode extends ExplorerNode
{

    private final ModelFederation federation;
    private TimeTablePanel.ViewConfig options;

    public TimeTableNode(ModelFederation  federation)
    {
        super("Time Table", "timetable-color-16.png");
        this.federation = federation;
        // Created once per node, so every panel this node creates gets the same options object.
        this.options = TimeTablePanel.createViewConfig();
    }

    @Override
    public JPanel createPanel(ExplorerFrame frame)
    {
        // Each call builds a fresh panel, so only the federation and options carry over from one
        // panel to the next.
        return new TimeTablePanel(federation, 500, options);
    }

}
