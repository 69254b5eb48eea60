// Stand-in for the mobile runtime: an image control; its value is an image path or the image's bytes.
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDChampImage extends WDChamp {
    /**
     * These setters keep nothing in this stub, so animation, background loading, EXIF orientation,
     * symmetry, transparency and clipping have no effect, whereas the runtime applies them to the
     * image.
     */
    public void setAnimationInitiale(boolean b) {}
    public void setChargementEnTacheDeFond(boolean b) {}
    public void setOrientationExif(boolean b) {}
    public void setParamAnimation(int a, int b, boolean c, int d, boolean e, boolean f) {}
    public void setParamImage(int a, int b, boolean c, int d) {}
    public void setPCodeMultitouch(boolean b) {}
    public void setSymetrie(int s) {}
    public void setTransparence(int t) {}
    public void setZoneClicage(boolean b) {}

    @Override protected View creerVue(Context ctx) {
        ImageView v = new ImageView(ctx);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return v;
    }
    @Override protected void majVue() {
        if (vue != null) {
            ImageView v = (ImageView) vue;
            if (valeur.isMemoBinaire()) {
                byte[] b = valeur.getDonneeBinaire();
                v.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
            } else {
                int id = idRessource(valeur.getString());
                if (id != 0) v.setImageResource(id);
                else v.setImageBitmap(valeur.getString().isEmpty() ? null : BitmapFactory.decodeFile(valeur.getString()));
            }
        }
        super.majVue();
    }
}
