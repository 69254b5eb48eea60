package fr.pcsoft.wdjava.media;

import android.hardware.Camera;

import fr.pcsoft.wdjava.core.utils.WorkerTask;

class PictureCaptureTask extends WorkerTask
	{
	
	final CameraManager cameraManager;
	
	final Camera.Parameters parameters;
	
	final String strCheminFichier;
	
	PictureCaptureTask(CameraManager listenerAdapter, String strCheminFichier_, Camera.Parameters parameters_)
		{
		super();
		cameraManager = listenerAdapter;
		strCheminFichier=strCheminFichier_;
		parameters=parameters_;
		}

	static void _access$100(PictureCaptureTask task, Exception e)
		{
		task.handleException(e);
		}

	@Override
	public void captureImage() {
		PictureCallback pictureCallback = new PictureCallback(this);
		if (CameraManager.access$200(cameraManager, parameters))
			{
			cameraManager.camera.autoFocus(new AutoFocusPictureCallback(this, pictureCallback));
			} else
			{
			cameraManager.camera.takePicture(null, null, pictureCallback);
			}
	}

	}
