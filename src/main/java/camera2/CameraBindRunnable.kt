/*
 * Runs after the camera-provider future completes, on the main executor that CameraController
 * registers it with, and binds preview and still capture to the activity's lifecycle. Phase one
 * resolves the provider and picks a lens. Phase two builds the use cases, stores them in the
 * controller's shared fields, unbinds everything and binds both as one group. An exception in
 * either phase is printed and reported through callback.onSetupFailed. A failure in phase one
 * returns before any binding.
 */
package camera2

import android.util.Rational
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class CameraBindRunnable(
    private val controller: CameraController,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val preferFrontCamera: Boolean?,
    private val width: Int,
    private val height: Int,
    private val rotation: Int,
    private val previewAspectRatio: Rational
) : Runnable {
    override fun run() {

        // Select lensFacing depending on the available cameras
        try {
            // This runs as the future's listener, so get() returns at once; a failed future throws
            // here and is handled by the first catch.
            controller.cameraProvider = cameraProviderFuture.get()
            // Only an explicit true sets this flag; null and false both give false.
            val fallbackCamera = preferFrontCamera == true

            // Worked cases: preferFrontCamera true with a back camera present gives
            // LENS_FACING_BACK. Null or false with a front camera present gives LENS_FACING_FRONT.
            // In every other case the else branch decides.
            controller.lensFacing = when {
                fallbackCamera && hasBackCamera(controller.cameraProvider) -> CameraSelector.LENS_FACING_BACK
                !fallbackCamera && hasFrontCamera(controller.cameraProvider) -> CameraSelector.LENS_FACING_FRONT
                else -> {
                    if (hasBackCamera(controller.cameraProvider)) {
                        CameraSelector.LENS_FACING_BACK
                    } else if (hasFrontCamera(controller.cameraProvider)) {
                        CameraSelector.LENS_FACING_FRONT
                    } else {
                        throw IllegalStateException("Back and front camera are unavailable")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            controller.callback.onSetupFailed()
            return
        }

        try {


            val cameraSelector = CameraSelector.Builder().requireLensFacing(
                controller.lensFacing
            ).build()

            val targetResolution = Size(width, height)


            // Preview
            controller.preview = Preview.Builder()
                .build()

            controller.preview.setSurfaceProvider(controller.surfaceProvider)


            // The controller's current flashMode and the start-time rotation are copied in when
            // this use case is built.
            controller.imageCapture = ImageCapture.Builder()
                .setFlashMode(controller.flashMode)
                .setTargetRotation(rotation)
                .build()

            // Unbind use cases before rebinding
            controller.cameraProvider?.unbindAll()

            // The viewport gives preview and capture the same aspect ratio and rotation, so the
            // saved image is framed like the preview.
            val useCaseGroup = UseCaseGroup.Builder()
                .setViewPort(ViewPort.Builder(previewAspectRatio, rotation).build())
                .addUseCase(controller.preview)
                .addUseCase(controller.imageCapture!!)
                .build()
            // If the controller's weak reference has been cleared, casting the null context fails,
            // and the catch below reports setup failure.
            controller.cameraProvider?.bindToLifecycle(
                controller.context as LifecycleOwner,
                cameraSelector,
                useCaseGroup
            )

        } catch (e: Exception) {
            e.printStackTrace()
            controller.callback.onSetupFailed()
        }
    }

    /** Returns true if the device has an available back camera. False otherwise */
    private fun hasBackCamera(
        cameraProvider: ProcessCameraProvider?
    ): Boolean {
        // A null provider counts as no camera.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Returns true if the device has an available front camera. False otherwise */
    private fun hasFrontCamera(
        cameraProvider: ProcessCameraProvider?
    ): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }
}
