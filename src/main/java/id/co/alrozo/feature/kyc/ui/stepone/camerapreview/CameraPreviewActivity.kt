/*
 * Shows a captured identity-document photo for review and wires its continue, export and retake
 * actions. onCreate reads the photo path, OCR flag and card type from the launching intent, starts
 * an asynchronous compression of that file with a result listener, and loads the same path into
 * the preview with Glide. Button clicks, toolbar back navigation and observed view-model state are
 * each handed to a separate handler object that receives this activity. onPause and onResume post
 * lifecycle events on the default EventBus for any registered subscriber.
 */
package id.co.alrozo.feature.kyc.ui.stepone.camerapreview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import analytics.params.DepositAppModeParams
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import app.analytics2.AnalyticsTracker
import app.eventbus.EventBusLifecycle
import app.events.LivenessEvent
import app.kyc.camera.KycCameraViewModel
import app.kyc.camera.KycContinueLambda
import app.kyc.camera.KycOcrStateLambda
import app.kyc.camera.KycOpenCameraLambda
import app.kyc.camera.KycPhotoResultListener
import app.kyc.camera.KycRetakeLambda
import app.kyc.camera.KycViewModelFactory
import app.kyc3.KycClickListener
import app.main2.BaseActivity2
import app.prefs.AppSettings
import app.util.ImageFileHelper
import app.util.findChildViewById
import app.util.setSafeClickListener
import com.bumptech.glide.Glide
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.kyc.R
import kyc2.KycRepositoryImpl
import org.greenrobot.eventbus.EventBus
import ui.binding4.TripleButtonBinding

class CameraPreviewActivity : BaseActivity2<TripleButtonBinding>() {

    companion object {
        const val NO_ID = 0
    }

    /**
     * These defaults stay in place when the intent lacks the matching extra.
     */
    var isNeedOcr = false
    var photoPath = ""
    var typeIdCard = ""
    var resultMessage = ""
    var launchIntent = Intent()

    /**
     * The factory runs only on the first access of viewModel, which here is the observe call at
     * the end of onCreate; context!! throws a NullPointerException if context is null at that
     * moment.
     */
    val viewModel: KycCameraViewModel by viewModels { KycViewModelFactory(KycRepositoryImpl(context = context!!)) }

    override fun inflateBinding(): TripleButtonBinding {
        // Each lookup below runs only if the previous view was found, and missingId is advanced
        // just before it, so a failure leaves missingId naming that view.
        val view = layoutInflater.inflate(R.layout.activity_camera_preview, null, false)
        // Tracks the id of the view being looked up so a missing one can be reported.
        var missingId = R.id.btContinue
        val continueButton = findChildViewById(R.id.btContinue, view) as Button?
        if (continueButton != null) {
            missingId = R.id.btExport
            val exportButton = findChildViewById(R.id.btExport, view) as Button?
            if (exportButton != null) {
                missingId = R.id.btRetakePhoto
                val retakeButton = findChildViewById(R.id.btRetakePhoto, view) as Button?
                if (retakeButton != null) {
                    missingId = R.id.ivPreview
                    val preview = findChildViewById(R.id.ivPreview, view) as ImageView?
                    if (preview != null) {
                        missingId = R.id.toolbarPreview
                        val toolbar = findChildViewById(R.id.toolbarPreview, view) as CustomToolbarTextAlign?
                        if (toolbar != null) {
                            return TripleButtonBinding(view as ConstraintLayout, continueButton, exportButton, retakeButton, preview, toolbar)
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; for example, if the three buttons exist but
        // ivPreview does not, missingId still holds ivPreview and the exception names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only sends an analytics event: the message picks the event name, and the reason is attached
     * only on failure. Any other message sends nothing.
     */
    fun showOcrResultDialog(message: String, reason: String) {
        when (message) {
            "ma_kyc_ocr_fail" -> {
                context?.let {
                    AnalyticsTracker.Builder(it, "", null, null).apply {
                        eventName = "ma_kyc_ocr_fail"
                        values = RequestValues(SingleValueParam(reason, 2), null)
                        send()
                    }
                }
            }
            "ma_kyc_ocr_success" -> {
                context?.let {
                    AnalyticsTracker.Builder(it, "", null, null).apply {
                        eventName = "ma_kyc_ocr_success"
                        values = RequestValues(DepositAppModeParams(1), null)
                        send()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (intent.hasExtra("PHOTO_PATH")) {
            // If the extra exists but holds null, toString() turns it into the literal text
            // "null", not an empty string.
            photoPath = intent.getStringExtra("PHOTO_PATH").toString()
        }

        if (intent.hasExtra("IS_NEED_OCR")) {
            isNeedOcr = intent.getBooleanExtra("IS_NEED_OCR", false)
        }

        if (intent.hasExtra("TYPE_ID_CARD")) {
            typeIdCard = intent.getStringExtra("TYPE_ID_CARD").toString()
        }

        // Only exceptions thrown while starting the compression are caught and printed, so the
        // preview, title and buttons below are still set up.
        try {
            context?.let { activity ->
                val photoResultListener = KycPhotoResultListener(
                    context = activity,
                    activity = this
                )
                ImageFileHelper().compressImageAsync(activity, photoPath, 2000,  photoResultListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        context?.let {
            // Loads the path as read from the intent, without waiting for the compression to
            // finish.
            Glide.with(it).load(photoPath).into(binding.image)
        }

        // Any value other than "ktp", including the empty default, gets the general identity-card
        // title.
        val title = if (typeIdCard == "ktp") {
            getString(id.co.alrozo.R.string.general_photo_id_card)
        } else {
            getString(R.string.kyc_identitiy_card_photo_title)
        }
        binding.toolbar.setTitle(title)

        // A null context counts as not whitelisted, so the export button stays hidden.
        if (context?.let { AppSettings.isWhitelisted(it) } == true) {
            binding.secondaryButton.visibility = View.VISIBLE
        } else {
            binding.secondaryButton.visibility = View.GONE
        }

        // The listener is attached even when the button is hidden.
        binding.secondaryButton.setSafeClickListener(KycOpenCameraLambda(this))

        binding.toolbar.setNavBackListener(KycClickListener(this, 1))

        binding.primaryButton.setSafeClickListener(KycContinueLambda(this))

        binding.tertiaryButton.setSafeClickListener(KycRetakeLambda(this))

        // A null state (nothing posted yet) is skipped; the handler takes only a real result.
        val ocrStateHandler = KycOcrStateLambda(this)
        viewModel.stateLiveData.observe(this) { state -> if (state != null) ocrStateHandler(state) }
    }

    /**
     * Posted after the superclass call, so subscribers see the pause once this activity has
     * paused.
     */
    override fun onPause() {
        super.onPause()
        EventBus
            .getDefault()
            .post(EventBusLifecycle(LivenessEvent.Paused))
    }

    override fun onResume() {
        super.onResume()
        EventBus
            .getDefault()
            .post(EventBusLifecycle(LivenessEvent.Resumed))
    }
}
