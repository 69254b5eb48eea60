/*
 * All three public constructors funnel into the private one. detail stays null unless it is given
 * as a String, and code stays 0 unless it is given as an int; the message goes to Exception as
 * usual.
 */
package fr.pcsoft.wdjava.media;

/** An error of the media classes: camera, capture, barcode or thumbnail. */
public class BarcodeException extends Exception {
    /** The detail of the cause (e.g. the message of the exception caught), or null. */
    public final String detail;
    /** The error code (101795: a permission refused), or 0. */
    public final int code;

    public BarcodeException(String message) {
        this(message, null, 0);
    }

    public BarcodeException(String message, String detail) {
        this(message, detail, 0);
    }

    public BarcodeException(String message, int code) {
        this(message, null, code);
    }

    private BarcodeException(String message, String detail, int code) {
        super(message);
        this.detail = detail;
        this.code = code;
    }
}
