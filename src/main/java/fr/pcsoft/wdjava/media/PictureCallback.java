/*
 * Saves the JPEG bytes the camera hands back to captureTask.strCheminFichier, reports any write
 * failure through PictureCaptureTask.deliverError, and always ends the task afterwards.
 */
package fr.pcsoft.wdjava.media;

import android.hardware.Camera;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the JPEG taken to the file of the capture task, then ends the task. */
final class PictureCallback implements Camera.PictureCallback {
    final PictureCaptureTask captureTask;

    PictureCallback(PictureCaptureTask captureTask) {
        this.captureTask = captureTask;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // try-with-resources closes the stream before the catch runs, so a failure on close is
        // reported the same way as a failure on write.
        try (FileOutputStream out = new FileOutputStream(captureTask.strCheminFichier)) {
            out.write(data);
        } catch (IOException e) {
            PictureCaptureTask.deliverError(captureTask, e);
        }
        // Outside the try, so the task ends once whether or not the file was written.
        captureTask.finish();
    }
}
