// Stand-in for the mobile runtime: base of a global procedure collection.
package fr.pcsoft.wdjava.core.application;

public abstract class WDCollProcAndroid implements IWDEnsembleElement {
    protected String getNomCollection() { return getClass().getSimpleName(); }

    // Hooks around each procedure and the collection's declaration and ending code: nothing to do here.
    public void initExecProcGlobale(String nom) {}
    public static void finExecProcGlobale() {}
    public void initDeclarationCollection() {}
    public static void finDeclarationCollection() {}
    public void initTerminaisonCollection() {}
    public static void finTerminaisonCollection() {}
}
