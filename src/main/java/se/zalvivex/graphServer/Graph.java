package se.zalvivex.graphServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * A small line graph of one sliding window of samples. update(width, height) sets the size of the
 * image that getImage(time) draws; the vertical scale follows the largest value shown.
 */
public class Graph {

  private final SlidingWindowStats stats;
  private final Color color;
  private int width = 100;
  private int height = 35;

  Graph(SlidingWindowStats stats, Color color) {
    this.stats = stats;
    this.color = color;
  }

  public void record(long time, int value) {
    stats.record(time, value);
  }

  public void update(int width, int height) {
    this.width = Math.max(1, width);
    this.height = Math.max(1, height);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /**
   * Draws the window as it stands at the given time (0: at the last sample).
   */
  public Image getImage(long time) {
    WindowSnapshot snapshot = stats.snapshot(time);
    float[] values = snapshot.getValues();
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    try {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      float max = Math.max(1f, snapshot.getMax());
      int n = values.length;
      if (n < 2) {
        return image;
      }
      g.setColor(color);
      int prevX = -1;
      int prevY = -1;
      for (int i = 0; i < n; i++) {
        if (!snapshot.isPresent(i)) {
          prevX = -1;
          continue;
        }
        int x = i * (width - 1) / (n - 1);
        int y = height - 1 - Math.round(values[i] / max * (height - 1));
        if (prevX >= 0) {
          g.drawLine(prevX, prevY, x, y);
        } else {
          g.fillRect(x, y, 1, 1);
        }
        prevX = x;
        prevY = y;
      }
    } finally {
      g.dispose();
    }
    return image;
  }
}
