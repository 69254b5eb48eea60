/*
 * Auto-focus callback that takes a picture once focusing ends, whether or not focus succeeded, and
 * delivers the image to the stored picture callback.
 */
package fr.pcsoft.wdjava.media;

import android.hardware.Camera;

class AutoFocusPictureCallback implements Camera.AutoFocusCallback {
    final PictureCaptureTask captureTask;
    final Camera.PictureCallback callback;
    AutoFocusPictureCallback(PictureCaptureTask captureTask,Camera.PictureCallback callback) {
        this.captureTask=captureTask;
        this.callback=callback;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        captureTask.cameraManager.camera.takePicture(null, null, callback);
    }
}
