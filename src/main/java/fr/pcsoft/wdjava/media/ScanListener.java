package fr.pcsoft.wdjava.media;

/**
 * Un listener sur le début et la fin du scan.
 *
 */
public interface ScanListener
	{

	/**
	 * Méthode appelée lors du démarrage du scan.
	 */
	 void onScanStart();
	/**
	 * Méthode appelée lors de l'arrêt du scan.
	 */
	 void onScanStop();
	}
