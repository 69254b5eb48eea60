// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.dessin.peintre;

public interface ImagePainter {
    /** The image drawn, an android.graphics.Bitmap. */
    Object getImage();
}
