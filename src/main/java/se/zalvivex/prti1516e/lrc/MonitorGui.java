/*
 * Shows a Swing monitor window with two tabs, one for live federate statistics and one for the
 * settings the federate was started with, plus a tray icon where the platform has one. The
 * constructor takes a first statistics snapshot. show builds the window on the event thread and
 * starts a 500 ms timer whose refresh replaces the snapshot, recomputes the memory bar and
 * repaints every row. hide disposes the window, clears frame and removes the tray icon; the timer
 * sees the cleared frame on its next tick and stops itself.
 */
package se.zalvivex.prti1516e.lrc;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import se.zalvivex.prti1516e.swingutil.IconLoader;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

public class MonitorGui
{
	/**
	 * Read once from a system property; when true, show builds nothing, so tests can run without a
	 * display.
	 */
	private static final boolean	underTest		= Boolean.getBoolean("se.zalvivex.prti1516e.underTest");

	/**
	 * These label the rows of the statistics table, one per row; the empty entry at index 13 is
	 * the row whose value is a StatsHeaderLabel.
	 */
	private static final String[]	COLUMN_NAMES	= new String[] {
			"Federate type", "Federate name", "Federate id", "Federate host", "Federate port", "Memory",
			"Time constrained", "Time regulating", "Current time", "Greatest available logical time", "Requested time",
			"Total calls",
			"Total callbacks",
			"",
			"Callback queue size",
			"Average time in callback queue", "Maximum time in callback queue",
			"Average callback processing time",
			"Average calls/s", "Average callbacks/s" };

	private final MonitorGuiOwner			owner;
	private final MyFederate				federate;

	private AbstractTableModel				tableModel;
	private TrayIcon						trayIcon;
	private JFrame							frame;
	private FederateStats					stats;
	/**
	 * Shared between refresh, which sets its text and percent, and the table, which returns it for
	 * the memory row.
	 */
	private se.zalvivex.prti1516e.swing.ProgressValue	memoryUsage		= new se.zalvivex.prti1516e.swing.ProgressValue("", 0);
	/**
	 * Backs the memory bar in StatsCellRenderer, so setting its value in refresh moves the bar.
	 */
	private BoundedRangeModel				memoryRange		= new DefaultBoundedRangeModel();
	private final SettingsTableModel		settingsTableModel;
	/**
	 * Set only when the platform supports a tray, and used again later to remove the icon.
	 */
	protected SystemTray tray;

	public MonitorGui(
			MonitorGuiOwner owner, MyFederate federate, ImmutableMap<String, SettingsLoader.Value> settings)
	{
		this.owner = owner;
		this.federate = federate;
		// Taken at construction so that the table has values before the first refresh.
		stats = federate.getFederateStats(500);
		tableModel = new LrcDataTableModel();
		settingsTableModel = new SettingsTableModel(settings);
	}

	void onShow()
	{
	}

