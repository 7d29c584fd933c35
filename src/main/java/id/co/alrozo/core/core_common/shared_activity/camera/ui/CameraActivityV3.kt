/*
 * Runs a camera screen that captures photos in one of five layout modes, some of which show a
 * document overlay. onCreate wires the back button and then asks for camera permission through
 * Dexter. Only when permission is granted does it read MODE_LAYOUT, attach the other click
 * handlers, apply the layout and post a UI task to the preview. The CameraController reports back
 * through the CameraEvents overrides here, which switch the flash button, show errors or finish
 * the screen. A saved photo is shown in the preview and handed to saveCapturedPicture on the IO
 * dispatcher, which reads modeLayout and the overlay size from this class.
 */
package id.co.alrozo.core.core_common.shared_activity.camera.ui

import android.os.Bundle
import android.view.View
import app.util.ViewFinder
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import app.main2.BaseActivity2
import camera2.CameraController
import camera2.CameraEvents
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import app.util.ClickHandler as BankSelectListener
import common.runIfAlive
import app.eventbus.EventBusLifecycle
import chatroom.ClickDispatcher
import app.camera.handler.CameraBarClickListener
import app.camera.handler.CameraControlClickListener
import app.camera.handler.CameraErrorFinisher
import app.camera.handler.CameraErrorToast
import app.camera.handler.CameraImageLoadListener
import app.camera.handler.UiTaskRunnable
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.IDCardOverlayView
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.KitasOverlayView
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.PassportOverlayView
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.SelfieOverlayView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import liveness.LivenessEvent
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import app.prefs.AppSettings
import app.binding3.CameraBinding
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus

class CameraActivityV3 : BaseActivity2<CameraBinding>(), CameraEvents {

    companion object {
        /** The zero the click dispatchers read from this class as its default mode value. */
        const val DEFAULT_MODE = 0
    }
    
    /**
     * Built on first access rather than at construction, because it needs the preview view's
     * surface provider, which exists only after the binding is inflated.
     */
    private val cameraHelperLazy = lazy {
        CameraController(this, binding.previewView.surfaceProvider, this)
    }
    val cameraHelper: CameraController get() = cameraHelperLazy.value
    
    /**
     * Layout mode taken from the MODE_LAYOUT extra, or 1 when the extra is absent.
     * saveCapturedPicture crops only when it is 3.
     */
    var modeLayout = 1
    var lastPath = ""
    /**
     * Set by setCapturing and by updateLayoutForMode. The flash button is visible only while this
     * is true and the controller reports a flash.
     */
    var captureMode : Boolean = false
    
    /**
     * Size of the on-screen area that the mode-3 crop fractions are measured against.
     * saveCapturedPicture scales it up to the photo's pixels.
     */
    var overlayWidth : Int = 0
    var overlayHeight : Int = 0
    
