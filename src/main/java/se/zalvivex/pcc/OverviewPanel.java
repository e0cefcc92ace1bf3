/*
 * Shows a Swing overview of the local host: host name, operating system, CPU, memory and IP
 * addresses, the federates running on it, and an event log. Two LiveLists feed it: the federate
 * list backs a list model that keeps a shadow copy updated on the event dispatch thread, and its
 * insertions and removals also trigger a refresh of the system info labels, while the error log
 * backs a sortable event table. A Swing timer polls the trace directory size through a SwingWorker
 * while the panel is displayable. Double clicks, the checkbox and the details button are forwarded
 * to the ControlCenterCallbacks controller.
 */
package se.zalvivex.pcc;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.hyperic.sigar.CpuInfo;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.NetInfo;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;
import org.jetbrains.annotations.Nullable;

import se.zalvivex.graphServer.GraphServer;
import se.zalvivex.prti1516e.collections.LiveList;
import se.zalvivex.prti1516e.collections.RowChangeListener;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.swing.DescriptionToolTipCellRenderer;
import se.zalvivex.prti1516e.swingutil.TableSorter;
import se.zalvivex.prti1516e.util.gui.DateCellRenderer;
import se.zalvivex.prti1516e.util.gui.LevelCellRenderer;
import se.zalvivex.prti1516e.util.gui.ToolTipCellRenderer;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;

public class OverviewPanel extends JPanel implements PropertyChangeListener {

    /**
     * Date pattern for the event table's time column; the reference itself is handed to the
     * DateCellRenderer in configureEventTable.
     */
    private AtomicReference<SimpleDateFormat> _formatter =
	new AtomicReference<SimpleDateFormat>(new SimpleDateFormat("yy/MM/dd HH:mm:ss"));

    private final ControlCenterCallbacks _controller;
    private final LiveList<FederateModel> _federateLiveList;
    private final LiveList<LogEvent> _errorLog;
    /**
     * Kept in a field so updateFederateTime can pass the time to the renderer that draws the
     * federate rows.
     */
    protected FederateListCellRenderer _federateListCellRenderer;
    private ListModel _federatesListModel;
    private TableModel _errorsTableModel;
    /**
     * Header borrowed from a throwaway JTable and shown as the column header of the federate
     * list's scroll pane.
     */
    protected JTableHeader _tableHeader;
    private JButton _btnShowDetails;
    private JTable _eventTable;
    private JList _federatesList;
    private JLabel _lblComputerIcon;
    private JLabel _lblCpuAndMemory;
    private JLabel _lblEvents;
    private JLabel _lblFederates;
    private JLabel _lblHostName;
    private JLabel _lblIpAddresses;
    private JLabel _lblOsVersion;
    private JLabel _lblTraceDirSize;
    private JCheckBox checkboxOpenAutomatically;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    /**
     * Calls updateTraceDirSize on each tick; started by the constructor and addNotify, stopped by
     * removeNotify.
     */
    private Timer _traceDirSizeUpdateTimer;

