// Stand-in for the mobile runtime: the properties that getProp/setProp name.
package fr.pcsoft.wdjava.core;

public enum EWDPropriete {
    PROP_PLAN, PROP_LIBELLE, PROP_VISIBLE, PROP_BORNEMAX, PROP_VALEUR, PROP_VALEURRENVOYEE,
    PROP_COULEURFOND, PROP_ETAT, PROP_ANNEE, PROP_VALEURAFFICHEE, PROP_OCCURRENCE
}
