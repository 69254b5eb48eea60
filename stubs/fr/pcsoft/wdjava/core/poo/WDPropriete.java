// Stand-in for the mobile runtime: a property of a class or structure.
package fr.pcsoft.wdjava.core.poo;

public abstract class WDPropriete {
}
