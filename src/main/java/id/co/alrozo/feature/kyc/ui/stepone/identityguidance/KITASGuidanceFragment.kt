/*
 * Guides the user through capturing a KITAS photo. Once camera permission is granted it opens a
 * shared camera activity and compresses the returned photo to Base64. It then saves the photo
 * through StepOneViewModel and either opens a photo review screen or, when
 * KycFeatureFlags.skipPhotoReview is set, pops back and sets ResultViewModel to the camera step.
 * The same camera Intent is reused: PhotoReviewCallback adds extras to it and passes it to the
 * review launcher. The inherited state field names the active stage, which tells onPause and
 * onResume which Analytics duration to end or restart.
 */
package id.co.alrozo.feature.kyc.ui.stepone.identityguidance

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.activityViewModels
import com.karumi.dexter.Dexter
import featureflag.KycFeatureFlags
import guidance.GuidanceListAdapter
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep
import app.kyc3.KycActivityResultCallback
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultViewModel
import id.co.alrozo.kyc.R
import java.lang.ref.WeakReference
import app.model.IdentityGuidanceModel
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import app.screenstate.ScreenKind
import kyc.stepone.StepOneViewModel
import toast.ToastHelper
import app.util.ImageFileHelper
import id.co.alrozo.R as AlrozoR

class KITASGuidanceFragment : BaseGuidanceFragment() {

    /**
     * Scoped to the activity with activityViewModels, so the step-one data saved here is shared
     * with other fragments of the same activity.
     */
    private val viewModel by activityViewModels<StepOneViewModel>()
    /**
     * Also activity-scoped; the skip-review branch of PhotoReviewCallback writes its
     * currentOcrStep and stepPosition.
     */
    val resultViewModel by activityViewModels<ResultViewModel>()

