// Stand-in for the mobile runtime: a buffer of bytes.
package fr.pcsoft.wdjava.core.types;

public class WDBuffer extends WDChaineA {
    public WDBuffer() {}
    public WDBuffer(byte[] b) { octets = b; }

    @Override public boolean isMemoBinaire() { return true; }
}
