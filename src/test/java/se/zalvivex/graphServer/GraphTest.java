/*
 * Checks that a Graph from GraphServer draws its recorded samples into an image of the size given
 * to update.
 */
package se.zalvivex.graphServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GraphTest {

    @Test
    void samplesAreDrawnIntoAnImageOfTheRequestedSize() {
        Graph graph = new GraphServer().createGraph("calls", 1000, 10);
        // Twelve samples one second apart, at 0 to 11000 ms, with values 0 to 110.
        for (int s = 0; s < 12; s++) {
            graph.record(s * 1000L, s * 10);
        }
        graph.update(100, 35);
        // 12000 is just past the last sample's time.
        BufferedImage image = (BufferedImage) graph.getImage(12000);
        assertEquals(100, image.getWidth());
        assertEquals(35, image.getHeight());
        boolean drawn = false;
        for (int x = 0; x < 100 && !drawn; x++) {
            for (int y = 0; y < 35 && !drawn; y++) {
                // A pixel with nonzero alpha counts as drawn, and the loops stop at the first one.
                drawn = (image.getRGB(x, y) >>> 24) != 0;
            }
        }
        assertTrue(drawn);
    }
}
