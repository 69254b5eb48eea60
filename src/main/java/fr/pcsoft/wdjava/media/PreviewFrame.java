package fr.pcsoft.wdjava.media;

import android.graphics.Rect;

import fr.pcsoft.wdjava.ui.utils.PreviewTarget;

/**
 * Des données concernant une frame d'aperçu de la caméra.
 */
public final class PreviewFrame
	{
	/**
	 * La zone de la frame.
	 */
	public Rect bounds = null;
	/**
	 * La cible de la frame.
	 */
	public PreviewTarget target = null;
	/**
	 * Les données de la frame.
	 */
	public byte[] data = null;
	/**
	 * <code>true</code> si l'aperçu est en miroir.
	 */
	public boolean mirror = false;

	/**
	 * Indique si l'ensemble des données de frame ont été assignées.
	 * 
	 * @return <code>true</code> si le bounds, la target et les data sont renseignés.
	 */
	public final boolean isComplete()
		{
		return bounds != null && target != null && data != null;
		}
	}
