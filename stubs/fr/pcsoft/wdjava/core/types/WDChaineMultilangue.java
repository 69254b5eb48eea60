// Stand-in for the mobile runtime: texts given in every project language.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.api.WDAPIVM;

public final class WDChaineMultilangue {
    private WDChaineMultilangue() {}

    /**
     * The text of the current nation. Nation n (1-based) picks the n-th text, in the order of the project's languages
     * (setLangueProjet {2, 3}: English, then German): nation 1, the start value and the one trtInitProjet stores for an
     * unset setting, is English, nation 2 German. A missing or empty translation gives the first text.
     */
    public static String getString(String... textes) {
        int n = WDAPIVM.nation();
        String s = n >= 1 && n <= textes.length ? textes[n - 1] : "";
        return s.isEmpty() ? textes[0] : s;
    }
}
