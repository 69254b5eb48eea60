// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.image;

public final class ImageProcessor {
    private static final ImageProcessor INSTANCE = new ImageProcessor();

    public static ImageProcessor getInstance() { return INSTANCE; }

    /** This stand-in leaves the captured image as it is. */
    public void process(String path, int a, int b) {
    }
}
