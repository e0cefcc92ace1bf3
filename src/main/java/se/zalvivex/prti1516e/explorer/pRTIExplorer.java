package se.zalvivex.prti1516e.explorer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import se.zalvivex.prti1516e.explorer.callbacks.ExplorerCallbacks;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;

/**
 * Top-level explorer panel. It holds a split pane with the tree panel on the left and an initially
 * empty right pane, and it passes every selection callback on to the tree panel.
 */
public class pRTIExplorer extends JPanel implements ExplorerCallbacks
{
  //----------------------------------------------------------
  //                     STATIC VARIABLES 
  //----------------------------------------------------------

  //----------------------------------------------------------
  //                    INSTANCE VARIABLES
  //----------------------------------------------------------
  private JPanel _rightPane;
  private TreePanel _treePanel;

	// CRC interface
	private ModelCRC _modelCRC;

  //----------------------------------------------------------
  //                      CONSTRUCTORS
  //----------------------------------------------------------
  public pRTIExplorer(ModelCRC modelCRC)
  {
    _modelCRC = modelCRC;
    		
		// build components
		try
		{
			// The layout has to be built first because it creates the tree panel that is
			// registered as an observer below. A failure is only printed, so the panel can still
			// exist without that observer.
			buildLayout();

      // Add the panel as an Observer to the CRC interface
      _modelCRC.addObserver(_treePanel);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
  }

  //----------------------------------------------------------
  //                    INSTANCE METHODS
  //----------------------------------------------------------
	/**
	 * This method builds the layout for this component and initialized the
	 * fields and other components that it contains.
	 */
	private void buildLayout() throws Exception
	{
    // set the layout manager for this component
    this.setLayout (new BorderLayout());

    // create a split pane to hold the two main component of the explorer
    JSplitPane splitPane = new JSplitPane();
    this.add(splitPane, BorderLayout.CENTER);

    // create the right pane
    _rightPane = new JPanel(new BorderLayout());
    _rightPane.setPreferredSize(new Dimension(450, 200));

    // create the tree panel
    _treePanel = new TreePanel(this,_modelCRC,_rightPane);
    _treePanel.setPreferredSize(new Dimension(250, 200));
    // The minimum width keeps the split pane divider from squeezing the tree below 250 pixels.
    _treePanel.setMinimumSize(new Dimension(250, 200));

    // add the panels to the split pane
    splitPane.add(_treePanel, JSplitPane.LEFT);
    splitPane.add(_rightPane, JSplitPane.RIGHT);

    this.setVisible(true);
	}

  @Override
  public void removeNotify()
  {
    super.removeNotify();

    // deregister the listener
    if (_modelCRC != null)
    {
      // This runs only once. Nulling the model below turns a later removeNotify into a no-op.
      _modelCRC.cleanup();

      // remove the tree observer
      _modelCRC.deleteObserver(_treePanel);

      // After removal, getModelCRC returns null.
      _modelCRC = null;
    }
  }

  @Override
  public ModelCRC getModelCRC()
  {
    // This is null once the panel has been removed from its parent.
    return _modelCRC;
  }

	//----------------------------------------------------------
	//                     Callback Interface
	//----------------------------------------------------------
  @Override
  public void selectRow(int row)
  {
    // ask the tree panel to select the row
    _treePanel.selectRow(row);
  }

  /**
   * The selection callbacks depend on the tree panel that buildLayout created.
   */
  @Override
  public void showFederation(ModelFederation model)
  {
    // ask the tree panel to select the federation
    _treePanel.selectFederation(model);
  }

  @Override
  public void showFederate(ModelFederate model)
  {
    // ask the tree panel to select the federate
    _treePanel.selectFederate(model);
  }

	//----------------------------------------------------------
	//                     STATIC METHODS
	//----------------------------------------------------------

} // end pRTIExplorer class
