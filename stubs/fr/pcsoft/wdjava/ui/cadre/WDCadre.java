// Stand-in for the mobile runtime: a control's frame (border/background) as the generated code describes it.
package fr.pcsoft.wdjava.ui.cadre;

public class WDCadre {
    /** The frame's image path ("" for a drawn frame). */
    public final String image;
    public WDCadre(String image) { this.image = image; }
}
