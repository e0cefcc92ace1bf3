package se.zalvivex.prti1516e.model;

/**
 * A report shown as a table. The row data may be cut short; the real row count says how many rows
 * there were.
 */
public class TableReport extends Report
{
    static final long serialVersionUID = 5318190244617353027L;

    private final String _federateType;
    private final int _realRowCount;
    private final String[][] _rowData;
    private final String[] _columnHeaders;

    public TableReport(String federationName, String federateType, int federateId, int realRowCount,
                       String[][] rowData, String[] columnHeaders)
    {
        super(federationName, federateId);
        _federateType = federateType;
        _realRowCount = realRowCount;
        _rowData = rowData;
        _columnHeaders = columnHeaders;
    }

    public int getRealRowCount()
    {
        return _realRowCount;
    }

    public String[][] getRowData()
    {
        return _rowData;
    }

    public String[] getColumnHeaders()
    {
        return _columnHeaders;
    }
}
