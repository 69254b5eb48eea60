/*
 * Copies each raw device orientation from OrientationEventListener into CameraManager.orientation,
 * which getRotationForOrientation later rounds.
 */
package fr.pcsoft.wdjava.media;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationTracker extends OrientationEventListener
		{

		final CameraManager cameraManager;

		   OrientationTracker(CameraManager manager,Context activiteEnCours) {
		         super(activiteEnCours);
		         cameraManager=manager;
		     }
		  @Override
		   public void onOrientationChanged(int orientation) {
		         cameraManager.orientation = orientation;
		     }

		}
