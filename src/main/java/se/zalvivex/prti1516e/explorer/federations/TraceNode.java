/*
 * Tree node labelled "Trace" that builds a new TraceSettingsPanel over the shared FederateInfo,
 * which holds the federate's trace flags, on each createPanel call.
 */
package se.zalvivex.prti1516e.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516e.explorer.ExplorerFrame;
import se.zalvivex.prti1516e.explorer.tree.ExplorerNode;

public class TraceNode extends ExplorerNode
{

    private final FederateInfo federateInfo;

    public TraceNode(FederateInfo federateInfo)
    {
        super("Trace", "trace-icon-C-16.png");
        this.federateInfo = federateInfo;
    }

    @Override
    public JPanel createPanel(ExplorerFrame frame)
    {
        return new TraceSettingsPanel(federateInfo);
    }

}
