/*
 * Takes a picture on the manager's camera, delivering it to a PictureCallback. When
 * isModeEnabled(parameters) holds, autofocus runs first and AutoFocusPictureCallback continues to
 * the capture. Errors are reported through deliverError, which stores them with setError.
 */
package fr.pcsoft.wdjava.media;

import android.hardware.Camera;

import fr.pcsoft.wdjava.core.utils.AsyncOperation;

class PictureCaptureTask extends AsyncOperation
	{
	
	final CameraManager cameraManager;
	
	final Camera.Parameters parameters;
	
	final String strCheminFichier;
	
	PictureCaptureTask(CameraManager manager, String strCheminFichier_, Camera.Parameters parameters_)
		{
		super();
		cameraManager = manager;
		strCheminFichier=strCheminFichier_;
		parameters=parameters_;
		}

	static void deliverError(PictureCaptureTask task, Exception e)
		{
		task.setError(e);
		}

	@Override
	public void onExecute() {
		PictureCallback pictureCallback = new PictureCallback(this);
		if (cameraManager.isModeEnabled(parameters))
			{
			cameraManager.camera.autoFocus(new AutoFocusPictureCallback(this, pictureCallback));
			} else
			{
			cameraManager.camera.takePicture(null, null, pictureCallback);
			}
	}

	}