    /**
     * Both models must be built before initComponents, because createEventTable and
     * createFederatesList read the model fields.
     */
    public OverviewPanel(
	ControlCenterCallbacks controller,
	LiveList<FederateModel> federateList,
	LiveList<LogEvent> errorLog) {
	_controller = controller;
	_federateLiveList = federateList;
	_errorLog = errorLog;
	_errorsTableModel = new ErrorsTableModel(_errorLog);
	_federatesListModel = new FederatesListModel(_federateLiveList);
	initComponents();

	// Keeps the Show details button enabled only while a federate is selected; initComponents
	// creates it disabled.
	_federatesList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		_btnShowDetails.setEnabled(_federatesList.getSelectedValue() != null);
	    }
	});

	initTableHeader();
	jScrollPane3.invalidate();

	// Only insertions and removals change the federate count shown in the header label, so row
	// changes are ignored here.
	_federateLiveList.addListener(new RowChangeListener() {
	    @Override
	    public void notifyRowsWereInserted(int firstRow, int lastRow) {
		// refreshSystemInfo sets Swing labels, so it is queued onto the event dispatch thread
		// instead of running in the notifying thread.
		SwingUtilities.invokeLater(new Runnable() {
		    @Override
		    public void run() {
			refreshSystemInfo();
		    }
		});
	    }

	    @Override
	    public void notifyRowsWereRemoved(int firstRow, int lastRow) {
		SwingUtilities.invokeLater(new Runnable() {
		    @Override
		    public void run() {
			refreshSystemInfo();
		    }
		});
	    }

	    @Override
	    public void notifyRowsWereChanged(int firstRow, int lastRow) {
	    }
	});

	// Ten seconds between size updates, with the first one after one second.
	int delay = 10000;
	_traceDirSizeUpdateTimer = new Timer(delay, new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		updateTraceDirSize();
	    }
	});
	_traceDirSizeUpdateTimer.setInitialDelay(1000);
	_traceDirSizeUpdateTimer.start();
    }

    /**
     * The trace size timer runs only while the panel is displayable: it stops when the window is
     * disposed and starts again when the panel is shown again.
     */
    @Override
    public void addNotify() {
	super.addNotify();
	_traceDirSizeUpdateTimer.start();
    }

    @Override
    public void removeNotify() {
	super.removeNotify();
	_traceDirSizeUpdateTimer.stop();
    }

    /**
     * Starts a background task to update the status label showing the
     * size of the trace directory.
     */
    private void updateTraceDirSize() {
	// doInBackground computes the size off the event dispatch thread; done then runs on the event
	// dispatch thread and may safely update the label.
	new SwingWorker<Long, Void>() {
	    protected Long computeTraceDirSize() throws Exception {
		// A new Sigar instance per run, closed in the finally block whether the size lookup
		// succeeds or throws.
		Sigar sigar = new Sigar();
		try {
		    String dir = traceDirPath();
		    // A missing trace directory counts as zero bytes, so the label then reads "0 MB".
		    if (new File(dir).exists()) {
			return sigar.getDirUsage(dir).getDiskUsage();
		    } else {
			return 0L;
		    }
		} finally {
		    sigar.close();
		}
	    }

	    private String traceDirPath() {
		// The directory under the user's home, e.g. home/prti1516e/trace; the same path becomes
		// the label's tooltip.
		return System.getProperty("user.home") + File.separator + "prti1516e" + File.separator + "trace";
	    }

	    @Override
	    protected void done() {
		try {
		    // The usage is treated as bytes: 3,221,225,472 bytes is 3072 MB, which is at least
		    // 1000, and 3.0 GB, under 10, so the text is "3.0 GB"; 500 MB gives "500 MB" and 25 GB
		    // gives "25 GB".
		    double megabytes = Long.valueOf(get()).floatValue() / 1024 / 1024;
		    double gigabytes = megabytes / 1024;
		    String sizeText;
		    if (megabytes < 1000) {
			sizeText = String.format("%.0f MB", megabytes);
		    } else if (gigabytes < 10) {
			sizeText = String.format("%.1f GB", gigabytes);
		    } else {
			sizeText = String.format("%.0f GB", gigabytes);
		    }

		    // Sizes above 20 GB are painted red as a warning; everything else is black.
		    if (gigabytes > 20) {
			_lblTraceDirSize.setForeground(Color.RED);
		    } else {
			_lblTraceDirSize.setForeground(Color.BLACK);
		    }
		    _lblTraceDirSize.setText(String.format("Total trace directory size: %s", sizeText));
		    _lblTraceDirSize.setToolTipText(traceDirPath());
		} catch (InterruptedException e) {
		} catch (ExecutionException e) {
		    // A failure inside the background computation replaces the size with the exception's
		    // message; an interruption leaves the label unchanged.
		    _lblTraceDirSize.setText(String.format("Total trace directory size: %s", e.getMessage()));
		}
	    }

	    @Override
	    protected Long doInBackground() throws Exception {
		return computeTraceDirSize();
	    }
	}.execute();
    }

    private JList createFederatesList() {
	JList federatesList = new JList(_federatesListModel);

	GraphServer graphServer = new GraphServer();

	// The renderer is stored so updateFederateTime can reach it after construction.
	_federateListCellRenderer = new FederateListCellRenderer();
	federatesList.setCellRenderer(_federateListCellRenderer);

	return federatesList;
    }

    public JTable createEventTable() {
	// TableSorter builds the table around the errors model so the event log can be sorted.
	JTable table = TableSorter.createTable(_errorsTableModel);
	return table;
    }

    /**
     * Column 0 holds the level icon, 1 the time and 2 the message; columns are looked up by the
     * model's column names, so the table must use those names.
     */
    private void configureEventTable() {
	TableModel tableModel = _errorsTableModel;
	AtomicReference<SimpleDateFormat> formatter = _formatter;
	JTable table = _eventTable;

	table.getColumn(tableModel.getColumnName(0)).setMaxWidth(20);
	table.getColumn(tableModel.getColumnName(1)).setPreferredWidth(75);
	table.getColumn(tableModel.getColumnName(2)).setPreferredWidth(300);

	table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	table.getTableHeader().setReorderingAllowed(false);
	// Preferred visible area of 300 by 250 pixels before the layout stretches it.
	table.setPreferredScrollableViewportSize(new Dimension(300, 250));

	DescriptionToolTipCellRenderer errorTipRenderer = new DescriptionToolTipCellRenderer();
	ToolTipCellRenderer messageRenderer = new ToolTipCellRenderer(2);
	// The DateCellRenderer reads the shared formatter reference, so the time column follows the
	// pattern held in _formatter.
	DateCellRenderer timeRenderer = new DateCellRenderer(formatter, 2);

	table.getColumn(tableModel.getColumnName(0)).setCellRenderer(new LevelCellRenderer());
	table.getColumn(tableModel.getColumnName(1)).setCellRenderer(timeRenderer);
	table.getColumn(tableModel.getColumnName(2)).setCellRenderer(errorTipRenderer);

	table.setRowHeight(18);
	table.setShowGrid(false);
	// With the grid hidden, rows are separated by a one pixel gap and columns touch.
	table.setIntercellSpacing(new Dimension(0, 1));
	table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    /**
     * Passes the given time to the federate list renderer and repaints the list.
     * @param simTime the time to show
     */
    void updateFederateTime(long simTime) {
	// The renderer is created during construction in createFederatesList, so it exists by the time
	// this can be called.
	_federateListCellRenderer.setTimestamp(simTime);
	_federatesList.repaint();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    void refreshSystemInfo() {
	int size = _federateLiveList.size();
	// Chooses the singular only for exactly one: 1 gives "(1 federate)", 0 or 3 give "(0
	// federates)" or "(3 federates)".
	String federateString = size == 1 ? "federate" : "federates";
	_lblFederates.setText("Federates on this host (" + size + " " + federateString + ")");

	OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();

	_lblOsVersion.setText(System.getProperty("os.name") + ", version " + System.getProperty("os.version"));

	// Interim text from the JVM such as "amd64 x 8"; overwritten below with Sigar's CPU and memory
	// text when that lookup succeeds.
	_lblCpuAndMemory.setText(bean.getArch() + " x " + bean.getAvailableProcessors());

	// Use to set the correct local host name
	Sigar sigar = new Sigar();
	try {
	    NetInfo netInfo = sigar.getNetInfo();
	    _lblHostName.setText(netInfo.getHostName());

	    // Only the first CPU entry is described; the speed is converted from MHz, e.g. 2400
	    // becomes "2.4 GHz", and the RAM is treated as megabytes, e.g. 16384 becomes "16 GB".
	    CpuInfo cpuInfo = sigar.getCpuInfoList()[0];
	    Mem memory = sigar.getMem();
	    long ram = memory.getRam();
	    String cpuAndMemoryInfo = String.format("%s %s@%.1f GHz, %.0f GB",
		cpuInfo.getVendor(),
		cpuInfo.getModel(),
		cpuInfo.getMhz() / 1000.0,
		ram / 1024.0);
	    _lblCpuAndMemory.setText(cpuAndMemoryInfo);

	    InetAddress[] inetAddrs = LocalAddressResolver.getLocalAddressesMatching("VMnet[0-9],VirtualBox,vboxnet");
	    String ipAddrs = Joiner.on(", ").skipNulls().join(
		Iterables.transform(Arrays.asList(inetAddrs), new Function<InetAddress, String>() {
		    @Override
		    public String apply(@Nullable InetAddress input) {
			return input.getHostAddress();
		    }
		}));
	    _lblIpAddresses.setText(ipAddrs);
	} catch (SigarException e) {
	    // On a Sigar failure the labels keep whatever was set before the failing call, and the
	    // stack trace is printed.
	    e.printStackTrace();
	} catch (UnsatisfiedLinkError e) {
	    // Without Sigar's native library the JVM's OS and processor texts stay shown; the host name
	    // and address labels keep their placeholder texts.
	    System.err.println("Host information unavailable: " + e.getMessage());
	} catch (UnknownHostException e) {
	    e.printStackTrace();
	} finally {
	    // The native Sigar handle is released on every path, including the caught errors.
	    sigar.close();
	}
    }

    @SuppressWarnings("all")
    private void initComponents() {

	_lblComputerIcon = new JLabel();
	_lblHostName = new JLabel();
	_lblFederates = new JLabel();
	_lblEvents = new JLabel();
	jScrollPane1 = new JScrollPane();
	_eventTable = createEventTable();
	_lblOsVersion = new JLabel();
	_lblCpuAndMemory = new JLabel();
	_lblIpAddresses = new JLabel();
	jScrollPane3 = new JScrollPane();
	_federatesList = createFederatesList();
	_lblTraceDirSize = new JLabel();
	checkboxOpenAutomatically = new JCheckBox();
	_btnShowDetails = new JButton();

	// The computer icon is loaded from the classpath next to this class's package.
	_lblComputerIcon.setIcon(new ImageIcon(getClass().getResource("/se/zalvivex/pcc/Computer.png")));

	// The host name is shown bold and four points larger than the label's default font.
	_lblHostName.setFont(_lblHostName.getFont()
	    .deriveFont(_lblHostName.getFont().getStyle() | Font.BOLD,
		_lblHostName.getFont().getSize() + 4));
	// Placeholder text until refreshSystemInfo sets the real host name.
	_lblHostName.setText("workstation.example ");

	_lblFederates.setText("Federates on this host");

	_lblEvents.setLabelFor(_eventTable);
	_lblEvents.setText("Event log:");

	_eventTable.setModel(_errorsTableModel);
	_eventTable.setFillsViewportHeight(true);
	configureEventTable();
	_eventTable.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent e) {
		handleEventTableClick(e);
	    }
	});
	jScrollPane1.setViewportView(_eventTable);

	_lblOsVersion.setText("<Operating system and version>");

	_lblCpuAndMemory.setText("<CPU and Memory>");

	_lblIpAddresses.setText("jLabel1");

	_federatesList.setModel(_federatesListModel);
	// Single selection so the double click and the Show details button always act on exactly one
	// federate.
	_federatesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	_federatesList.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent e) {
		handleFederateClick(e);
	    }
	});
	jScrollPane3.setViewportView(_federatesList);

	initTableHeader();

	_lblTraceDirSize.setText("Total trace directory size: ---");

	// The box starts selected; this panel informs the controller only when the user toggles it.
	checkboxOpenAutomatically.setSelected(true);
	checkboxOpenAutomatically.setText("Open message windows automatically");
	checkboxOpenAutomatically.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		handleAutoOpenToggle(evt);
	    }
	});

	_btnShowDetails.setText("Show details...");
	_btnShowDetails.setEnabled(false);
	_btnShowDetails.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		handleShowDetails(evt);
	    }
	});

	// Horizontally every row spans the panel: icon plus host labels with the trace size pushed
	// right, the federate label with the button pushed right, the federate list, the events label
	// with the checkbox pushed right, and the event table.
	GroupLayout layout = new GroupLayout(this);
	this.setLayout(layout);
	layout.setHorizontalGroup(
	    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		    .addContainerGap()
		    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jScrollPane3)
			.addComponent(jScrollPane1)
			.addGroup(layout.createSequentialGroup()
			    .addComponent(_lblComputerIcon)
			    .addGap(18, 18, 18)
			    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(_lblOsVersion)
					.addComponent(_lblCpuAndMemory)
					.addComponent(_lblIpAddresses)
				    )
				    .addGap(0, 0, Short.MAX_VALUE)
				)
				.addGroup(layout.createSequentialGroup()
				    .addComponent(_lblHostName)
				    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				    .addComponent(_lblTraceDirSize)
				)
			    )
			)
			.addGroup(layout.createSequentialGroup()
			    .addComponent(_lblEvents)
			    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    .addComponent(checkboxOpenAutomatically)
			)
			.addGroup(layout.createSequentialGroup()
			    .addComponent(_lblFederates)
			    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    .addComponent(_btnShowDetails)))
		    .addContainerGap()
		)
	);
	// Vertically the federate list prefers 198 pixels and the event table 161, and both grow with
	// the panel while the labels keep their height.
	layout.setVerticalGroup(
	    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		    .addContainerGap()
		    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(_lblComputerIcon)
			.addGroup(layout.createSequentialGroup()
			    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(_lblHostName)
				.addComponent(_lblTraceDirSize)
			    )
			    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			    .addComponent(_lblOsVersion)
			    .addGap(3, 3, 3)
			    .addComponent(_lblCpuAndMemory)
			    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    .addComponent(_lblIpAddresses)
			)
		    )
		    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
			.addComponent(_lblFederates)
			.addComponent(_btnShowDetails))
		    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
		    .addGap(18, 18, 18)
		    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(_lblEvents)
			.addComponent(checkboxOpenAutomatically)
		    )
		    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
		    .addContainerGap()
		)
	);
    }

    private void initTableHeader() {
	// A one-row, four-column table exists only to supply a header labelling the federate list; the
	// table itself is never shown.
	_tableHeader = new JTable(new String[][] {new String[4]},
	    new String[] {"Federate", "Call rate", "Callback rate", "Callback queue"})
	    .getTableHeader();
	// Column widths depend on the list's width, so they are recomputed whenever the list is shown
	// or resized.
	_federatesList.addComponentListener(new ComponentAdapter() {
	    @Override
	    public void componentShown(ComponentEvent e) {
		resizeFederateColumns();
	    }

	    @Override
	    public void componentResized(ComponentEvent e) {
		resizeFederateColumns();
	    }
	});
	jScrollPane3.setColumnHeaderView(_tableHeader);
	resizeFederateColumns();
    }

    /**
     * The three rate columns get a fixed 110 pixels each and the federate name column takes what
     * remains, e.g. a 600 pixel list leaves 600 - 330 = 270.
     */
    private void resizeFederateColumns() {
	int width = 110;
	TableColumnModel columnModel = _tableHeader.getColumnModel();
	configureColumn(columnModel.getColumn(1), width, width, width);
	configureColumn(columnModel.getColumn(2), width, width, width);
	configureColumn(columnModel.getColumn(3), width, width, width);
	int remaining = _federatesList.getWidth() - 3 * width;
	configureColumn(columnModel.getColumn(0), remaining, remaining, remaining);
	_tableHeader.resizeAndRepaint();
    }

    /**
     * Equal minimum and maximum lock the column's width and disable user resizing; every call in
     * this class passes equal values.
     */
    private void configureColumn(TableColumn column, int min, int max, int pref) {
	column.setMinWidth(min);
	column.setMaxWidth(max);
	if (min == max) {
	    column.setResizable(false);
	}
	column.setPreferredWidth(pref);
    }

    /**
     * Swing reads only the shadow copy, which is changed only inside invokeLater runnables that
     * each fire the matching list event, so the JList never sees an index that its events have not
     * announced.
     */
    private class FederatesListModel extends AbstractListModel {
	private final LiveList<FederateModel> _federateList;
	protected final ArrayList<FederateModel> _shadowCopy = Lists.newArrayList();

	public FederatesListModel(LiveList<FederateModel> federateList) {
	    _federateList = federateList;

	    RowChangeListener listener = new RowChangeListener() {
		@Override
		public void notifyRowsWereInserted(final int first, final int last) {
		    // Collect the inserted rows now; the model is updated later on the event dispatch thread
		    final List<FederateModel> added = Lists.newArrayListWithExpectedSize(last - first + 1);
		    // Inserted rows are copied at notification time; for first 2 and last 4 three
		    // federates are copied.
		    for (int i = first; i <= last; i++) {
			added.add(_federateList.get(i));
		    }

		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
			    // Inserted at the same index as in the LiveList, so later notifications' indices
			    // line up with the shadow copy.
			    _shadowCopy.addAll(first, added);
			    fireIntervalAdded(FederatesListModel.this, first, last);
			}
		    });
		}

		@Override
		public void notifyRowsWereRemoved(final int first, final int last) {
		    // Don't bother remembering the removed elements
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
			    for (int i = first; i <= last; i++) {
				// Removing at index first repeatedly drops the whole range because later elements
				// shift down; first 2 and last 4 removes three times at index 2.
				_shadowCopy.remove(first);
			    }
			    fireIntervalRemoved(FederatesListModel.this, first, last);
			}
		    });
		}

		@Override
		public void notifyRowsWereChanged(final int first, final int last) {
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
			    // The shadow copy keeps its references for changed rows; listeners are only told
			    // to redraw the range.
			    fireContentsChanged(FederatesListModel.this, first, last);
			}
		    });
		}
	    };

	    // Prepare the model. The list changes and notifies under its own lock, so holding it here
	    // makes each federate either copied below or reported to the listener afterwards, never both.
	    synchronized (federateList) {
		// Adding the listener and copying under the same lock that guards the list's changes keeps
		// the initial copy and later notifications from overlapping.
		_federateList.addListener(listener);
		for (int i = 0; i < _federateList.size(); i++) {
		    _shadowCopy.add(_federateList.get(i));
		}
	    }
	}

	@Override
	public int getSize() {
	    // Size and elements come from the shadow copy, not the LiveList.
	    return _shadowCopy.size();
	}

	@Override
	public Object getElementAt(int index) {
	    return _shadowCopy.get(index);
	}
    }

    /**
     * A double click on an event row opens an error window with that row's time from column 1 and
     * message from column 2.
     */
    private void handleEventTableClick(MouseEvent e) {
	if (e.getClickCount() == 2) {
	    JTable target = (JTable) e.getSource();
	    int row = target.getSelectedRow();
	    int column = target.getSelectedColumn();
	    if (row != -1) {
		Date time = (Date) target.getValueAt(row, 1);
		String text = (String) target.getValueAt(row, 2);
		_controller.showErrorWindow(text, time);
	    }
	}
    }

    private void handleFederateClick(MouseEvent e) {
	// The selected federate is taken from the list's own model.
	if (e.getClickCount() == 2) {
	    JList target = (JList) e.getSource();
	    int index = target.getSelectedIndex();
	    if (index != -1) {
		_controller.openFederateFrame((FederateModel) target.getSelectedValue());
	    }
	}
    }

    private void handleAutoOpenToggle(ActionEvent e) {
	// Passes the checkbox's new state to the controller.
	_controller.setOpenMessageWindow(checkboxOpenAutomatically.isSelected());
    }

    private void handleShowDetails(ActionEvent e) {
	// Does the same as a double click on the federate list.
	int index = _federatesList.getSelectedIndex();
	if (index != -1) {
	    _controller.openFederateFrame((FederateModel) _federatesList.getSelectedValue());
	}
    }
}
