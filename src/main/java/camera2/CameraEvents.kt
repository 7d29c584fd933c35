/*
 * Callbacks through which the camera code reports setup, capture progress, saved photos and
 * failures.
 */
package camera2

import java.io.File

interface CameraEvents {

    fun setFlashEnabled(hasFlash: Boolean)
    fun setCapturing(isCapturing: Boolean)
    fun onSetupFailed()
    fun onCameraStarting()
    fun onPhotoSaved(photoFile: File)

    fun onCaptureFailed(message: String?)
}
