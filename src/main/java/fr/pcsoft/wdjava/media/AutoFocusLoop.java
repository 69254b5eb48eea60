/*
 * Re-triggers camera autofocus on the app handler, waiting two seconds between attempts.
 * scheduleNextFocus posts run after the delay, run calls camera.autoFocus with this object as the
 * callback, and onAutoFocus schedules the next run. A new attempt therefore starts only after the
 * previous one reports back. stop cancels focus, removes pending posts and clears active, which
 * both run and scheduleNextFocus check. RuntimeExceptions from the camera are logged, not thrown.
 */
package fr.pcsoft.wdjava.media;

import android.hardware.Camera;

import fr.pcsoft.wdjava.app.AppContext;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class AutoFocusLoop implements Camera.AutoFocusCallback, Runnable
	{

	private static final String[] decodedStrings = new String[] {decodeString(stringToChars("")),
	  decodeString(stringToChars(""))};
    /**
     * Delay between one focus completion and the next attempt.
     */
    private static final long AUTO_FOCUS_DELAY_MS=2000L;
	private final Camera camera ;
	/**
	 * Gates both posting and running; once stop sets it false the cycle ends.
	 */
	private boolean active;
   public AutoFocusLoop(Camera cam) {
		  
		    camera=cam;
		    active=true;
		    // Starts the first cycle as soon as the loop is built.
		    scheduleNextFocus();
		  }

	/**
	 * Static entry point used by AndroidCameraScanner to schedule a cycle.
	 */
	static void scheduleNextFocus(AutoFocusLoop loop) {
	    loop.scheduleNextFocus();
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
	        case 0:    i_m= 105;     break;
	        case 1:     i_m= 117;     break;        case 2:     i_m= 42;     break;
	        case 3:     i_m= 127;     break;
	        default:     i_m= 83;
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
	       lettre_array[0] = (char)(lettre_array[0] ^ 83);
	     }
	     return lettre_array;
	   }
	private final void scheduleNextFocus()
	  {
	    if (active) {
	      // Posting to the AppContext handler makes run execute on that handler's thread.
	      AppContext.getHandler().postDelayed(this, AUTO_FOCUS_DELAY_MS);
	    }
	  }
	 synchronized void stop()
	  {
	    try {
	    // A failed cancel is only logged, so callbacks are still removed and active is still
	    // cleared.
	    camera.cancelAutoFocus();
		} catch (RuntimeException re) {
	    DebugLog.logException(decodedStrings[0], re);
		}

	    AppContext.getHandler().removeCallbacks(this);
	    active = false;
	  }

	@Override
	public synchronized void onAutoFocus( boolean success, Camera camera) {
	    // The success flag is ignored: a failed focus schedules the next attempt just as a
	    // successful one does.
	    scheduleNextFocus();
	  }

	@Override
	public void run() {
	    if (active) {
	      try {
	        camera.autoFocus(this);
			} catch (RuntimeException re) {
	        DebugLog.logException(decodedStrings[1], re);
			}
	    }
	  }

	}
