package fr.pcsoft.wdjava.media;

class BarcodeFormatMap
	{
	// Indice de cas associé à l'ordinal de chaque format de code barre.
	static final int[] FORMAT_CASES = new int[com.google.zxing.BarcodeFormat.values().length];

	static
		{
		try
			{
			FORMAT_CASES[com.google.zxing.BarcodeFormat.QR_CODE.ordinal()] = 1;
			}
		catch (NoSuchFieldError e)
			{
			}
		try
			{
			FORMAT_CASES[com.google.zxing.BarcodeFormat.UPC_E.ordinal()] = 2;
			}
		catch (NoSuchFieldError e)
			{
			}
		}
	}