    //region Camera
    private val cameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            val intent = result.data
            // A cancelled camera or a result without data only refreshes the activity, while a
            // result whose PHOTO_PATH extra is missing does nothing at all, not even the refresh.
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                val photoPath = intent.getStringExtra("PHOTO_PATH")
                if (photoPath != null) {
                    // Compression reports back through PhotoReviewCallback, which keeps the photo
                    // path and the camera's Intent so that Intent can later start the review
                    // screen.
                    ImageFileHelper().compressToBase64(
                        requireContext(),
                        photoPath,
                        callback = PhotoReviewCallback(
                            this@KITASGuidanceFragment, photoPath, intent
                        )
                    )
                }
            } else {
                refreshActivity()
            }
        }

    /**
     * A nested, not inner, class, so it holds the fragment explicitly; it can still read the
     * fragment's private viewModel because Kotlin lets a nested class see its outer class's
     * private members.
     */
    class PhotoReviewCallback(
        private val fragment: KITASGuidanceFragment,
        private val photoPath: String,
        private val intent: Intent
    ) : ImageFileHelper.Base64Callback {

        override fun onCompressed(
            message: String, base64: String?, compressedPath: String?, isSuccess: Boolean
        ) {
            // The refresh runs first on every path. A compression that reports isSuccess false
            // shows its message as a toast and moves to no other screen.
            fragment.refreshActivity()
            if (isSuccess) {
                fragment.viewModel.saveImmigrationPhoto(
                    fragment.hostContext, photoPath, base64
                )

                // These extras go onto the Intent that came back from the camera, which then
                // becomes the review screen's input.
                intent.putExtra("IS_NEED_OCR", false)
                intent.putExtra("PHOTO_PATH", photoPath)

                // State and the review duration are set before the flag is checked, so both are
                // set even when the review screen is skipped.
                fragment.state = ScreenKind.KitasPhotoReview
                Analytics.startDuration("ma_kyc_step_1_kitas_photo_review_duration")

                // Without the review screen, go straight back to the result flow
                if (KycFeatureFlags.skipPhotoReview) {
                    fragment.showGuidance()
                    val resultViewModel = fragment.resultViewModel
                    resultViewModel.currentOcrStep.value = OcrStep.CameraStep.instance
                    resultViewModel.stepPosition.value = 1
                } else {
                    // Same Intent the camera returned, now carrying IS_NEED_OCR and PHOTO_PATH.
                    fragment.photoReviewLauncher.launch(intent)
                }
            } else {
                ToastHelper.showToast(
                    fragment.hostContext, message, 104
                )
            }
        }

        /**
         * A null error becomes an empty toast through orEmpty, shown with the same 104 argument as
         * the failed-compression path.
         */
        override fun onFailed(error: String?) {
            fragment.refreshActivity()
            ToastHelper.showToast(
                fragment.hostContext, error.orEmpty(), 104
            )
        }
    }

    /**
     * Registered in a property initializer, like cameraLauncher, because registerForActivityResult
     * must be called before the fragment is created.
     */
    private val photoReviewLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            navigateToKycProgressScreen(result)
        }
    //endregion

    /** The photo review's answer: continue (compress and save the scan), retake, or back (KycActivityResultCallback's KITAS case). */
    fun navigateToKycProgressScreen(result: ActivityResult) = KycActivityResultCallback(this, 1).onActivityResult(result)

    override fun showGuidance() {
        // Pops the host activity's top back-stack entry; with no activity attached the safe calls
        // make this do nothing.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun hideGuidance() {
        val permissionInfo: PermissionInfo =
            PermissionInfo.CameraPermission.OcrCameraPermission(hostContext)

        val callback = object : PermissionCallback {
            override fun onGranted() {
                val intent = Intent()
                intent.putExtra(
                    "MODE_LAYOUT",
                    5
                )
                // The camera activity is named by class name, which makes the Intent explicit;
                // this fragment sends MODE_LAYOUT 5 where the KTP fragment sends 3.
                intent.setClassName(
                    hostContext,
                    "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3"
                )
                // Set before launching, so the onPause that follows when the camera covers this
                // screen ends the camera duration.
                state = ScreenKind.KitasCamera
                Analytics.startDuration("ma_kyc_step_1_kitas_camera_duration")
                cameraLauncher.launch(intent)
            }

            // A denial or rationale request leaves the guidance screen as it is, with no message.
            override fun onDenied() {}

            override fun onRationale() {}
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
        kycStepListBinding.subtitleText.setText(getString(R.string.kyc_step_guidance_title_kitas))
        kycStepListBinding.image.setImageResource(AlrozoR.drawable.ic_kyc_kitas)
        kycStepListBinding.titleText.setText(getString(R.string.kyc_step_guidance_subtitle_kitas))
    }

    override fun createAdapter(): GuidanceListAdapter {
        // Three rows, shown in list order, each pairing a capture icon with its KITAS guidance
        // text.
        val guidanceList = listOf(
            IdentityGuidanceModel(
                AlrozoR.drawable.ic_kyc_id_capture_one, getString(R.string.kyc_step_kitas_guidance_item_1)
            ),
            IdentityGuidanceModel(
                AlrozoR.drawable.ic_kyc_id_capture_two, getString(R.string.kyc_step_kitas_guidance_item_2)
            ),
            IdentityGuidanceModel(
                AlrozoR.drawable.ic_kyc_id_capture_three,
                getString(R.string.kyc_step_kitas_guidance_item_3)
            )
        )
        return GuidanceListAdapter(guidanceList)
    }

    override fun onPause() {
        super.onPause()

        // Only the two capture stages are timed; any other state leaves Analytics untouched.
        if (state == ScreenKind.KitasCamera) {
            Analytics.endDuration("ma_kyc_step_1_kitas_camera_duration")
        } else if (state == ScreenKind.KitasPhotoReview) {
            Analytics.endDuration("ma_kyc_step_1_kitas_photo_review_duration")
        }
    }

    override fun onResume() {
        super.onResume()
        // The step-one cache is reloaded on every resume, including each return from the camera or
        // the review screen.
        viewModel.getFromCache(hostContext)
        if (state == ScreenKind.KitasCamera) {
            Analytics.startDuration("ma_kyc_step_1_kitas_camera_duration")
        } else if (state == ScreenKind.KitasPhotoReview) {
            Analytics.startDuration("ma_kyc_step_1_kitas_photo_review_duration")
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        const val DEFAULT_MODE = 0
    }
}
