/*
 * Receives the broadcast carrying an external scan app's result and turns it into a WDCodeBarres
 * or a BarcodeException. Either one is handed to the ExternalAppLaunchTask that created the
 * receiver. In all cases it then unregisters itself from the task's activity and finishes the
 * task, so a single broadcast ends the launch.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.resources.messages.Messages;

class BarcodeResultReceiver extends BroadcastReceiver
		{
		 private static final String[] decodedStrings;
   
	   /**
	    * Task that gets the result; its activity is the one this receiver is unregistered from.
	    */
	   final ExternalAppLaunchTask launchTask;
	   static
	   {
	   decodedStrings=new String[]{decodeString((stringToChars("")))
	   ,decodeString((stringToChars("")))
		,decodeString((stringToChars("")))
	   ,decodeString((stringToChars("")))};
	   }
	   BarcodeResultReceiver(ExternalAppLaunchTask launchTask) {
		         super();
		        this.launchTask = launchTask;
		 }

  // déchiffre le tableau de caractères par XOR
  private static final String decodeString( char[] lettre_array)
   {
     int itmp =  lettre_array.length;
     for (int i =0 ; itmp > i;i++)     {
       char lettre = lettre_array[i];
       int i_m= 0;
       int mod = i%5;
       switch (mod) {
        case 0:    i_m= 32;     break;
        case 1:     i_m= 99;     break;        case 2:     i_m= 109;     break;
        case 3:     i_m= 47;     break;
        default:     i_m= 54;
       }
       lettre_array[i]= (char)(lettre ^ i_m);
     }
     return new String(lettre_array).intern();
   }
   // convertit la chaîne en tableau de caractères
   private static char[]stringToChars( String msg)
   {
     char[] lettre_array = msg.toCharArray();
     if (lettre_array.length < 2)     {
       lettre_array[0] = (char)(lettre_array[0] ^ 54);
     }
     return lettre_array;
   }
	   @Override
		   public void onReceive(Context context, Intent intentResult) {
		         try {
		           // The result-code extra defaults to 0 (RESULT_CANCELED) when absent, so a
		           // missing code takes the error path; only RESULT_OK (-1) counts as success.
		           if(intentResult.getIntExtra(decodedStrings[0],0) == Activity.RESULT_OK) {
		             // The format string is mapped to a code by BarcodeUtils.getFormatCode and
		             // paired with the content string from another extra.
		             WDCodeBarres codeResult =  new WDCodeBarres(BarcodeUtils.getFormatCode(intentResult.getStringExtra(decodedStrings[2])),intentResult.getStringExtra(decodedStrings[3]));
		             ExternalAppLaunchTask.deliverResult(launchTask, codeResult);
		           } else {
		             ExternalAppLaunchTask.deliverError(launchTask, new BarcodeException(Messages.getMessage(decodedStrings[1], new String[0])));
		           }
                   } finally {
		           // Runs even when delivery throws, so the receiver never stays registered after
		           // one broadcast.
		           launchTask.activity.unregisterReceiver(this);
		           launchTask.finish();
		         }
		       }


		}
