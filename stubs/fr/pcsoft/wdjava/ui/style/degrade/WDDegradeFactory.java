// Stand-in for the mobile runtime: builds gradients.
package fr.pcsoft.wdjava.ui.style.degrade;

public class WDDegradeFactory {
    /**
     * The arguments are ignored and every call gives an empty gradient, unlike the runtime, which
     * builds the gradient they describe.
     */
    public static IWDDegrade creerDegrade_GEN(int[] couleurs, int angle, int[] positions) {
        return new IWDDegrade() {};
    }
}
