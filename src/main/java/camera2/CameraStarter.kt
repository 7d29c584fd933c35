/*
 * Starts the camera, taking an optional lens preference and a target size.
 */
package camera2

interface CameraStarter {
    fun startCamera(preferFrontCamera: Boolean? = null, width: Int, height: Int)
}
