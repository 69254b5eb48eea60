// Stand-in for the mobile runtime: a one-dimensional array, indexed from 1.
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import java.util.ArrayList;
import java.util.List;

public class WDTableauSimple extends WDObjet {
    private final List<WDObjet> elements = new ArrayList<>();
    private final IWDAllocateur allocateur;

    /** An array of values; type 8 (the only one the code uses) holds record ids, kept as integers. */
    public WDTableauSimple(int nbDimensions, int[] tailles, int options, int type) { this(tailles, null); }
    /** An array whose elements the allocator builds. */
    public WDTableauSimple(int nbDimensions, int[] tailles, int options, IWDAllocateur allocateur) { this(tailles, allocateur); }

    private WDTableauSimple(int[] tailles, IWDAllocateur allocateur) {
        this.allocateur = allocateur;
        redimensionner(tailles[0]);
    }

    public int getDimension() { return elements.size(); }

    /** Keeps the first elements and adds new empty ones up to n. */
    public void redimensionner(int n) {
        while (elements.size() > n) elements.remove(elements.size() - 1);
        while (elements.size() < n) elements.add(allocateur != null ? allocateur.creerInstance() : new WDEntier4());
    }

    public void supprimerTout() { elements.clear(); }

    @Override public WDObjet get(int indice) { return elements.get(indice - 1); }
}
