/*
 * Guides the user through capturing a KTP card. It first requires a "ktp" entry in the view
 * model's option list, then asks for camera permission and opens a shared camera activity with
 * that option's value. A returned photo sets the state to OcrPhotoReview and goes to
 * KycActivityResultHandler. The review's answer goes to KycActivityResultCallback; both get 2,
 * where the KITAS fragment passes 1. The capture button stays disabled while the camera is open,
 * and the inherited state tells onPause and onResume which Analytics duration to end or restart.
 */
package id.co.alrozo.feature.kyc.ui.stepone.identityguidance

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.activityViewModels
import com.karumi.dexter.Dexter
import guidance.GuidanceListAdapter
import id.co.alrozo.kyc.R
import java.lang.ref.WeakReference
import app.model.IdentityGuidanceModel
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import app.screenstate.ScreenKind
import kyc.stepone.StepOneViewModel
import id.co.alrozo.R as AlrozoR
import androidx.activity.result.ActivityResult
import app.kyc3.KycActivityResultCallback
import app.kyc3.KycActivityResultHandler

class KTPGuidanceFragment : BaseGuidanceFragment() {

    val viewModel by activityViewModels<StepOneViewModel>()

    //region Camera
    val cameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            val intent = result.data
            // A cancel or missing Intent only re-enables the button, using a safe call in case the
            // view is gone; on success the button stays disabled and the handler takes over.
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                // State and the review duration are set before the handler runs, so a pause caused
                // by whatever it opens ends the review duration.
                state = ScreenKind.OcrPhotoReview
                Analytics.startDuration("ma_kyc_step_1_ocr_photo_review_duration")
                KycActivityResultHandler(this, 2).onActivityResult(result)
            } else {
                binding?.button?.isEnabled = true
            }
        }
    /**
     * The review duration ends as soon as the review returns, before its answer is handled.
     */
    val photoReviewLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            Analytics.endDuration("ma_kyc_step_1_ocr_photo_review_duration")

            navigateToKycProgressScreen(result)
        }
    //endregion

    /** The photo review's answer: continue (compress and save the scan), retake, or back. */
    fun navigateToKycProgressScreen(result: ActivityResult) = KycActivityResultCallback(this, 2).onActivityResult(result)

    override fun showGuidance() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun hideGuidance() {
        // Matching ignores case and takes the first match, so "KTP" also qualifies.
        credibleOptionModel =
            viewModel.kredibleOptionsListResult.value?.firstOrNull {
                it.value.equals("ktp", true)
            }
        // A list that is not loaded yet or has no match returns here, with no permission request
        // and no camera.
        if (credibleOptionModel == null) return
        val permissionInfo =
            PermissionInfo.CameraPermission.OcrCameraPermission(hostContext)

        val callback = object : PermissionCallback {
            override fun onGranted() {
                val intent = Intent()
                intent.putExtra(
                    "MODE_LAYOUT", 3
                )
                // Sends the matched option's own value, keeping its original casing.
                intent.putExtra("TYPE_ID_CARD", credibleOptionModel?.value)
                intent.setClassName(
                    hostContext,
                    "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3"
                )
                state = ScreenKind.OcrCamera
                Analytics.startDuration("ma_kyc_step_1_ocr_camera_duration")
                // Disabled while the camera is open; only the cancel branch of cameraLauncher
                // turns it back on.
                binding!!.button.isEnabled = false
                cameraLauncher.launch(intent)
            }

            // As in the KITAS fragment, a denial or rationale request changes nothing on screen.
            override fun onDenied() {
            }

            override fun onRationale() {

            }
        }

        // Ask for the camera permission through Dexter
        val contextReference = WeakReference(permissionInfo.context)
        // The shared PermissionChecker.callback is replaced before the check starts, so it refers
        // to this request's callback.
        PermissionChecker.callback = callback
        Dexter.withContext(contextReference.get())
            .withPermissions(permissionInfo.permissions)
            .withListener(PermissionCheckListener(callback, permissionInfo))
            .check()
    }

    // Setup screen based on guidance image and guidance text
    override fun setupViews() {
        // binding!! throws if the view has been destroyed, so this must run while the binding is
        // set.
        val kycStepListBinding = binding!!
        kycStepListBinding.subtitleText.setText(getString(R.string.kyc_step_guidance_title_ktp))
        kycStepListBinding.image.setImageResource(AlrozoR.drawable.ic_kyc_ktp)
        kycStepListBinding.titleText.setText(getString(R.string.kyc_step_guidance_subtitle_ktp))
    }

    override fun createAdapter(): GuidanceListAdapter {
        // Three rows, shown in list order, each pairing a capture icon with its KTP guidance text.
        val guidanceList = listOf(
            IdentityGuidanceModel(
                AlrozoR.drawable.ic_kyc_id_capture_one,
                getString(R.string.kyc_step_ktp_guidance_item_1)
            ),
            IdentityGuidanceModel(
                AlrozoR.drawable.ic_kyc_id_capture_two,
                getString(R.string.kyc_step_ktp_guidance_item_2)
            ),
            IdentityGuidanceModel(
                AlrozoR.drawable.ic_kyc_id_capture_three,
                getString(R.string.kyc_step_ktp_guidance_item_3)
            )
        )
        return GuidanceListAdapter(guidanceList)
    }

    override fun onPause() {
        super.onPause()
        // Only the two capture stages are timed; every other state falls into the empty else
        // branch.
        when (state) {
            ScreenKind.OcrCamera -> {
                Analytics.endDuration("ma_kyc_step_1_ocr_camera_duration")
            }
            ScreenKind.OcrPhotoReview -> {
                Analytics.endDuration("ma_kyc_step_1_ocr_photo_review_duration")
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The step-one cache is reloaded on every resume, including each return from the camera or
        // the review screen.
        viewModel.getFromCache(hostContext)
        when (state) {
            ScreenKind.OcrCamera -> {
                Analytics.startDuration("ma_kyc_step_1_ocr_camera_duration")
            }
            ScreenKind.OcrPhotoReview -> {
                Analytics.startDuration("ma_kyc_step_1_ocr_photo_review_duration")
            }
            else -> {

            }
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_MODE = 0
    }
}
