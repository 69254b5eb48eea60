/*
 * Whenever MediaRecorder reports an error, stops the camera manager's recorder using the surface
 * holder given at construction, ignoring the what and extra codes.
 */
package fr.pcsoft.wdjava.media;

import android.media.MediaRecorder;
import android.view.SurfaceHolder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener
{
  final CameraManager cameraManager;
  final SurfaceHolder holder;
  
  RecorderErrorListener(CameraManager manager, SurfaceHolder holder) {
    cameraManager	= manager;
    this.holder		= holder;
  }
  
  @Override
  public void onError(MediaRecorder mr, int what, int extra)
  {
	  cameraManager.stopRecorder(mr, holder);
  }
}
