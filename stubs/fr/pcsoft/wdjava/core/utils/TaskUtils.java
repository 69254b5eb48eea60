// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.utils;

public final class TaskUtils {
    /** Nothing to prepare in this stand-in. */
    public static void prepareTask() {
    }
}
