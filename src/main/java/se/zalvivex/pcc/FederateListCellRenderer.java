/*
 * Paints one fixed 400x60 list cell per federate. A Swing list calls getListCellRendererComponent,
 * which copies the cell's model, stats and graphs into fields and returns this same component,
 * which is then painted, so those fields carry each cell's state between the two calls.
 * paintComponent clears the cell and hands the name, status dots and three mini graphs to
 * drawFederateDetails. It then washes a lost federate with translucent white and draws either a
 * dashed selection border or a separator line. setTimestamp supplies the time the graphs render
 * at, except for lost federates, which use their lost time.
 */
package se.zalvivex.pcc;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import se.zalvivex.graphServer.Graph;
import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.DateFormats;

class FederateListCellRenderer extends JComponent implements ListCellRenderer {

	private static final float[] dashPattern = {1};
	private static final BasicStroke dashStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dashPattern, 0);
	private final Font _smallFixedFont;
	private Font _bigFont;
	private Font _mediumFont;
	private Font _smallFont;
	private FederateModel _federateModel;
	private FederateStats _federateStats;
	private Graph _callsGraph;
	private Graph _callbacksGraph;
	private Graph _queueGraph;
	private Graph _memGraph;
	/**
	 * Time passed to each graph's getImage for federates that are not lost; set from outside
	 * through setTimestamp.
	 */
	protected long _timestamp;
	private final ImageIcon _redIcon;
	private final ImageIcon _greenIcon;
	/**
	 * Index and selection flag of the last cell configured, read by paintComponent to choose
	 * between border and separator.
	 */
	private int _index;
	private boolean _selected;

	public FederateListCellRenderer() {
		setMinimumSize(new Dimension(400, 60));
		setMaximumSize(new Dimension(400, 60));
		setPreferredSize(new Dimension(400, 60));
		_bigFont = new Font("SansSerif", Font.BOLD, 11);
		_mediumFont = new Font("SansSerif", Font.PLAIN, 11);
		_smallFont = new Font("SansSerif", Font.PLAIN, 9);
		_smallFixedFont = new Font("SansSerif", Font.PLAIN, 9);
		// Both icons are built once and shared by every cell painted.
		_redIcon = createStatusIcon(Color.RED);
		_greenIcon = createStatusIcon(Color.GREEN);
	}

	/**
	 * Clears an 8x8 ARGB image to fully transparent, then fills a circle inset by one pixel and
	 * outlines it in dark grey.
	 */
	private ImageIcon createStatusIcon(Color color) {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setBackground(new Color(0, 0, 0, 0));
		g2.clearRect(0, 0, image.getWidth(), image.getHeight());
		g2.setPaint(color);
		g2.fillOval(1, 1, image.getWidth() - 2, image.getHeight() - 2);
		g2.setPaint(Color.DARK_GRAY);
		g2.drawOval(1, 1, image.getWidth() - 2, image.getHeight() - 2);
		return new ImageIcon(image);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus) {
		_index = index;
		_selected = selected;
		// Any non-null value that is not a FederateModel throws ClassCastException here; a null
		// value clears every field so the cell paints the no-data message.
		_federateModel = (FederateModel) value;
		if (_federateModel != null) {
			_federateStats = _federateModel.getFederateStats();
			_callsGraph = _federateModel.getCallsGraph();
			_callbacksGraph = _federateModel.getCallbacksGraph();
			_queueGraph = _federateModel.getQueueGraph();
			_memGraph = _federateModel.getMemGraph();
		}
		else {
			_federateStats = null;
			_callsGraph = null;
			_callbacksGraph = null;
			_queueGraph = null;
			_memGraph = null;
		}
		// The same component is returned for every row, so it must be painted before the next call
		// overwrites these fields.
		return this;
	}

	@Override
	public void paintComponent(Graphics graphics) {
		// Fills the whole cell first so nothing from the previously painted row shows through.
		graphics.setColor(getBackground());
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(Color.black);
		Graphics2D g2d = (Graphics2D) graphics;

		drawFederateDetails(g2d);

		if (_federateModel != null && _federateModel.getState() == FederateModelState.Lost) {
			// At 65% opacity the white wash greys out everything already drawn for a lost
			// federate.
			AlphaComposite instance = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.65f); // set mode and opacity
			Composite composite = g2d.getComposite();
			g2d.setComposite(instance);
			graphics.setColor(Color.white);
			graphics.fillRect(0, 0, getWidth(), getHeight()); // fill the color.
			// Restores the previous composite so the border or separator below is drawn fully
			// opaque.
			g2d.setComposite(composite);
			graphics.setColor(Color.black);
		}
		if (_selected) {
			g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[]{2}, 0));
			g2d.drawRect(1, 1, getWidth() - 3, getHeight() - 2);
		}
		else if (_index != 0) {
			graphics.setColor(Color.GRAY);
			g2d.setStroke(new BasicStroke(1));
			g2d.drawLine(1, 0, getWidth() - 3, 0);
		}
	}

	private void drawFederateDetails(Graphics graphics) {
		// With no stats the method returns before touching the graphs, which are null when the
		// cell has no model.
		if (_federateStats == null) {
			graphics.drawString("No data received for this federate", 7, 27);
			return;
		}
		((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Font font = graphics.getFont();
		graphics.setFont(_bigFont);
		String federateName = _federateStats.getFederateName();
		String lostNote;
		// _federateModel is non-null here, because stats are only set together with a model.
		if (_federateModel.getState() == FederateModelState.Lost) {
			lostNote = "(Lost at " + DateFormats.format(new Date(_federateModel.getLostTime())) + ")";
		}
		else {
			lostNote = "";
		}

		if (federateName != null) {
			graphics.drawString(federateName + " " + lostNote, 7, 14);
			// Show the federate type
			String federateType = _federateStats.getFederateType();
			if (federateType.isEmpty()) {
				federateType = "<Unknown type>";
			}
			graphics.setFont(_mediumFont);
			graphics.drawString(federateType + " id = " + _federateStats.getFederateId(), 7, 27);
		}
		else {
			graphics.drawString(lostNote, 7, 14);
		}

		Color color = graphics.getColor();
		graphics.setFont(_smallFont);

		// Draw icons
		graphics.drawImage((_federateModel.isConnected() ? _greenIcon : _redIcon).getImage(), 7, 32, null);
		graphics.drawString("Connection", 17, 40);
		graphics.drawImage((_federateModel.isPerformanceOk() ? _greenIcon : _redIcon).getImage(), 7, 42, null);
		graphics.drawString("Performance", 17, 50);

		graphics.setColor(Color.BLACK);

		// Draw tracing if we are
		if (_federateStats.isTracingToFile()) {
			graphics.setColor(new Color(255, 255, 180));
			int traceX = 140;
			int traceY = 3;
			graphics.fillRoundRect(traceX, traceY, 35, 12, 12, 12);
			graphics.setColor(Color.BLACK);
			graphics.drawRoundRect(traceX, traceY, 35, 12, 12, 12);
			graphics.drawString("Trace", traceX + 7, traceY + 10);
		}

		// Draw the mini graphs
		graphics.setFont(_smallFixedFont);
		// For a 400-pixel cell this gives 70; each later graph starts 10 pixels past the previous
		// graph's width.
		int graphX = getWidth() - 300 - 30;

		// Redraw the images
		_callsGraph.update(100, 35);
		_callbacksGraph.update(100, 35);
		_queueGraph.update(100, 35);

		drawGraph(graphics, _callsGraph, graphX, 8);
		// Places the last-10 average right-aligned under the graph, formatted with grouping, for
		// example 12345 as "12,345 c/s" in an English locale.
		drawRightAlignedText(graphics, String.format("%,d c/s", Integer.valueOf(_federateStats.getAverageCallsPerSecond().getAverageLast10())), graphX + _callsGraph.getWidth(), 8 + _callsGraph.getHeight());

		graphX += _callsGraph.getWidth() + 10;
		drawGraph(graphics, _callbacksGraph, graphX, 8);
		drawRightAlignedText(graphics, String.format("%,d cb/s", Integer.valueOf(_federateStats.getAverageCallbacksPerSecond().getAverageLast10())), graphX + _callbacksGraph.getWidth(), 8 + _callbacksGraph.getHeight());

		graphX += _callbacksGraph.getWidth() + 10;
		drawGraph(graphics, _queueGraph, graphX, 8);
		drawRightAlignedText(graphics, String.format("%,d", Integer.valueOf(_federateStats.getCallbackQueueSize().getAverageLast10())), graphX + _queueGraph.getWidth(), 8 + _queueGraph.getHeight());

		graphics.setColor(Color.LIGHT_GRAY);

		// Puts back the colour and font saved earlier so paintComponent continues with its own
		// settings.
		graphics.setColor(color);
		graphics.setFont(font);
	}

	private void drawRightAlignedText(Graphics graphics, String text, int x, int y) {
		FontMetrics fontMetrics = graphics.getFontMetrics();
		// Subtracts the text width so it ends at x, and adds leading plus ascent so y is the top
		// of the text rather than its baseline.
		graphics.drawString(text, x - fontMetrics.stringWidth(text), y + fontMetrics.getLeading() + fontMetrics.getAscent());
	}

	private void drawGraph(Graphics graphics, Graph graph, int x, int y) {
		graphics.setColor(Color.LIGHT_GRAY);
		graphics.drawLine(x, y, x + graph.getWidth(), y);
		graphics.drawLine(x, y + graph.getHeight(), x + graph.getWidth(), y + graph.getHeight());

		long time;
		// A lost federate's graph stays frozen at the moment it was lost.
		if (_federateModel.getState() == FederateModelState.Lost) {
			time = _federateModel.getLostTime();
		}
		else {
			time = _timestamp;
		}
		graphics.drawImage(graph.getImage(time), x, y, new ImageObserver() {
			@Override
			public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height) {
				return true;
			}
		});
		graphics.setColor(Color.BLACK);
	}

	/**
	 * Needs to be called before repainting for the graphs of connected federates to advance.
	 */
	public void setTimestamp(long timestamp) {
		_timestamp = timestamp;
	}
}
