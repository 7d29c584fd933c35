/*
 * Routes results from launched activities back to one of several KYC screens, chosen by an integer
 * kind fixed at construction. Each handler casts owner to the one screen type it expects, so a
 * kind paired with the wrong owner throws ClassCastException. Camera results store the photo path
 * and then either launch a preview activity or compress the image. Preview results either restart
 * capture or pass the OCR output on. Most handlers reset the owner's camera state to Idle and act
 * further only when the result code is -1, RESULT_OK.
 */
package app.kyc3

import analytics.Analytics
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MutableLiveData
import app.screenstate.ScreenKind
import app.util.ImageFileHelper
import country.OcrResultStore
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KTPGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.PassportGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import id.co.alrozo.feature.kyc.ui.terms.TermsActivity
import kyc.guidance.PassportScanResultHandler
import model.OCRResultModel
import ui.binding4.StepProgressListBinding

// Dispatches an activity result to the screen selected by kind; any value above 4 goes to the identity screen.
class KycActivityResultHandler(
    val owner: Any,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Negative kinds also reach the else branch, not only those above 4.
        when (kind) {
            0 -> handle0(result)
            1 -> handle1(result)
            2 -> handle2(result)
            3 -> handle3(result)
            4 -> handle4(result)
            else -> handleIdentityPreview(result)
        }
    }

    /**
     * Handles a camera result for the confirm-data activity and, on success, opens the photo
     * preview through the review launcher.
     */
    private fun handle0(g1: ActivityResult) {
        val owner0 = owner as ConfirmDataActivity
        Analytics.startDuration("ma_kyc_step_1_ocr_camera_duration")
        owner0.cameraState = ScreenKind.Idle
        if (g1.resultCode == -1) {
            val data = g1.data
            if (data != null) {
                try {
                    val stringOut = data.getStringExtra("PHOTO_PATH")
                    // A missing PHOTO_PATH extra is stored as an empty path, and that empty path
                    // is still forwarded to the preview.
                    owner0.photoPath = stringOut ?: ""
                    val i = Intent(owner0.context, CameraPreviewActivity::class.java)
                    i.putExtra("PHOTO_PATH", owner0.photoPath)
                    // State moves to PhotoReview only once the preview intent is ready, just
                    // before the launch.
                    owner0.cameraState = ScreenKind.PhotoReview
                    Analytics.endDuration("ma_kyc_step_1_ocr_photo_review_duration")
                    owner0.reviewLauncher.launch(i, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun handle1(g1: ActivityResult) {
        val owner1 = owner as ParentActivity
        if (g1.resultCode == -1) {
            val context = owner1.context
            val i = Intent(context, TermsActivity::class.java)
            val index = owner1.currentPageState
            // Terms open only when the parent's current page index is 4 or more; on lower pages a
            // successful result is ignored.
            if (index >= 4) {
                owner1.termsLauncher.launch(i, null)
            }
        }
    }

    private fun handle2(g1: ActivityResult) {
        val owner2 = owner as KTPGuidanceFragment
        Analytics.startDuration("ma_kyc_step_1_ocr_camera_duration")
        owner2.state = ScreenKind.Idle
        // On cancel or failure, the capture button is re-enabled so the user can try again.
        if (g1.resultCode != -1) {
            val binding = owner2.binding as StepProgressListBinding
            binding.button.isEnabled = true
            return
        }
        val data = g1.data
        if (data == null) return
        try {
            val stringOut = data.getStringExtra("PHOTO_PATH")
            owner2.photoPath = stringOut ?: ""
            val i = Intent(owner2.getHostContext(), CameraPreviewActivity::class.java)
            val credibleOption = owner2.credibleOptionModel
            // OCR need and card type come from the selected credible option; with no option
            // selected, both values are null.
            i.putExtra("IS_NEED_OCR", credibleOption?.ocr)
            val credibleOption2 = owner2.credibleOptionModel
            i.putExtra("TYPE_ID_CARD", credibleOption2?.value)
            i.putExtra("PHOTO_PATH", owner2.photoPath)
            owner2.state = ScreenKind.PhotoReview
            Analytics.endDuration("ma_kyc_step_1_ocr_photo_review_duration")
            owner2.photoReviewLauncher.launch(i, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handle3(g1: ActivityResult) {
        val owner3 = owner as PassportGuidanceFragment
        owner3.state = ScreenKind.Idle
        Analytics.startDuration("ma_kyc_step_1_ocr_photo_review_duration")
        if (g1.resultCode != -1) {
            val binding = owner3.binding as StepProgressListBinding
            binding.button.isEnabled = true
            return
        }
        val data = g1.data
        if (data == null) return
        // Only the preview answers IS_CONTINUE and IS_RETAKE are acted on; any other value, or a
        // missing one, does nothing.
        val s = data.getStringExtra("CALLBACK_PREVIEW")
        if (s == null) return
        when (s) {
            "IS_CONTINUE" -> {
                // Continuing without an OCR_RESULT extra does nothing. With one, the saved photo
                // is compressed and the scan handler receives the whole result intent.
                if (data.hasExtra("OCR_RESULT")) {
                    owner3.setProgressVisible(true)
                    val imageFileHelper = ImageFileHelper()
                    val context = owner3.getHostContext()
                    val photoPath = owner3.photoPath ?: ""
                    imageFileHelper.compressImage(
                        context, photoPath, 0,
                        PassportScanResultHandler(owner3, data), 12
                    )
                }
            }
            "IS_RETAKE" -> owner3.hideGuidance()
        }
    }

    private fun handle4(g1: ActivityResult) {
        val owner4 = owner as ResultFragment
        Analytics.startDuration("ma_kyc_step_1_kitas_camera_duration")
        owner4.ocrStep = ScreenKind.Idle
        if (g1.resultCode != -1) return
        val data = g1.data
        if (data == null) return
        try {
            // A missing PHOTO_PATH becomes the literal text null here, while the compressed path
            // below falls back to an empty string.
            val isKitas = data.getStringExtra("PHOTO_PATH").toString()
            // The preview intent is built but not launched here; it goes to the capture callback
            // together with the path.
            val i = Intent(owner4.getHostContext(), CameraPreviewActivity::class.java)
            owner4.setProgressVisible(true)
            val imageFileHelper = ImageFileHelper()
            val requireContext = owner4.requireContext()
            val stringOut = g1.data?.getStringExtra("PHOTO_PATH") ?: ""
            imageFileHelper.compressImage(
                requireContext, stringOut, 0,
                ResultFragment.PhotoCaptureCallback(owner4, isKitas, i), 12
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a preview result for the identity screen: retake relaunches the camera, and continue
     * feeds the OCR result into the view model.
     */
    private fun handleIdentityPreview(g1: ActivityResult) {
        val identityFragment = owner as IdentityFragment
        identityFragment.cameraState = ScreenKind.Idle
        Analytics.startDuration("ma_kyc_step_1_ocr_photo_review_duration")
        if (g1.resultCode != -1) return
        val data = g1.data
        if (data == null || !data.hasExtra("CALLBACK_PREVIEW")) return
        val callback = g1.data?.getStringExtra("CALLBACK_PREVIEW")
        if (callback == "IS_RETAKE") {
            identityFragment.launchCamera(identityFragment.cameraLauncher)
        } else if (callback == "IS_CONTINUE") {
            if (g1.data?.hasExtra("OCR_RESULT") == true) {
                val ocrResult = g1.data?.getSerializableExtra("OCR_RESULT") as OCRResultModel
                // The country is looked up by the screen's argument country code and published
                // before the OCR result is processed.
                val viewModel = identityFragment.getViewModel()
                val countryCode = identityFragment.getIdentityArgs().countryCode
                // Null when the list holds no country with this code
                val country = OcrResultStore.countries?.firstOrNull { it.code == countryCode }
                (viewModel.selectedCountry as MutableLiveData<Any?>).setValue(country)
                identityFragment.getViewModel().processOcrResult(ocrResult, identityFragment.requireContext())
            }
        }
    }
}
