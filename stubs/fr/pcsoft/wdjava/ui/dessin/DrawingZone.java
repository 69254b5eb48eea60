// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;

/** A drawing control: its image file, or else the painter of its drawing. */
public interface DrawingZone {
    String getCheminImage();

    ImagePainter getImagePeintre(int layer, boolean create);
}
