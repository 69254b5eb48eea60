// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.constants;

public enum AndroidVersion {
    FROYO(8), GINGERBREAD(9), MARSHMALLOW(23);

    private final int numero;

    AndroidVersion(int numero) { this.numero = numero; }

    /** The API level. */
    public int getNumero() { return numero; }
}
