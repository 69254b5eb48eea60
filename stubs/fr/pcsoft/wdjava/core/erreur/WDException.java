// Stand-in for the mobile runtime: an error raised by a runtime function (unchecked).
package fr.pcsoft.wdjava.core.erreur;

public class WDException extends RuntimeException {
    public WDException(String message) { super(message); }
    public WDException(String message, Throwable cause) { super(message, cause); }

    /** Clears the pending error after a catch; this stand-in keeps no error state, so there is nothing to clear. */
    public static void reset() {}
}
