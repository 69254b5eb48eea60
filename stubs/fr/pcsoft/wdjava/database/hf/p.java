// Stand-in for the mobile runtime: a type the generated code imports and never uses.
package fr.pcsoft.wdjava.database.hf;

public interface p {}
