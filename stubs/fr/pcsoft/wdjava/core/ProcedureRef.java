// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core;

/** A reference to a procedure of the project, passed as a callback. */
public class ProcedureRef {
}
