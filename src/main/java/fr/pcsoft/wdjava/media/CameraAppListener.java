package fr.pcsoft.wdjava.media;

/** The listener CameraManager registers with the application manager for its camera. */
final class CameraAppListener {
    final CameraManager cameraManager;

    CameraAppListener(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
