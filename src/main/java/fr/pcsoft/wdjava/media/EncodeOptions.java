package fr.pcsoft.wdjava.media;

/**
 * Class regroupant les options de génération d'un code barre.
 *
 */
public final class EncodeOptions
	{
	/**
	 * Le format du code barre à créer.
	 */
	public com.google.zxing.BarcodeFormat format = com.google.zxing.BarcodeFormat.QR_CODE;
	/**
	 * Le contenu du code barre à créer.
	 */
	public String contents = "";
	/**
	 * La couleur du code barre.
	 */
	public int foregroundColor = 0xff000000;
	/**
	 * La couleur de fond du code barre.
	 */
	public int backgroundColor = 0xffFFFFFF;
	/**
	 * La hauteur du code barre.
	 */
	public int height = 100;
	/**
	 * La largeur du code barre.
	 */
	public int width = 100;
	/**
	 * La marge autour du code barre.
	 */
	public int quietZone;
	/**
	 * Permet de stopper à la demande
	 */
	public StopCondition stopCondition = null;
	}
