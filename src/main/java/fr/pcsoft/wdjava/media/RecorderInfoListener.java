/*
 * Hands the recorder and its preview holder back to CameraManager.stopRecorder when the duration
 * limit fires.
 */
package fr.pcsoft.wdjava.media;

import android.media.MediaRecorder;
import android.view.SurfaceHolder;

/** Stops the recording once its maximum duration is reached. */
final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final CameraManager cameraManager;
    final SurfaceHolder holder;

    RecorderInfoListener(CameraManager cameraManager, SurfaceHolder holder) {
        this.cameraManager = cameraManager;
        this.holder = holder;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Other info codes, such as the size limit, are ignored here.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
            cameraManager.stopRecorder(mr, holder);
    }
}