    // Looks up every required view; the id of the first missing one is reported.
    override fun inflateBinding(): CameraBinding {
        val view = layoutInflater.inflate(R.layout.activity_camera, null, false)
        var missingId = R.id.btContinue
        // run is inline, so the return inside it returns the binding from inflateBinding itself.
        // return@run only leaves the block and falls through to the throw. missingId is moved
        // forward before each lookup, so it always names the view being looked up.
        run {
            val firstButton = ViewFinder.findChildViewById<View>(R.id.btContinue, view) as Button? ?: return@run
            missingId = R.id.btExport
            val secondButton = ViewFinder.findChildViewById<View>(R.id.btExport, view) as Button? ?: return@run
            missingId = R.id.btRetakePhoto
            val thirdButton = ViewFinder.findChildViewById<View>(R.id.btRetakePhoto, view) as Button? ?: return@run
            missingId = R.id.covCamera
            val idCardOverlay = ViewFinder.findChildViewById<View>(R.id.covCamera, view) as IDCardOverlayView? ?: return@run
            missingId = R.id.ibCapture
            val firstImageButton = ViewFinder.findChildViewById<View>(R.id.ibCapture, view) as ImageButton? ?: return@run
            missingId = R.id.ibFlashCamera
            val secondImageButton = ViewFinder.findChildViewById<View>(R.id.ibFlashCamera, view) as ImageButton? ?: return@run
            missingId = R.id.ibSwitchCamera
            val thirdImageButton = ViewFinder.findChildViewById<View>(R.id.ibSwitchCamera, view) as ImageButton? ?: return@run
            missingId = R.id.ivBackToolbar
            val firstImage = ViewFinder.findChildViewById<View>(R.id.ivBackToolbar, view) as ImageView? ?: return@run
            missingId = R.id.ivBackToolbarWithBg
            val secondImage = ViewFinder.findChildViewById<View>(R.id.ivBackToolbarWithBg, view) as ImageView? ?: return@run
            missingId = R.id.ivPreview
            val thirdImage = ViewFinder.findChildViewById<View>(R.id.ivPreview, view) as ImageView? ?: return@run
            missingId = R.id.kovCamera
            val kitasOverlay = ViewFinder.findChildViewById<View>(R.id.kovCamera, view) as KitasOverlayView? ?: return@run
            // The root must be a FrameLayout. Any other root type throws ClassCastException here
            // instead of the missing-view error.
            val root = view as FrameLayout
            missingId = R.id.lnBottomLayout
            // lnBottomLayout must exist, but it is not kept in the binding.
            ViewFinder.findChildViewById<View>(R.id.lnBottomLayout, view) as LinearLayout? ?: return@run
            missingId = R.id.povCamera
            val passportOverlay = ViewFinder.findChildViewById<View>(R.id.povCamera, view) as PassportOverlayView? ?: return@run
            missingId = R.id.pvCamera
            val previewView = ViewFinder.findChildViewById<View>(R.id.pvCamera, view) as PreviewView? ?: return@run
            missingId = R.id.rlCameraAction
            val firstLayout = ViewFinder.findChildViewById<View>(R.id.rlCameraAction, view) as RelativeLayout? ?: return@run
            missingId = R.id.rlPreview
            val secondLayout = ViewFinder.findChildViewById<View>(R.id.rlPreview, view) as RelativeLayout? ?: return@run
            missingId = R.id.rlToolbar
            val thirdLayout = ViewFinder.findChildViewById<View>(R.id.rlToolbar, view) as RelativeLayout? ?: return@run
            missingId = R.id.rlToolbarWithBackground
            val fourthLayout = ViewFinder.findChildViewById<View>(R.id.rlToolbarWithBackground, view) as RelativeLayout? ?: return@run
            missingId = R.id.sovCamera
            val selfieOverlay = ViewFinder.findChildViewById<View>(R.id.sovCamera, view) as SelfieOverlayView? ?: return@run
            missingId = R.id.tvDesc
            val firstText = ViewFinder.findChildViewById<View>(R.id.tvDesc, view) as TextView? ?: return@run
            missingId = R.id.tvTitleToolbar
            val secondText = ViewFinder.findChildViewById<View>(R.id.tvTitleToolbar, view) as TextView? ?: return@run
            missingId = R.id.tvTitleToolbarWithBg
            val thirdText = ViewFinder.findChildViewById<View>(R.id.tvTitleToolbarWithBg, view) as TextView? ?: return@run
            return CameraBinding(
                root, firstButton, secondButton, thirdButton, idCardOverlay,
                firstImageButton, secondImageButton, thirdImageButton,
                firstImage, secondImage, thirdImage, kitasOverlay,
                passportOverlay, previewView, firstLayout, secondLayout, thirdLayout,
                fourthLayout, selfieOverlay, firstText, secondText, thirdText
            )
        }
        // Example: if tvDesc is absent, missingId holds R.id.tvDesc and the message names that
        // resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun onCameraStarting() {}
    
    /**
     * Only swaps the flash icon between the on and off drawables. Whether the button is shown at
     * all is decided by setCapturing and updateLayoutForMode.
     */
    override fun setFlashEnabled(enabled: Boolean) {
        binding.secondImageButton.setImageDrawable(
            ContextCompat.getDrawable(this, 
                if (enabled) R.drawable.ic_general_flash_on else R.drawable.ic_general_flash_off)
        )
    }
    
    override fun setCapturing(capturing: Boolean) {
        captureMode = capturing
        val hasFlash = captureMode && cameraHelper.hasFlash
        binding.secondImageButton.visibility = if (hasFlash) View.VISIBLE else View.GONE
    }
    
    override fun onCaptureFailed(message: String?) {
        runIfAlive(CameraErrorToast(this))
    }
    
    override fun onSetupFailed() {
        runIfAlive(CameraErrorFinisher(this))
    }
    
    /**
     * Used when permission is denied or a rationale is needed, so those paths give the caller
     * RESULT_CANCELED, the same as back.
     */
    override fun finishActivity() {
        setResult(RESULT_CANCELED)
        finish()
    }
    
    /**
     * Hides the preview panel, every overlay and the description, and shows the camera actions and
     * the background toolbar. It then applies each mode's differences. Modes 3, 4 and 5 switch to
     * the plain toolbar and allow flash, while modes 1 and 2 keep the background toolbar and
     * disallow it. A value outside 1 to 5 leaves the reset state as it is and keeps captureMode
     * unchanged.
     */
    fun updateLayoutForMode(mode: Int) {
        with(binding) {
            secondLayout.visibility = View.GONE
            firstLayout.visibility = View.VISIBLE
            
            idCardOverlay.visibility = View.GONE
            selfieOverlay.visibility = View.GONE
            passportOverlay.visibility = View.GONE
            kitasOverlay.visibility = View.GONE
            firstText.visibility = View.GONE
            
            thirdLayout.visibility = View.GONE
            fourthLayout.visibility = View.VISIBLE
            
            when (mode) {
                // Mode 3 is the only mode that shows the description text, and the only one that
                // saveCapturedPicture crops to the ID card overlay region.
                3 -> {
                    captureMode = true
                    idCardOverlay.visibility = View.VISIBLE
                    firstText.visibility = View.VISIBLE
                    firstText.text = getString(R.string.camera_kyc_ktp_des)
                    thirdLayout.visibility = View.VISIBLE
                    fourthLayout.visibility = View.GONE
                    secondText.text = getString(R.string.take_photo)
                }
                2 -> {
                    captureMode = false
                    thirdText.text = getString(R.string.take_photo)
                }
                1 -> {
                    captureMode = false
                }
                4 -> {
                    captureMode = true
                    passportOverlay.visibility = View.VISIBLE
                    thirdLayout.visibility = View.VISIBLE
                    fourthLayout.visibility = View.GONE
                }
                5 -> {
                    captureMode = true
                    thirdLayout.visibility = View.VISIBLE
                    fourthLayout.visibility = View.GONE
                    kitasOverlay.visibility = View.VISIBLE
                    secondText.text = getString(R.string.take_photo)
                }
            }
        }
        // Example: mode 4 on a device whose controller reports hasFlash shows the button, while
        // mode 1 hides it whatever the device has.
        val hasFlash = captureMode && cameraHelper.hasFlash
        binding.secondImageButton.visibility = if (hasFlash) View.VISIBLE else View.GONE
    }
    
    override fun onPhotoSaved(file: File) {
        runIfAlive {
            activityContext?.let { context ->
                if (AppSettings.isWhitelisted(this@CameraActivityV3)) {
                    binding.secondButton.visibility = View.VISIBLE
                } else {
                    binding.secondButton.visibility = View.GONE
                }
                
                // Glide loads the file into the preview image, and CameraImageLoadListener
                // receives the result of the load.
                Glide
                    .with(this@CameraActivityV3)
                    .load(file)
                    .addListener(CameraImageLoadListener(this@CameraActivityV3))
                    .into(binding.thirdImage)
                
                if (file != null) {
                    try {
                        // Decoding, rotating and rewriting the photo run in a new scope on the IO
                        // dispatcher, off the main thread. saveCapturedPicture switches back to
                        // Main only for the resize step.
                        CoroutineScope(Dispatchers.IO).launch {
                            saveCapturedPicture(context, file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    
    /**
     * Back always cancels with RESULT_CANCELED and does not go through the superclass handling.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Wired before the permission check, so this button works whether or not permission is
        // granted.
        binding.firstImage.setOnClickListener(CameraBarClickListener(this, 0))
        
        val permissionInfo = PermissionInfo.CameraPermission.GeneralCameraPermission(this)
        val callback = object : PermissionCallback {
            override fun onGranted() {
                // Read here, after the grant, so that updateLayoutForMode below gets the caller's
                // mode. Without the extra, the default of 1 stays.
                if (intent.hasExtra("MODE_LAYOUT")) {
                    intent.extras?.let {
                        modeLayout = it.getInt("MODE_LAYOUT")
                    }
                }
                
                binding.apply {
                    secondImage.setOnClickListener(CameraControlClickListener(this@CameraActivityV3, 0))
                    firstImageButton.setOnClickListener(ClickDispatcher(this@CameraActivityV3, 6))
                    firstButton.setOnClickListener(CameraBarClickListener(this@CameraActivityV3, 1))
                    secondButton.setOnClickListener(CameraControlClickListener(this@CameraActivityV3, 1))
                    thirdButton.setOnClickListener((BankSelectListener(2, binding, this@CameraActivityV3)))
                    thirdImageButton.setOnClickListener(CameraBarClickListener(this@CameraActivityV3, 2))
                    secondImageButton.setOnClickListener(CameraControlClickListener(this@CameraActivityV3, 2))
                }
                
                updateLayoutForMode(modeLayout)
                
                // Posted to the preview view, so it runs later on the UI thread after the current
                // work. If the view is not attached yet, it waits until it is.
                binding.previewView.post(UiTaskRunnable(this@CameraActivityV3, 0))
            }
            
            override fun onDenied() {
                finishActivity()
            }
            
            override fun onRationale() {
                finishActivity()
            }
        }
        
        // The callback is also stored on PermissionChecker, which is shared state that a later
        // check overwrites. Dexter gets the same callback through PermissionCheckListener.
        val contextRef = WeakReference(permissionInfo.context)
        PermissionChecker.callback = callback
        Dexter.withContext(contextRef.get())
            .withPermissions(permissionInfo.permissions)
            .withListener(PermissionCheckListener(callback, permissionInfo))
            .check()
    }
    
    override fun onDestroy() {
        // Unbinds all camera use cases and drops the capture reference before super.onDestroy
        // runs.
        with(cameraHelper) {
            cameraProvider?.unbindAll()
            imageCapture = null
        }
        super.onDestroy()
    }
    
    override fun onPause() {
        super.onPause()
        // Posts the lifecycle change on the default EventBus for any subscriber of
        // EventBusLifecycle.
        EventBus.getDefault().post(EventBusLifecycle(LivenessEvent.Paused))
    }
    
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(EventBusLifecycle(LivenessEvent.Resumed))
    }
}
