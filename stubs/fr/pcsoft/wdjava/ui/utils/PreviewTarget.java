// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.utils;

/** The view a camera preview frame is shown on. */
public interface PreviewTarget {
}
