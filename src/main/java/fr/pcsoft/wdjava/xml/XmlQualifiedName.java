package fr.pcsoft.wdjava.xml;

/**
 * Nom qualifié XML : URI de l'espace de nommage, nom local et préfixe.
 */
public class XmlQualifiedName {
	/**
	 * Valeur utilisée à la place d'une URI ou d'un nom nul.
	 */
	private static final String		EMPTY_VALUE	= "";

	private static final boolean DEFAULT_FLAG = false;
	/**
	 * Valeur par défaut du préfixe.
	 */
	private static final String		EMPTY_TEXT	= "";
	/**
	 * L'URI du namespace.
	 */
	private final String			namespaceUri;
	/**
	 * Le nom local du noeud XML.
	 */
	private final String			localName;
	/**
	 * Le prefixe du namespace.
	 */
	private final String			prefix;
	
	/**
	 * Constructeur.
	 * 
	 * @param aName Le nom local du noeud XML.
	 */
	public XmlQualifiedName(final String aName) {
		this(EMPTY_VALUE,aName,EMPTY_TEXT);
	}
	/**
	 * Constructeur sans préfixe.
	 * 
	 * @param aUri  L'URI de l'espace de nommage.
	 * @param aName Le nom local du noeud XML.
	 */
	public XmlQualifiedName(final String aUri,final String aName) {
		// The first argument is the namespace URI and the second is the local name. The prefix is
		// empty.
		this(aUri,aName,EMPTY_VALUE);
	}
	/**
	 * Constructeur. Les valeurs nulles sont remplacées par une chaîne vide.
	 *
	 * @param aUri URI du namespace.
	 * @param aName Nom du noeud XML (sans préfix).
	 * @param aPrefix Prefixe du namespace (facultatif).
	 */
	public XmlQualifiedName(final String aUri,final String aName,final String aPrefix) {
		super();
		// Null becomes empty, so equals and hashCode never dereference null.
		namespaceUri = (aUri == null ? EMPTY_VALUE : aUri);
		localName = (aName == null ? EMPTY_VALUE : aName);
		prefix = (aPrefix == null ? EMPTY_VALUE : aPrefix);
	}
	/**
	 * Renvoie un accesseur sur l'URI de l'espace de nommage.
	 *
	 * @return L'URI de l'espace de nommage.
	 */
	public final String getNamespaceUri() {
		return namespaceUri;
	}
	/**
	 * Renvoie le nom local du noeud XML.
	 *
	 * @return Le nom local.
	 */
	public final String getLocalName() {
		return localName;
	}

	public final String getPrefix() {
		return prefix;
	}

	/**
	 * Deux noms qualifiés sont égaux si leurs URI et leurs noms locaux le sont,
	 * sans tenir compte de la casse ni du préfixe.
	 *
	 * @param obj L'objet contre lequel on teste l'égalité.
	 * @return true si les deux noms sont égaux.
	 * see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {		
		boolean result = false;
		if (obj instanceof XmlQualifiedName) {
			final XmlQualifiedName qualifName = (XmlQualifiedName) obj;		
			// The prefix is not compared, so "a:item" and "b:item" under the same URI are equal.
			if (namespaceUri.equalsIgnoreCase(qualifName.namespaceUri) 
					&& localName.equalsIgnoreCase(qualifName.localName)) {
				result = true; 
			}
		}
		return result;
	}
	/**
	 * Renvoie le code de hashage, calculé sans tenir compte de la casse.
	 *
	 * @return Le code de hashage.
	 * see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// XOR is symmetric, so swapping the URI and the local name yields the same hash.
		return foldedHash(namespaceUri) ^ foldedHash(localName);
	}
	// Folds each code point as equalsIgnoreCase compares them (upper then lower case), whatever the locale.
	private static int foldedHash(String s) {
		return java.util.Arrays.hashCode(s.codePoints().map(c -> Character.toLowerCase(Character.toUpperCase(c))).toArray());
	}

}
