/*
 * Captures one still image to a file and reports the outcome through the controller's callback.
 * TakePhotoCoroutine wraps this suspend function in the raw two-argument form that a coroutine
 * launch starts. takePhoto only registers the capture with CameraX and then returns; the saved or
 * error result arrives later on the main executor. Each failure path unbinds all use cases before
 * calling onCaptureFailed. Success unbinds only the preview and then calls onPhotoSaved.
 */
package camera2

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import java.io.File
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun takePhoto(
    controller: CameraController,
    imageCapture: ImageCapture,
    outputOptions: ImageCapture.OutputFileOptions,
    outputFile: File
) {
    try {
        // The block only schedules the capture and then returns, so this timeout does not limit
        // how long the saved or error callback takes to arrive.
        withTimeout(5000L) {
            val mainExecutor = controller.context?.let {
                ContextCompat.getMainExecutor(
                    it
                )
            }
            // If the context has been collected there is no executor, so no capture is made and no
            // callback fires.
            if (mainExecutor != null) {
                imageCapture.takePicture(
                    outputOptions,
                    mainExecutor,
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onError(exc: ImageCaptureException) {
                            exc.printStackTrace()
                            controller.cameraProvider?.unbindAll()
                            controller.callback.onCaptureFailed(exc.message)
                        }

                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            try {
                                // Only the preview is unbound here, which leaves image capture
                                // bound. If unbinding or the callback throws, the catch below
                                // turns that into a capture failure.
                                controller.cameraProvider?.unbind(controller.preview)
                                controller.callback.onPhotoSaved(outputFile)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                controller.cameraProvider?.unbindAll()
                                controller.callback.onCaptureFailed(e.message)
                            }
                        }
                    })
            }
        }
    } catch (e: TimeoutCancellationException) {
        // Unlike the general catch, this path prints no stack trace.
        controller.cameraProvider?.unbindAll()
        controller.callback.onCaptureFailed(e.message)
    } catch (e: Exception) {
        e.printStackTrace()
        controller.cameraProvider?.unbindAll()
        controller.callback.onCaptureFailed(e.message)
    }
}

/**
 * The body of the coroutine the capture button (chatroom.ClickDispatcher) launches: it runs
 * [takePhoto] on the continuation the launch hands in. The last argument is unused; callers pass
 * null.
 */
class TakePhotoCoroutine(
    private val controller: CameraController,
    private val imageCapture: ImageCapture,
    private val outputOptions: ImageCapture.OutputFileOptions,
    private val outputFile: File,
    @Suppress("unused") private val continuation: kotlin.coroutines.Continuation<*>?,
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * The block runs on the calling thread without dispatch, and the scope argument is not used.
     * The return value is either the block's result or the suspension marker; in the second case
     * completion is resumed when the block finishes.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { takePhoto(controller, imageCapture, outputOptions, outputFile) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