	/**
	 * Opens the window and the tray icon on the event thread, unless headless or under test. While
	 * the window exists its figures are refreshed every 500 ms.
	 */
	void show()
	{
		if (GraphicsEnvironment.isHeadless() || underTest)
			return;
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// The frame is created first because the tray icon reuses the frame's icon image.
				createFrame();
				createTrayIcon();
				new Timer(500, new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// hide clears frame, so the timer ends itself on the first tick after the
						// window is gone.
						if (frame == null)
							((Timer) e.getSource()).stop();
						else
							refresh();
					}
				}).start();
			}
		});
	}

	/**
	 * Runs on the event thread after any pending show, so a window still being built is closed too.
	 */
	void shutdown()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				hide();
			}
		});
	}

	private void refresh()
	{
		stats = federate.getFederateStats(500);
		// Whole percent of used over maximum memory; Math.max keeps a zero maximum from dividing
		// by zero. For 256 MB used of 1024 MB the result is 25.
		int percent = (int) (stats.getUsedMemory() * 100 / Math.max(1, stats.getMaxMemory()));
		// Shifting right by 20 divides by 1048576, so 268435456 shows as 256.
		memoryUsage.set((stats.getUsedMemory() >> 20) + " MB of " + (stats.getMaxMemory() >> 20) + " MB", percent);
		memoryRange.setValue(memoryUsage.getPercent());
		// Marks every row as changed so the table pulls fresh values from the new snapshot.
		tableModel.fireTableRowsUpdated(0, COLUMN_NAMES.length - 1);
	}

	private void createFrame()
	{
		JTable statsTable = new JTable(tableModel);
		statsTable.setDefaultRenderer(Object.class, new StatsCellRenderer());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Federate", new JScrollPane(statsTable));
		tabs.addTab("Settings", new JScrollPane(new JTable(settingsTableModel)));
		frame = new JFrame("LRC Monitor");
		// Closing only hides the window, so frame stays set, the timer keeps refreshing and the
		// tray icon can show the window again.
		frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		frame.setIconImage(IconLoader.load("pRTI-LRC-small16.png").getImage());
		frame.getContentPane().add(tabs);
		frame.setSize(520, 440);
		frame.setVisible(true);
	}

	/**
	 * Only where the platform has a system tray; the icon brings the window back after it was closed.
	 */
	private void createTrayIcon()
	{
		if (!SystemTray.isSupported())
			return;
		tray = SystemTray.getSystemTray();
		trayIcon = new TrayIcon(frame.getIconImage(), "LRC Monitor");
		trayIcon.setImageAutoSize(true);
		trayIcon.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (frame != null)
				{
					frame.setVisible(true);
					frame.toFront();
				}
			}
		});
		try
		{
			tray.add(trayIcon);
		}
		catch (AWTException e)
		{
			// With trayIcon left null, removeTrayIcon has nothing to remove.
			trayIcon = null;
		}
	}

	private void removeTrayIcon()
	{
		if (trayIcon != null)
		{
			tray.remove(trayIcon);
			trayIcon = null;
		}
	}

	void hide()
	{
		if (frame != null)
		{
			frame.setVisible(false);
			frame.dispose();
			// Clearing frame lets a later show build a new window and stops the refresh timer.
			frame = null;
		}
		removeTrayIcon();
	}

	/**
	 * Two-column table: column 0 takes its label from COLUMN_NAMES and column 1 reads the matching
	 * statistic from the latest snapshot.
	 */
	private class LrcDataTableModel extends AbstractTableModel
	{
		@Override
		public String getColumnName(int column)
		{
			switch (column)
			{
			case 0:
				return "Thing";
			case 1:
				return "Value";
			default:
				return "";
			}
		}

		@Override
		public int getRowCount()
		{
			return COLUMN_NAMES.length;
		}

		@Override
		public int getColumnCount()
		{
			return 2;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			if (column == 0)
				return COLUMN_NAMES[row];
			if (column == 1)
				switch (row)
				{
				case 0:
					return stats.getFederateType();
				case 1:
					return stats.getFederateName();
				case 2:
					return stats.getFederateId();
				case 3:
					return stats.getFederateHost();
				case 4:
					return stats.getFederatePort();
				case 5:
					// The ProgressValue object itself is returned so the renderer draws it as a
					// bar.
					return memoryUsage;
				case 6:
					return stats.isTimeConstrained();
				case 7:
					return stats.isTimeRegulating();
				case 8:
					return stats.getTime();
				case 9:
					return stats.getGALT();
				case 10:
					return stats.getRequestedTime();
				case 11:
					return stats.getTotalCalls();
				case 12:
					return stats.getTotalCallbacks();
				case 13:
					// Returning a StatsHeaderLabel makes the renderer draw this row in bold.
					return new StatsHeaderLabel("    1s    10s    60s");
				case 14:
					return stats.getCallbackQueueSize();
				case 15:
					return stats.getAverageTimeInCallbackQueue();
				case 16:
					return stats.getMaximumTimeInCallbackQueue();
				case 17:
					return stats.getAverageCallbackProcessingTime();
				case 18:
					return stats.getAverageCallsPerSecond();
				case 19:
					return stats.getAverageCallbacksPerSecond();
				default:
					return "";
				}
			else
				return null;
		}
	}

	/**
	 * The value column is monospaced, so the three averages line up under the StatsHeaderLabel,
	 * which is drawn bold; the memory value is drawn as a bar over memoryRange.
	 */
	private class StatsCellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Built on the shared memoryRange, so values set by refresh move this bar.
		 */
		private final JProgressBar memoryBar = new JProgressBar(memoryRange);

		@Override
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// The bar is returned as is, without the selection or focus styling of other cells.
			if (value instanceof se.zalvivex.prti1516e.swing.ProgressValue)
			{
				memoryBar.setStringPainted(true);
				memoryBar.setString(value.toString());
				return memoryBar;
			}
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			c.setFont(column == 0 ? table.getFont() : new Font(Font.MONOSPACED,
					value instanceof StatsHeaderLabel ? Font.BOLD : Font.PLAIN, table.getFont().getSize()));
			return c;
		}
	}

	/**
	 * Three-column view of the settings map, showing each setting's name, its value and the source
	 * of that value.
	 */
	private class SettingsTableModel extends AbstractTableModel
	{

		private final ImmutableMap<String, SettingsLoader.Value>	_settings;
		private final List<String>					_sortedNames;

		public SettingsTableModel(ImmutableMap<String, SettingsLoader.Value> settings)
		{
			_settings = settings;
			// Names are copied and sorted once, case-insensitively, so the row order stays fixed
			// for the life of the table.
			_sortedNames = Lists.newArrayList(_settings.keySet());
			Collections.sort(_sortedNames, String.CASE_INSENSITIVE_ORDER);
		}

		@Override
		public String getColumnName(int column)
		{
			switch (column)
			{
			case 0:
				return "Setting";
			case 1:
				return "Value";
			case 2:
				return "Source";
			default:
				return "";
			}
		}

		@Override
		public int getRowCount()
		{
			return _sortedNames.size();
		}

		@Override
		public int getColumnCount()
		{
			return 3;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			if (column == 0)
			{
				return _sortedNames.get(row);
			}
			else if (column == 1)
			{
				String key = _sortedNames.get(row);
				// Each lookup goes through the sorted name, so a given row always shows the same
				// setting.
				return _settings.get(key).getValue();
			}
			else if (column == 2)
			{
				String key = _sortedNames.get(row);
				return _settings.get(key).getSource();
			}
			else
			{
				return null;
			}
		}
	}
}
