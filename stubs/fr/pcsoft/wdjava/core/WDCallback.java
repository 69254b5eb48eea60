// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core;

/** A callback on a procedure. This stand-in cannot call project procedures: execute does nothing. */
public class WDCallback {
    public static WDCallback create(ProcedureRef procedure, int flags, boolean async) { return new WDCallback(); }

    public void execute(WDObjet[] args) {
    }
}
