// Stand-in for the mobile runtime: an ANSI (single-byte) text variable; it keeps bytes.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaineA extends WDObjet {
    protected byte[] octets = new byte[0];

    public WDChaineA() {}

    @Override public String getString() { return new String(octets, ANSI); }
    @Override public byte[] getDonneeBinaire() { return octets; }
    /** Text is stored as ANSI bytes; a binary value (buffer, ANSI string, binary memo) keeps its bytes. */
    @Override public void setValeur(WDObjet v) { octets = v.getDonneeBinaire().clone(); }

    /** Concatenates bytes: the other side's ANSI bytes (or its own bytes when it is binary) are appended. */
    @Override public WDObjet opPlus(WDObjet o) {
        WDChaineA r = this instanceof WDBuffer ? new WDBuffer() : new WDChaineA();
        byte[] b = o.getDonneeBinaire();
        r.octets = new byte[octets.length + b.length];
        System.arraycopy(octets, 0, r.octets, 0, octets.length);
        System.arraycopy(b, 0, r.octets, octets.length, b.length);
        return r;
    }
}
