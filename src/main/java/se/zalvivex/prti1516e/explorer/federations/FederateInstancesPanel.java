package se.zalvivex.prti1516e.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.RequestInstances;
import se.zalvivex.prti1516e.model.TableReport;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.ColumnModelListener;
import se.zalvivex.prti1516e.swingutil.LeftClippingCellRenderer;
import se.zalvivex.prti1516e.swingutil.TableSorter;

/**
 * This class manages the panel that displays the instances for a
 * specific federate.
 */
public class FederateInstancesPanel extends JPanel implements ReportHandler, UpdateHandler
{
  //----------------------------------------------------------
  //                     STATIC VARIABLES 
  //----------------------------------------------------------
  
  //----------------------------------------------------------
  //                    INSTANCE VARIABLES
  //----------------------------------------------------------
  // data source
  private FederateInfo _federateData;
  /**
   * Column widths are read from this config for every new table and written back to it. This lets
   * a rebuilt table start at the widths the user last chose.
   */
  private ViewConfig _viewConfig;

  // gui components
  private JScrollPane _reportPanel = new JScrollPane();

  // some fields
  private JTextField _countField;
  private JLabel _overflowLabel;

  //----------------------------------------------------------
  //                      CONSTRUCTORS
  //----------------------------------------------------------
  public FederateInstancesPanel(FederateInfo federateData, ViewConfig viewConfig)
  {
    // call super
    super();

    // set the federate data source
    _federateData = federateData;
    _viewConfig = viewConfig;

    // call the method to build the layout
    this.buildLayout();
  }

  /**
   * The ViewConfig constructor is private, so this is the only way for other classes to get a
   * config with the default widths.
   */
  public static ViewConfig createViewConfig()
  {
    return new ViewConfig();
  }
  
  //----------------------------------------------------------
  //                    INSTANCE METHODS
  //----------------------------------------------------------
  /**
   * Builds the layout for this panel
   */
  private void buildLayout()
  {
    // sets the layout for this panel
    this.setLayout(new BorderLayout());

    // build a panel to contain the top of the screen
    JPanel toolPanel = new JPanel();
    toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    toolPanel.add(new JLabel("Instance count:"));
    _countField = new JTextField(20);
    _countField.setEditable(false);
    _countField.setText("0");
    toolPanel.add(_countField);
    _overflowLabel = new JLabel("");
    toolPanel.add(_overflowLabel);

    this.add(toolPanel, BorderLayout.NORTH);

    // add the report panel
    this.add(_reportPanel, BorderLayout.CENTER);

    // request some info to fill the panel
    _federateData.sendRequest(new RequestInstances());
  }
  
  //----------------------------------------------------------
  //                    CALLBACK METHODS
  //----------------------------------------------------------
  private void showTable(JTable table, int rowCount)
  {
    _countField.setText(String.valueOf(rowCount));

    // The table may hold fewer rows than the real count. For example, with a real count of 5000
    // and 1000 table rows, the field shows 5000 and the overflow label is set.
    if (rowCount != table.getRowCount())
    {
      _overflowLabel.setText("Too many to display");
    }
    else
    {
      _overflowLabel.setText("");
    }

    // get a handle onto the columns in the table
    TableColumnModel columnModel = table.getColumnModel();
    // Column 0 is kept between 20 and 50 pixels. Its stored default of 50 sits at the upper bound.
    TableColumn column = columnModel.getColumn(0);
    column.setMinWidth(20);
    column.setMaxWidth(50);
    
    // The table must have at least as many columns as there are stored widths, which is four.
    for (int c=0; c < _viewConfig.columnWidths.length; c++)
    {
      // set the width information
      int columnWidth = _viewConfig.columnWidths[c];
      columnModel.getColumn(c).setPreferredWidth(columnWidth);
    }

    // Add a listener for column width changes
    columnModel.addColumnModelListener( new ColumnModelListener()
    {
      // This copies every current width back into the config in view order. It assumes the table
      // has no more than four columns.
      public void columnMarginChanged(ChangeEvent e)
      {
        int count = 0;
        for(Enumeration enumeration = columnModel.getColumns() ; enumeration.hasMoreElements(); count++)
        {
          TableColumn tableColumn = (TableColumn)enumeration.nextElement();
          int newWidth = tableColumn.getWidth();

          // Save the new width information
          _viewConfig.columnWidths[count] = newWidth;
        }
      }
    });

    // Add the panel to the center
    _reportPanel.getViewport().removeAll();
    // This removes the previous table's header. The new table installs its own header when it is
    // added to the viewport.
    _reportPanel.setColumnHeaderView(null);
    _reportPanel.getViewport().add(table);
    // Without validation the new table would not be laid out until some later layout pass.
    _reportPanel.validate();
  }

