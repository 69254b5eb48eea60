/*
 * Converts between the numeric barcode codes used by the program, the format names held in string
 * constants and the ZXing BarcodeFormat enum. It then uses ZXing either to draw a barcode into an
 * Android Bitmap or to decode one from an image. getFormatCode, getFormatName and toFormatEnum
 * share one table of thirteen codes, so a code added to one must be added to the others. toBitmap
 * encodes with MultiFormatWriter, paints the BitMatrix into an ARGB pixel array and may rotate the
 * result. readBarcode loads pixels from a drawing, a binary memo or a file and decodes them with
 * MultiFormatReader. All string constants are built at class load by toCharArray and xorChars.
 */
package fr.pcsoft.wdjava.media;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;
import com.google.zxing.EncodeHintType;

import android.app.Activity;
import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.resources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.AsyncOperation;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.activite.ActivityHelper;
import fr.pcsoft.wdjava.ui.dessin.DrawingZone;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.image.ImageLoader;
import fr.pcsoft.wdjava.ui.utils.BitmapUtils;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeUtils {
	/**
	 * Entries are used by position. 0 is the message key for a failed read and 1 the log text for
	 * a decoding exception. 2, 6 and 8 are assertion texts for unknown formats, and 3 to 5 are the
	 * prefixes chosen by formatBarcodeText. 7 is the message key for a failed capture launch, and
	 * 9 is the character-set hint given to the encoder.
	 */
	private static final String[] MESSAGES = {
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray("")),
			xorChars(toCharArray(""))
	};
	
	public static final String NAME_UNKNOWN = xorChars(toCharArray(""));
	public static final String NAME_ANY = xorChars(toCharArray(""));
	public static final String NAME_AUTO = xorChars(toCharArray(""));
	public static final String NAME_CODE_NONE = xorChars(toCharArray(""));
	
	/**
	 * getFormatCode matches each of these names, and getFormatName and getFormatLabel return them,
	 * so the names must stay distinct for a code to survive a trip to a name and back.
	 */
	private static final String NAME_QR_CODE = xorChars(toCharArray(""));
	private static final String NAME_UPC_A = xorChars(toCharArray(""));
	private static final String NAME_UPC_E = xorChars(toCharArray(""));
	private static final String NAME_EAN_8 = xorChars(toCharArray(""));
	private static final String NAME_EAN_13 = xorChars(toCharArray(""));
	private static final String NAME_CODE_39 = xorChars(toCharArray(""));
	private static final String NAME_CODE_93 = xorChars(toCharArray(""));
	private static final String NAME_CODE_128 = xorChars(toCharArray(""));
	private static final String NAME_ITF = xorChars(toCharArray(""));
	private static final String NAME_CODABAR = xorChars(toCharArray(""));
	private static final String NAME_PDF_417 = xorChars(toCharArray(""));
	private static final String NAME_AZTEC = xorChars(toCharArray(""));
	private static final String NAME_DATA_MATRIX = xorChars(toCharArray(""));

	/**
	 * Only getAltFormatName reads these, and it returns ALT_NAME_DEFAULT for code 1 and for any
	 * unknown code.
	 */
	private static final String ALT_NAME_DEFAULT = xorChars(toCharArray(""));
	private static final String ALT_NAME_2 = xorChars(toCharArray(""));
	private static final String ALT_NAME_3 = xorChars(toCharArray(""));
	private static final String ALT_NAME_4 = xorChars(toCharArray(""));
	private static final String ALT_NAME_5 = xorChars(toCharArray(""));
	private static final String ALT_NAME_6 = xorChars(toCharArray(""));
	
	/**
	 * Constante indiquant que le code barre doit être tourné à 90°. 
	 */
	public static final int ROTATE_90_FLAG = 0x180000;
	
	/**
	 * Constante indiquant que le code barre doit être tourné à 180°. 
	 */
	public static final int ROTATE_180_FLAG = 0x80000;
	
	/**
	 * Constante indiquant que le code barre doit être tourné à 270°. 
	 */
	public static final int ROTATE_270_FLAG = 0x100000;
	
	
	/**
	 * Rewrites the text by a per-format case number taken from BarcodeFormatMap.FORMAT_CASES,
	 * which is indexed by the enum ordinal. A null format, or any case number other than 1 or 2,
	 * returns the text unchanged.
	 */
	public static String formatBarcodeText(String texte, com.google.zxing.BarcodeFormat format, int idErr) {
		if (format==null) {
			return texte;
		}
		switch (BarcodeFormatMap.FORMAT_CASES[format.ordinal()]) {
			case 1 : {
				// idErr values 1, 3 and 2 select the prefixes at MESSAGES 3, 4 and 5, and any
				// other idErr leaves the text as is.
				switch (idErr) {
					case 1 : {
						texte = MESSAGES[3] + texte;
						break;
					}
					case 3 : {
						texte = MESSAGES[4] + texte;
						break;
					}
					case 2 : {
						texte = MESSAGES[5] + texte;
						break;
					}
				}
				break;
			}
			// on supprime les '0' situés après le premier caractère
			case 2 : {
				int longueur = texte.length();
				// Texts of eight chars or fewer are kept whole, and in longer ones the first char
				// is always kept.
				if (longueur > 8) {
					StringBuilder sb = new StringBuilder(texte);
					// Scanning from the end means a deletion never shifts an index still to be
					// visited. Example: "1200034567" (ten chars) becomes "1234567".
					for (int i = longueur - 1; i > 0; i--) {
						if (sb.charAt(i)=='0') {
							sb.deleteCharAt(i);
						}
					}
					texte = sb.toString();
				}
				break;
			}
		}
		return texte;
	}


	/**
	 * Retourne le code numérique d'un format de code barre correspondant à un nom.
	 */
	public static final int getFormatCode(String formatStr) {
		// A name matching none of the constants logs a failed assertion and returns -1.
		// readBarcode passes ZXing's enum name here, so a decoded format outside this table yields
		// -1.
		int format = -1;
		if (formatStr.equals(BarcodeUtils.NAME_QR_CODE)) {
			format = 23;
		} else if (formatStr.equals(BarcodeUtils.NAME_EAN_8)) {
			format = 4;
		} else if (formatStr.equals(BarcodeUtils.NAME_EAN_13)) {
			format = 3;
		} else if (formatStr.equals(BarcodeUtils.NAME_CODE_39)) {
			format = 6;
		} else if (formatStr.equals(BarcodeUtils.NAME_CODE_93)) {
			format = 10;
		} else if (formatStr.equals(BarcodeUtils.NAME_CODE_128)) {
			format = 5;
		} else if (formatStr.equals(BarcodeUtils.NAME_UPC_A)) {
			format = 1;
		} else if (formatStr.equals(BarcodeUtils.NAME_UPC_E)) {
			format = 2;
		} else if (formatStr.equals(BarcodeUtils.NAME_DATA_MATRIX)) {
			format = 21;
		} else if (formatStr.equals(BarcodeUtils.NAME_AZTEC)) {
			format = 25;
		} else if (formatStr.equals(BarcodeUtils.NAME_PDF_417)) {
			format = 22;
		} else if (formatStr.equals(BarcodeUtils.NAME_ITF)) {
			format = 15;
		} else if (formatStr.equals(BarcodeUtils.NAME_CODABAR)) {
			format = 17;
		} else {
			DebugLog.failAssertion(MESSAGES[2]);
		}
		return format;
	}
	
	
	/**
	 * Reverses getFormatCode over the same codes. An unknown code gives an empty string without
	 * any assertion, and createBarcode passes that string on as is.
	 */
	private static final String getFormatName(int codeBarre) {
		String formatStr = "";
		switch (codeBarre) {
			case 23 : {
				formatStr = BarcodeUtils.NAME_QR_CODE;
				break;
			}
			case 4 : {
				formatStr = BarcodeUtils.NAME_EAN_8;
				break;
			}
			case 3 : {
				formatStr = BarcodeUtils.NAME_EAN_13;
				break;
			}
			case 6 : {
				formatStr = BarcodeUtils.NAME_CODE_39;
				break;
			}
			case 10 : {
				formatStr = BarcodeUtils.NAME_CODE_93;
				break;
			}
			case 5 : {
				formatStr = BarcodeUtils.NAME_CODE_128;
				break;
			}
			case 1 : {
				formatStr = BarcodeUtils.NAME_UPC_A;
				break;
			}
			case 2 : {
				formatStr = BarcodeUtils.NAME_UPC_E;
				break;
			}
			case 21 : {
				formatStr = BarcodeUtils.NAME_DATA_MATRIX;
				break;
			}
			case 25 : {
				formatStr = BarcodeUtils.NAME_AZTEC;
				break;
			}
			case 22 : {
				formatStr = BarcodeUtils.NAME_PDF_417;
				break;
			}
			case 15 : {
				formatStr = BarcodeUtils.NAME_ITF;
				break;
			}
			case 17 : {
				formatStr = BarcodeUtils.NAME_CODABAR;
				break;
			}
		}
		
		return formatStr;
	}

	/**
	 * Uses the same code table as getFormatCode. An unknown code logs a failed assertion and
	 * returns null, which makes toBitmap return null.
	 */
	public static final com.google.zxing.BarcodeFormat toFormatEnum(int codeBarre) {
		switch (codeBarre) {
			case 23 : {
				return com.google.zxing.BarcodeFormat.QR_CODE;
			}
			case 4 : {
				return com.google.zxing.BarcodeFormat.EAN_8;
			}
			case 3 : {
				return com.google.zxing.BarcodeFormat.EAN_13;
			}
			case 6 : {
				return com.google.zxing.BarcodeFormat.CODE_39;
			}
			case 10 : {
				return com.google.zxing.BarcodeFormat.CODE_93;
			}
			case 5 : {
				return com.google.zxing.BarcodeFormat.CODE_128;
			}
			case 1 : {
				return com.google.zxing.BarcodeFormat.UPC_A;
			}
			case 2 : {
				return com.google.zxing.BarcodeFormat.UPC_E;
			}
			case 21 : {
				return com.google.zxing.BarcodeFormat.DATA_MATRIX;
			}
			case 25 : {
				return com.google.zxing.BarcodeFormat.AZTEC;
			}
			case 22 : {
				return com.google.zxing.BarcodeFormat.PDF_417;
			}
			case 15 : {
				return com.google.zxing.BarcodeFormat.ITF;
			}
			case 17 : {
				return com.google.zxing.BarcodeFormat.CODABAR;
			}
		}
		DebugLog.failAssertion(MESSAGES[8]);
		return null;
	}

	/**
	 * Code 1 keeps ALT_NAME_DEFAULT through its empty case, and codes 2 to 6 take the matching
	 * ALT_NAME constant. Any other code logs a failed assertion and also returns the default.
	 */
	private static final String getAltFormatName(int codeBarre) {
		String formatStr = BarcodeUtils.ALT_NAME_DEFAULT;
		switch (codeBarre) {
			case 1 : {
				break;
			}
			case 2 : {
				formatStr = BarcodeUtils.ALT_NAME_2;
				break;
			}
			case 3 : {
				formatStr = BarcodeUtils.ALT_NAME_3;
				break;
			}
			case 4 : {
				formatStr = BarcodeUtils.ALT_NAME_4;
				break;
			}
			case 5 : {
				formatStr = BarcodeUtils.ALT_NAME_5;
				break;
			}
			case 6 : {
				formatStr = BarcodeUtils.ALT_NAME_6;
				break;
			}
			default : {
				DebugLog.failAssertion(MESSAGES[6]);
				break;
			}
		}
		return formatStr;
	}

	/**
	 * Uses the same table as getFormatName, except that an unknown code logs a failed assertion
	 * and falls back to the QR code name instead of an empty string.
	 */
	private static final String getFormatLabel(int codeBarre) {
		String label = "";
		switch (codeBarre) {
			case 4 : {
				label = BarcodeUtils.NAME_EAN_8;
				break;
			}
			case 3 : {
				label = BarcodeUtils.NAME_EAN_13;
				break;
			}
			case 6 : {
				label = BarcodeUtils.NAME_CODE_39;
				break;
			}
			case 10 : {
				label = BarcodeUtils.NAME_CODE_93;
				break;
			}
			case 5 : {
				label = BarcodeUtils.NAME_CODE_128;
				break;
			}
			case 1 : {
				label = BarcodeUtils.NAME_UPC_A;
				break;
			}
			case 2 : {
				label = BarcodeUtils.NAME_UPC_E;
				break;
			}
			case 21 : {
				label = BarcodeUtils.NAME_DATA_MATRIX;
				break;
			}
			case 22 : {
				label = BarcodeUtils.NAME_PDF_417;
				break;
			}
			case 15 : {
				label = BarcodeUtils.NAME_ITF;
				break;
			}
			case 17 : {
				label = BarcodeUtils.NAME_CODABAR;
				break;
			}
			case 25 : {
				label = BarcodeUtils.NAME_AZTEC;
				break;
			}
			case 23 : {
			    label = BarcodeUtils.NAME_QR_CODE;
			    break;
			}
			default : {
				DebugLog.failAssertion(MESSAGES[2]);
				label = BarcodeUtils.NAME_QR_CODE;
			}
		}
		return label;
	}

	
	/**
	 * Génère une image de code barre à partir des options passées en paramètres.
	 * <br /><br />
	 * @param options options de la génération de code-barres
	 * @return l'image du code barre généré, ou null si la génération est interrompue
	 * @throws WriterException
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static final Bitmap toBitmap(EncodeOptions options) throws WriterException {
        // A null format, such as toFormatEnum returns for an unknown code, ends generation before
        // any encoding work.
        if (options.format==null) {
            return null;
        }
		com.google.zxing.MultiFormatWriter barWriter = new com.google.zxing.MultiFormatWriter();
		Map mapTypeEncode = new EnumMap(EncodeHintType.class);
		
		// The character-set hint comes from MESSAGES[9] and applies to every format.
		mapTypeEncode.put(EncodeHintType.CHARACTER_SET, BarcodeUtils.MESSAGES[9]);

		// The rotation flags share bits: ROTATE_90_FLAG is ROTATE_180_FLAG and ROTATE_270_FLAG
		// combined, so this test is true when either bit is set. It only decides the order of the
		// requested size: width then height when true, height then width otherwise.
		boolean bRotation = (options.quietZone & BarcodeUtils.ROTATE_270_FLAG) > 0 || (options.quietZone & BarcodeUtils.ROTATE_90_FLAG) > 0;
		int nLargeur = bRotation?options.width:options.height;
		int nHauteur = bRotation?options.height:options.width;
				
		boolean toResize = false;
		// Data Matrix is requested as a square on the smaller side, so 300x200 becomes 200x200,
		// and it is marked for integer scaling below.
		if (options.format == com.google.zxing.BarcodeFormat.DATA_MATRIX) {
			toResize = true;
			if (nLargeur > nHauteur) {
				nLargeur = nHauteur;
			} else if (nHauteur > nLargeur) {
				nHauteur = nLargeur;
			}
		}

		BitMatrix bitMatrice = barWriter.encode(options.contents, options.format, nLargeur, nHauteur, mapTypeEncode);
		
		// Encoding can take a while, so the stop condition is checked before any pixel work.
		if (options.stopCondition!=null && options.stopCondition.shouldStop()) {
			return null;
		}
		
		int largeur 	= bitMatrice.getWidth();
		int hauteur 	= bitMatrice.getHeight();
		
		Bitmap bitmap = null;

		
		// The matrix is copied at one module per pixel for any format other than Data Matrix, or
		// when the encoder already matched the requested width or height.
		if (!toResize || largeur == nLargeur || hauteur == nHauteur) {
			int[] pixels = new int[largeur*hauteur];
			// Here nCycleCount counts rows, so shouldStop is polled at every pixel of rows 0,
			// 1000, 2000 and so on. The break only leaves the current row, and the check after
			// both branches turns an interrupted fill into a null result.
			long nCycleCount=0;
			for (int y = 0; y < hauteur; y++) {
				int offset = y * largeur;
				for (int x = 0; x < largeur; x++) {
					pixels[offset + x] = bitMatrice.get(x, y)?options.foregroundColor:options.backgroundColor;
					if ((nCycleCount % 1000)==0) {
						if (options.stopCondition!=null && options.stopCondition.shouldStop()) {
							break;
						}
					}
				}
				nCycleCount++;
			}
			bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
		} else {
			// The factor is the smaller of the two integer ratios, so the scaled code fits inside
			// the target. Example: an 18x18 matrix for a 200x200 target gives 200/18 = 11, which
			// draws 198x198 pixels at the top-left.
			int scaledWidth = nLargeur / largeur;
			int scaledHeight = nHauteur / hauteur;
			
			int scaling = scaledWidth > scaledHeight ? scaledHeight : scaledWidth;
			// Pixels outside the scaled area keep the array default of 0, which ARGB_8888 shows as
			// fully transparent.
			int[] pixels = new int[nLargeur * nHauteur];
			int idx;
			long nCycleCount=0;
			int pix = 0;
	        for (int i = 0; i < hauteur; i++) {
	            // This is the start of the first output row for matrix row i, which covers scaling
	            // rows of nLargeur pixels each.
	            idx = nLargeur * (i * scaling);
				// chaque ligne de la matrice est répétée "scaling" fois
				for (int ligne = 0; ligne < scaling; ligne++) {
					for (int j = 0; j < largeur; j++) {
						pix = bitMatrice.get(j, i) ? options.foregroundColor : options.backgroundColor;
						for (int z = 0; z < scaling; z++) {
							pixels[idx + (j * scaling + z)] = pix;
						}
						// Here nCycleCount counts matrix cells, so the stop condition is polled
						// once every 1000 cells.
						if ((nCycleCount % 1000)==0) {
							if (options.stopCondition!=null && options.stopCondition.shouldStop()) {
								break;
							}
						}
						nCycleCount++;
					}
					idx += nLargeur;
				}
			}
			bitmap = Bitmap.createBitmap(nLargeur, nHauteur, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, nLargeur, 0, 0, nLargeur, nHauteur);
		}
		if (options.stopCondition!=null && options.stopCondition.shouldStop()) {
			return null;
		}
		
		final int angle;
		// The order of these tests matters because ROTATE_90_FLAG contains both other bits:
		// 0x180000 gives 90, 0x80000 alone gives 180, and 0x100000 alone gives 270.
		if ((options.quietZone & BarcodeUtils.ROTATE_90_FLAG) == BarcodeUtils.ROTATE_90_FLAG) {
			angle = 90;
		} else if ((options.quietZone & BarcodeUtils.ROTATE_180_FLAG) == BarcodeUtils.ROTATE_180_FLAG) {
			angle = 180;
		} else if ((options.quietZone & BarcodeUtils.ROTATE_270_FLAG) == BarcodeUtils.ROTATE_270_FLAG) {
			angle = 270;
		} else {
			angle = 0;
		}
		if (angle != 0) {
			bitmap = BitmapUtils.rotate(bitmap, angle, Integer.MIN_VALUE, Integer.MIN_VALUE, 1);
		}

		return bitmap;
	}
	
	/**
	 * Tente de lire un Code barre contenue dans une image, une zone de dessin, un fichier, etc...
	 * <br /><br />
	 * @param contenu le contenu à analyser (image, zone de dessin, fichier, etc...)
	 * @return Un objet représentant le code barre lu
	 * @throws BarcodeException
	 */
	public static final WDCodeBarres readBarcode(WDObjet contenu) throws BarcodeException {
		Bitmap bitmap	= null;
		boolean imageDuDessin = false;
		
		// Sources are tried in order. A drawing zone gives its file if it has an image path,
		// otherwise its painter's image. Binary memo content is decoded as image bytes, and any
		// other value's string is read as a file path.
		DrawingZone dessin = contenu.checkType(DrawingZone.class);
		if (dessin!=null) {
			String file = dessin.getCheminImage();
			if (StringUtils.isEmpty(file)) {
				// The painter's image belongs to the drawing, so imageDuDessin keeps it from being
				// recycled below.
				ImagePainter peintre = dessin.getImagePeintre(4, false);
				if (peintre!=null) {
					bitmap = (Bitmap) peintre.getImage();
					imageDuDessin = true;
				}
			} else {
				bitmap = ImageLoader.loadFromFile(file, null, AppManager.getInstance().getContext());
			}
		} else if (contenu.isMemoBinaire()) {
			byte[] donneeBinaire = contenu.getDonneeBinaire();
			bitmap = ImageLoader.loadFromBytes(donneeBinaire, null);
		} else {
			String file = contenu.getString();
			bitmap = ImageLoader.loadFromFile(file, null, AppManager.getInstance().getContext());
		}
		
		if (bitmap!=null) {
			int largeur = bitmap.getWidth();
			int hauteur = bitmap.getHeight();
			int[] pixels = new int[largeur * hauteur];
	
			// Pixels are copied out first because the bitmap may be recycled next, while
			// RGBLuminanceSource works from this array.
			bitmap.getPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
			// The drawing's own image stays in use by the drawing
			if (!imageDuDessin)
				bitmap.recycle();
			
			com.google.zxing.RGBLuminanceSource source = new com.google.zxing.RGBLuminanceSource(largeur, hauteur, pixels);
			// HybridBinarizer turns luminance into black and white before MultiFormatReader tries
			// each supported format.
			com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
			com.google.zxing.Result lectureCode;
			// A decoding failure, such as no barcode being found, is only logged, so it ends in
			// the same BarcodeException as an image that could not be loaded.
			try {
				lectureCode = new com.google.zxing.MultiFormatReader().decode(binaryBitmap);
				if (lectureCode!=null) {
					return new WDCodeBarres(getFormatCode(lectureCode.getBarcodeFormat().toString()), lectureCode.getText());
				}
			} catch (Exception err) {
				DebugLog.logException(MESSAGES[1], err);
			}
		}
		// Reached whenever no WDCodeBarres was returned: after a null bitmap, a null result or a
		// caught exception.
		throw new BarcodeException(Messages.getMessage(MESSAGES[0]));
	}
	
	
	public static WDCodeBarres createBarcode(int codeBarre) throws BarcodeException {
		// The format name is handed to ExternalAppLaunchTask, and an unknown code gives an empty
		// name here.
		String formatBarcode = getFormatName(codeBarre);
		
		Activity activity = ActivityHelper.getCurrentActivity();
		AsyncOperation task = new ExternalAppLaunchTask(formatBarcode, activity);
		try {
			// Any exception from the task is wrapped in a BarcodeException that carries its
			// message.
			task.execute(0, "", 0);
		} catch (Exception e) {
			throw new BarcodeException(Messages.getMessage(MESSAGES[7]), e.getMessage());
		}
		// The result is read right after execute returns, and a null result becomes an empty
		// WDCodeBarres rather than an error.
		WDCodeBarres codeBarreRes = (WDCodeBarres) task.getResult();
		if (codeBarreRes==null) {
			codeBarreRes = new WDCodeBarres();
		}
		return codeBarreRes;
	}

	// Déchiffrement des chaînes constantes
	private static String xorChars(char[] chars) {
		// Changes the array in place, XORing each char with one of five keys chosen by its index
		// modulo 5. It returns the interned string, so equal constants share one instance.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 80;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns the value's chars for xorChars to change in place. A value shorter than two chars
	 * first has its first char XORed with 0x50.
	 */
	private static char[] toCharArray(String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x50;
		}
		return chars;
	}
}
