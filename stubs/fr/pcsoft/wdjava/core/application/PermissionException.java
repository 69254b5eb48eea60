// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.application;

/** A permission the user refused. */
public class PermissionException extends Exception {
}
