// Stand-in for the mobile runtime: an element set that owns code (the project, a window, a collection).
package fr.pcsoft.wdjava.core.application;

public interface IWDEnsembleElement {
}
