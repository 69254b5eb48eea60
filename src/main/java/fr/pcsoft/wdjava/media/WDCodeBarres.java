/*
 * Pairs the ZXing format, mapped to the numbers listed below, with the decoded text; both fields
 * are final.
 */
package fr.pcsoft.wdjava.media;

/**
 * A barcode read: its format code (UPC_A 1, UPC_E 2, EAN_13 3, EAN_8 4, CODE_128 5, CODE_39 6, CODE_93 10,
 * ITF 15, CODABAR 17, DATA_MATRIX 21, PDF_417 22, QR_CODE 23, AZTEC 25, unknown -1) and its text.
 */
public class WDCodeBarres {
    public final int format;
    public final String text;

    /** No barcode. */
    public WDCodeBarres() {
        // -1 is the unknown format from the list above.
        this(-1, "");
    }

    public WDCodeBarres(int format, String text) {
        this.format = format;
        this.text = text;
    }
}
