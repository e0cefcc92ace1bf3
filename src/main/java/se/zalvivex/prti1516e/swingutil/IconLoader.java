package se.zalvivex.prti1516e.swingutil;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the application's images from the class path, beside this class.
 */
public final class IconLoader {

    private IconLoader() {
    }

    /**
     * @return the icon, or an empty icon when the image is missing
     */
    public static ImageIcon load(String name) {
        URL url = IconLoader.class.getResource(name);
        if (url == null) {
            System.err.println("Image not found: " + name);
            return new ImageIcon();
        }
        return new ImageIcon(url);
    }

    public static ImageIcon loadIcon(String name) {
        return load(name);
    }
}
