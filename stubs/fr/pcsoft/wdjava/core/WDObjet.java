// Stand-in for the mobile runtime: the root of every value (variables, items, controls).
package fr.pcsoft.wdjava.core;

import java.nio.charset.Charset;

public class WDObjet {
    /** The ANSI code page of the single-byte strings and buffers. */
    public static final Charset ANSI = Charset.forName("windows-1252");
    /** The NULL value. */
    public static final WDObjet NULL = new WDObjet();

    // Reading. A subclass overrides getString and, for numbers, isNumerique and getDouble.
    public String getString() { return ""; }
    public boolean isNumerique() { return false; }
    public double getDouble() { return toNumber(getString()); }
    public int getInt() { return (int) getLong(); }
    public long getLong() { return (long) getDouble(); }
    public boolean getBoolean() {
        if (isNumerique()) return getDouble() != 0;
        String s = getString().trim();
        return !s.isEmpty() && !s.equals("0") && !s.equalsIgnoreCase("false");
    }
    public byte[] getDonneeBinaire() { return getString().getBytes(ANSI); }
    public boolean isMemoBinaire() { return false; }
    public <T> T checkType(Class<T> c) { return c.isInstance(this) ? c.cast(this) : null; }
    @Override public String toString() { return getString(); }

    // Writing. A subclass overrides setValeur(WDObjet); the other forms wrap their argument.
    public void setValeur(WDObjet v) { throw new UnsupportedOperationException(getClass().getSimpleName() + " is read-only"); }
    public void setValeur(String v) { setValeur(new Valeur(v)); }
    public void setValeur(int v) { setValeur(new Valeur(v)); }
    public void setValeur(long v) { setValeur(new Valeur(v)); }
    public void setValeur(double v) { setValeur(new Valeur(v)); }
    public void setValeur(boolean v) { setValeur(new Valeur(v ? 1 : 0)); }
    public void setValeur(byte[] v) { setValeur(new Valeur(v)); }

    // Elements, members and properties.
    public WDObjet get(WDObjet indice) { return get(indice.getInt()); }
    public WDObjet get(int indice) { throw new UnsupportedOperationException(getClass().getSimpleName() + " has no elements"); }
    public WDObjet get(String nom) { throw new UnsupportedOperationException(getClass().getSimpleName() + " has no member " + nom); }
    public WDObjet getProp(EWDPropriete p) { throw new UnsupportedOperationException(p + " on " + getClass().getSimpleName()); }
    public void setProp(EWDPropriete p, WDObjet v) { throw new UnsupportedOperationException(p + " on " + getClass().getSimpleName()); }
    public void setProp(EWDPropriete p, int v) { setProp(p, new Valeur(v)); }
    public void setProp(EWDPropriete p, boolean v) { setProp(p, new Valeur(v ? 1 : 0)); }
    public void setProp(EWDPropriete p, String v) { setProp(p, new Valeur(v)); }

    // Operators: a number on the left computes, anything else concatenates or compares as text.
    public WDObjet opPlus(WDObjet o) {
        if (isNumerique()) return new Valeur(getDouble() + o.getDouble());
        return new Valeur(getString() + o.getString());
    }
    public WDObjet opPlus(String s) { return opPlus(new Valeur(s)); }
    public WDObjet opPlus(int n) { return opPlus(new Valeur(n)); }
    public WDObjet opPlus(boolean b) { return opPlus(new Valeur(b ? 1 : 0)); }
    public WDObjet opMoins(WDObjet o) { return new Valeur(getDouble() - o.getDouble()); }
    public WDObjet opMoins(int n) { return opMoins(new Valeur(n)); }
    public WDObjet opMult(WDObjet o) { return new Valeur(getDouble() * o.getDouble()); }
    public WDObjet opMult(int n) { return opMult(new Valeur(n)); }
    public WDObjet opDiv(WDObjet o) { return new Valeur(getDouble() / o.getDouble()); }
    public WDObjet opDiv(int n) { return opDiv(new Valeur(n)); }
    public WDObjet opMod(WDObjet o) { return new Valeur(getDouble() % o.getDouble()); }
    public WDObjet opMod(int n) { return opMod(new Valeur(n)); }
    public void opInc() { setValeur(getLong() + 1); }

    /** Compares as numbers when both sides are numbers (or this is one and the other reads as one), else as text. */
    public int compare(WDObjet o) {
        if (isNumerique() && (o.isNumerique() || estNombre(o.getString()))) return Double.compare(getDouble(), o.getDouble());
        if (o.isNumerique() && estNombre(getString())) return Double.compare(getDouble(), o.getDouble());
        return getString().compareTo(o.getString());
    }
    public boolean opEgal(WDObjet o) { return compare(o) == 0; }
    public boolean opEgal(String s) { return opEgal(new Valeur(s)); }
    public boolean opEgal(int n) { return opEgal(new Valeur(n)); }
    public boolean opEgalSouple(WDObjet o) { return getString().trim().equalsIgnoreCase(o.getString().trim()); }
    public boolean opDiff(WDObjet o) { return !opEgal(o); }
    public boolean opDiff(String s) { return !opEgal(s); }
    public boolean opDiff(int n) { return !opEgal(n); }
    public boolean opInf(WDObjet o) { return compare(o) < 0; }
    public boolean opInf(int n) { return opInf(new Valeur(n)); }
    public boolean opInfEgal(WDObjet o) { return compare(o) <= 0; }
    public boolean opInfEgal(int n) { return opInfEgal(new Valeur(n)); }
    public boolean opSup(WDObjet o) { return compare(o) > 0; }
    public boolean opSup(int n) { return opSup(new Valeur(n)); }

    /** Reads the leading number of a text ("12abc" gives 12, "" gives 0). */
    public static double toNumber(String s) {
        s = s.trim();
        int i = 0, n = s.length();
        if (i < n && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
        while (i < n && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.' && s.indexOf('.') == i)) i++;
        try { return i == 0 ? 0 : Double.parseDouble(s.substring(0, i)); } catch (NumberFormatException e) { return 0; }
    }
    public static boolean estNombre(String s) {
        return s.trim().matches("[-+]?\\d+(\\.\\d*)?|[-+]?\\.\\d+");
    }
    /** Writes a number as the runtime shows it: no decimals when it is whole. */
    public static String texte(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }

    /** An anonymous intermediate value: the result of an operator, a literal wrapped for a call. */
    public static class Valeur extends WDObjet {
        private final Object v;
        public Valeur(String s) { v = s == null ? "" : s; }
        public Valeur(long n) { v = n; }
        public Valeur(double d) { v = d; }
        public Valeur(byte[] b) { v = b; }
        @Override public boolean isNumerique() { return v instanceof Number; }
        @Override public double getDouble() { return v instanceof Number ? ((Number) v).doubleValue() : super.getDouble(); }
        @Override public String getString() {
            if (v instanceof byte[]) return new String((byte[]) v, ANSI);
            return v instanceof Number ? texte(((Number) v).doubleValue()) : (String) v;
        }
        @Override public byte[] getDonneeBinaire() { return v instanceof byte[] ? (byte[]) v : super.getDonneeBinaire(); }
        @Override public boolean isMemoBinaire() { return v instanceof byte[]; }
    }
}
