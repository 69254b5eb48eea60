/*
 * Supplies the splash-screen settings to the runtime through IWDSplashScreen: black background,
 * grey label colour and a grey-white-grey gradient. It uses no background image or logo (both ids
 * are 0), while the application name, version and loading message come from Android string
 * resources. The loading animation is enabled.
 */
package cc.zalvalio.dvd.wdgen;

import cc.zalvalio.dvd.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

/**
 * Splash screen de l'application.<br>
 * 
 */
public class WDSplashScreenGen implements IWDSplashScreen
{

	public int getCouleurFond()
	{
		return 0x000000;
	}

	public int getCouleurLibelle()
	{
		return 0x656565;
	}

	public IWDDegrade getFondDegrade()
	{
		// The gradient has three colour stops, light grey, white and light grey again, with a
		// single extra value of 0x32.
		return WDDegradeFactory.creerDegrade_GEN(new int[] { 0xB4B4B4, 0xFFFFFF,
				0xB4B4B4 }, 90, new int[] { 0x32 });
	}

	public int getIdImageFond()
	{
		return 0;
	}

	public int getIdLogo()
	{
		return 0;
	}

	public int getIdNomApplication()
	{
		return R.string.splashscreen_title;
	}

	public int getIdInfoVersion()
	{
		return R.string.splashscreen_version;
	}

	public int getIdMessageChargement()
	{
		return R.string.splashscreen_message;
	}

	public int getModeAffichageImageFond()
	{
		return 0;
	}

	public boolean isAvecAnimationChargement()
	{
		return true;
	}
}
