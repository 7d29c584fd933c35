/*
 * Holds the camera state that is shared between starting, binding (CameraBindRunnable) and
 * capturing (takePhoto): the provider, use cases, lens, flash mode and target size. startCamera
 * records the size and notifies the callback. It then requests the process camera provider and
 * queues a CameraBindRunnable on the main executor, which fills in the provider, lens and use-case
 * fields. The activity is held through a weak reference, so context can become null; in that case
 * startCamera stops after onCameraStarting.
 */
package camera2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Rational
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import java.lang.ref.WeakReference

class CameraController(
    context: CameraActivityV3,
    val surfaceProvider: Preview.SurfaceProvider?,
    onCameraStateListener: CameraActivityV3
) : CameraStarter {

    /**
     * This is assigned only by the bind runnable. Reading it before a bind has run throws, and
     * takePhoto's success path reads it.
     */
    lateinit var preview: Preview
    @JvmField
    var imageCapture: ImageCapture? = null
    var cameraProvider: ProcessCameraProvider? = null

    var targetWidth = 0
    var targetHeight = 0
    private var contextRef: WeakReference<Context> = WeakReference(context)
    val context: Context?
        get() = contextRef.get()

    val callback: CameraEvents = onCameraStateListener
    var lensFacing = CameraSelector.LENS_FACING_BACK
    @JvmField
    var flashMode = ImageCapture.FLASH_MODE_OFF

    /**
     * Computed once at construction. It stays false if the context is already gone.
     */
    var hasFlash =
        this.context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?: false

    override fun startCamera(preferFrontCamera: Boolean?, width: Int, height: Int) {
        callback.onCameraStarting()
        targetHeight = height
        targetWidth = width
        context?.let {
            val cameraProviderFuture =
                ProcessCameraProvider.getInstance(it)

            // For example, width 1080 and height 1920 give a portrait 1080:1920 ratio for the
            // viewport.
            val targetAspectRatio = Rational(targetWidth, targetHeight)
            // The rotation is read once here, so a later display rotation is not seen until the
            // camera is started again.
            val rotation =
                (context as Activity).windowManager.defaultDisplay.rotation
            targetAspectRatio.toString()
            cameraProviderFuture.addListener(
                CameraBindRunnable(
                    controller = this,
                    cameraProviderFuture = cameraProviderFuture,
                    preferFrontCamera = preferFrontCamera,
                    width = width,
                    height = height,
                    rotation = rotation,
                    previewAspectRatio = targetAspectRatio
                ),
                ContextCompat.getMainExecutor(context!!)
            )
        }
    }

    /**
     * Passing null drops any earlier lens preference. The bind then picks the front camera when
     * one exists and reuses the last recorded size.
     */
    fun restart() {
        startCamera(null, targetWidth, targetHeight)
    }

}
