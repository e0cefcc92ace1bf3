/*
 * Tree node for one federate, labelled with its name, type and id, for example "Sim (Radar)<3>",
 * whose panel is a FederatePanel over the wrapped FederateInfo.
 */
package se.zalvivex.prti1516e.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516e.explorer.ExplorerFrame;
import se.zalvivex.prti1516e.explorer.tree.ExplorerNode;

public class FederateNode extends ExplorerNode
{

    private FederateInfo federate;

    public FederateNode(FederateInfo federate)
    {
        super(federate.getName() + " (" + federate.getType() + ")<" + federate.getFederateId() + ">", "pRTI-LRC-small16.png");
        this.federate = federate;
    }

    @Override
    public JPanel createPanel(ExplorerFrame frame)
    {
        return new FederatePanel(federate);
    }

    @Override
    public String toString()
    {
        // Reads the model again on each call, while the label passed to the superclass constructor
        // is fixed at construction.
        return federate.getName() + " (" + federate.getType() + ")<" + federate.getFederateId() + ">";
    }


}
