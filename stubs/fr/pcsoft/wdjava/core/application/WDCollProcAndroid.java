// Stand-in for the mobile runtime: base of a global procedure collection.
package fr.pcsoft.wdjava.core.application;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class WDCollProcAndroid implements IWDEnsembleElement {
    /** The global procedures running, innermost first ("collection.procedure"). */
    private static final Deque<String> procedures = new ArrayDeque<>();

    public WDProjet getProjet() { return WDProjet.ms_instance; }
    public IWDEnsembleElement getEnsemble() { return getProjet(); }
    protected String getNomCollection() { return getClass().getSimpleName(); }

    // Bookkeeping around each procedure; the collection has no declaration or ending code of its own.
    public void initExecProcGlobale(String nom) { procedures.push(getNomCollection() + "." + nom); }
    public static void finExecProcGlobale() { procedures.poll(); }
    public void initDeclarationCollection() {}
    public static void finDeclarationCollection() {}
    public void initTerminaisonCollection() {}
    public static void finTerminaisonCollection() {}
}
