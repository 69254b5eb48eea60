// Stand-in for the mobile runtime: a key named in a call (an item, or a key of several items), resolved against the data file.
package fr.pcsoft.wdjava.database.hf;

public class HFCle {
    final String nom;

    public HFCle(String nom) { this.nom = HFFichier.normaliser(nom); }
}
