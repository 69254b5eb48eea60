// Stand-in for the mobile runtime: drawing functions.
package fr.pcsoft.wdjava.api;

public class WDAPIDessin {
    /** A colour as the runtime codes it: red + green*256 + blue*65536. */
    public static int rvb(int r, int v, int b) { return r + (v << 8) + (b << 16); }
}
