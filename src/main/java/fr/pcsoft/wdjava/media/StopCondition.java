package fr.pcsoft.wdjava.media;

/**
 * Condition pour savoir si l'arrêt d'un traitement a été demandé.  
 */
public interface StopCondition
	{
	/**
	 * Permet de savoir si le traitement doit être arrêté.  
	 * @return    Vrai si le traitement doit être interrompu.  
	 */
	boolean shouldStop();
	}