  /**
   * Returns the preferred size of this component.
   *
   * @return the preferred size of this component
   */
  public Dimension getPreferredSize()
  {
    // make the preferred size of this component match that of the container
    // this ensures that this component will always be completely visible no
    // matter if it is in a scrolled component or not
    return getParent().getPreferredSize();
  }

  /**
   * Other report types are ignored. Each TableReport replaces the whole table with a newly built
   * one.
   */
  public void handleReport(Report report)
  {
    // see if this is a report we can handle
    if (report instanceof TableReport)
    {
      TableReport tableReport = (TableReport)report;

      // toRowData turns column 0 into Integer values, which getColumnClass below declares.
      DefaultTableModel model = new DefaultTableModel(toRowData(tableReport.getRowData()),tableReport.getColumnHeaders())
      {
        public boolean isCellEditable(int row, int column) 
        {
          return false;
        }

        // This matches the values that toRowData stores: Integer in column 0 and String elsewhere.
        public Class getColumnClass(int col)
        {
          if (col == 0)
          {
            return Integer.class;
          }
          else
          {
            return String.class;
          }
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
          switch (columnIndex)
          {
            case 0:
              return super.getValueAt(rowIndex, columnIndex);
            case 1:
              // Columns 1 to 3 are shown without the "HLAobjectRoot." prefix. The stored values
              // stay unchanged.
              return stripRootPrefix((String)super.getValueAt(rowIndex, columnIndex));
            case 2:
              return stripRootPrefix((String)super.getValueAt(rowIndex, columnIndex));
            case 3:
              return stripRootPrefix((String)super.getValueAt(rowIndex, columnIndex));
            default:
              return super.getValueAt(rowIndex, columnIndex);
          }
        }

      };

      // create a table for it
      JTable table = TableSorter.createSortedTable(model);

      // get a handle onto the table header
      JTableHeader header = table.getTableHeader();

      // do not allow re-ordering
      header.setReorderingAllowed(false);

      table.getColumnModel().getColumn(1).setCellRenderer(new LeftClippingCellRenderer());
      table.getColumnModel().getColumn(2).setCellRenderer(new LeftClippingCellRenderer());
      table.getColumnModel().getColumn(3).setCellRenderer(new LeftClippingCellRenderer());
      
      // call method to show the table (truncated if necessary)
      showTable(table,tableReport.getRealRowCount());
    }
  }

  /**
   * This removes the prefix only at the start, so "HLAobjectRoot.A.B" becomes "A.B". Null and
   * other strings are returned as they are.
   */
  private Object stripRootPrefix(String input)
  {
    // see if the input starts with the object root prefix
    if (input != null && input.startsWith("HLAobjectRoot."))
    {
      return input.substring("HLAobjectRoot.".length());
    }
    else
    {
      return input;
    }
  }

  /**
   * Every row must have at least one element, and element 0 must parse as an int. Otherwise the
   * exception leaves handleReport and no table is shown. An empty input gives an empty result.
   */
  private Object[][] toRowData(String[][] tableData)
  {
    Object[][] toReturn = new Object[tableData.length][];

    for (int i=0; i < tableData.length; i++)
    {
      String[] theRow = tableData[i];
      Object[] newRow = new Object[theRow.length];

      // convert the first column to an integer
      newRow[0] = Integer.parseInt(theRow[0]);

      // copy the other columns as strings
      for (int j=1; j < theRow.length; j++)
      {
        newRow[j] = theRow[j];
      }

      toReturn[i] = newRow;
    }

    return toReturn;
  }

  public void handleUpdate(UpdateNotification notify)
  {
    switch(notify.getType())
    {
      // Type 5 notifications carry a ModelFederate. The panel removes itself from its parent only
      // when that federate is the same object as its own.
      case ModelCRC.FEDERATE_REMOVED:
        // get the object
        ModelFederate destroyed = (ModelFederate)notify.getData();

        if (destroyed == _federateData.getFederate())
        {
          // destroy this tab
          this.getParent().remove(this);
        }
        break;
    }

  }

  //----------------------------------------------------------
  //                     STATIC METHODS
  //----------------------------------------------------------
  public static class ViewConfig
  {
    private int totalWidth;
    /**
     * There is one width per table column. The column model listener overwrites these entries.
     */
    private int[] columnWidths = new int[4];
    private int[] fixedWidths = new int[2];

    private ViewConfig()
    {
      this.totalWidth = 200;
      this.columnWidths[0] = 50;
      this.columnWidths[1] = 75;
      this.columnWidths[2] = 75;
      this.columnWidths[3] = 75;

      this.fixedWidths[0] = 150;
      this.fixedWidths[1] = 75;
    }
  }
}
