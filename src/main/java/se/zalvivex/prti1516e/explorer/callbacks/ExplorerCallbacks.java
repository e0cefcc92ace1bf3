/*
 * Callbacks for moving the explorer's selection to a tree row, a federation or a federate, and for
 * getting its ModelCRC; pRTIExplorer implements the selection calls by delegating to its tree
 * panel.
 */
package se.zalvivex.prti1516e.explorer.callbacks;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;

public interface ExplorerCallbacks
{
  //----------------------------------------------------------
  //                     INSTANCE METHODS
  //----------------------------------------------------------
	public void showFederate(ModelFederate model);
  public void selectRow(int row);
  public void showFederation(ModelFederation model);
	public ModelCRC getModelCRC();

}
