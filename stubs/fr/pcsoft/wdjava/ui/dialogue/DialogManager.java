// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.dialogue;

public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() { return INSTANCE; }

    /** This stand-in shows no dialog and answers 0, as if the user declined. */
    public int showDialog(String message, Object icon, String[] buttons, int[] values, int a, int b, int c, String d, int e, int f) { return 0; }
}
