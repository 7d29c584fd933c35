/*
 * Shows passport photo tips in the KYC step-one flow and, when the user goes on, asks for camera
 * permission and opens the camera screen. The camera's answer and the photo review's answer come
 * back through two activity-result launchers, which pass them to handlers built with this
 * fragment. Before the camera opens, a shared `state` is set, and `onPause` and `onResume` read it
 * to stop and restart the matching analytics trace. The "other" option picked in `hideGuidance` is
 * kept on the base class and sent to the camera as the card type.
 */
package id.co.alrozo.feature.kyc.ui.stepone.identityguidance

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import analytics.Analytics
import com.karumi.dexter.Dexter
import guidance.GuidanceListAdapter
import id.co.alrozo.kyc.R
import id.co.alrozo.R as AppR
import java.lang.ref.WeakReference
import app.model.IdentityGuidanceModel
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import app.screenstate.ScreenKind
import kyc.stepone.StepOneViewModel

class PassportGuidanceFragment : BaseGuidanceFragment() {

    val viewModel: StepOneViewModel by activityViewModels()

    /**
     * Both launchers are registered in field initializers, while the fragment is being created,
     * because registering after it starts throws.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleCameraResult(it)
        }

    @JvmField val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleDocumentResult(it)
        }

    /**
     * The camera's answer: a taken photo (RESULT_OK with data) goes on to the photo review; a
     * cancelled camera enables the button again.
     */
    fun handleCameraResult(result: androidx.activity.result.ActivityResult) =
        app.kyc.listener.KycResultListener(this, 2).onActivityResult(result)

    /** The photo review's answer: continue (compress and save the scan), retake, or back. */
    fun handleDocumentResult(result: androidx.activity.result.ActivityResult) =
        app.kyc3.KycActivityResultHandler(this, 3).onActivityResult(result)

    /**
     * Going back to guidance pops the top entry of the host activity's back stack, which leaves
     * this screen.
     */
    override fun showGuidance() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun hideGuidance() {
        // Takes the first option whose value equals "other", ignoring case. If the list isn't
        // loaded yet or has no such entry, nothing is launched.
        val otherOption = viewModel.kredibleOptionsListResult.value
            ?.firstOrNull { it.value.equals("other", true) }
        credibleOptionModel = otherOption
        if (otherOption == null) return

        // Ask for the camera permission before opening the passport camera
        val permission = PermissionInfo.CameraPermission.OcrCameraPermission(hostContext)
        // Only the granted path does anything; denial and rationale leave the screen as it is.
        val callback = object : PermissionCallback {
            override fun onGranted() {
                val intent = Intent()
                intent.putExtra("MODE_LAYOUT", 4)
                intent.putExtra("TYPE_ID_CARD", credibleOptionModel?.value)
                // The camera activity is named by a class-name string, so it is looked up at run
                // time, not at compile time.
                intent.setClassName(
                    hostContext,
                    "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3"
                )
                // Setting `Camera` before launching lets `onPause` and `onResume` stop and restart
                // the camera trace.
                state = ScreenKind.Camera
                Analytics.startTrace("ma_kyc_step_1_ocr_camera_duration")
                // Disabled so that a second tap can't open another camera while this one is
                // running.
                binding.button.isEnabled = false
                cameraLauncher.launch(intent)
            }

            override fun onDenied() {}

            override fun onRationale() {}
        }
        val contextReference = WeakReference(permission.context)
        // The same callback is also stored in `PermissionChecker`'s shared field, besides being
        // passed to the listener below.
        PermissionChecker.callback = callback
        Dexter.withContext(contextReference.get())
            .withPermissions(permission.permissions)
            .withListener(PermissionCheckListener(callback, permission))
            .check()
    }

    /**
     * Three guidance rows in display order, each an illustration with a passport-specific text.
     */
    override fun createAdapter() = GuidanceListAdapter(
        mutableListOf(
            IdentityGuidanceModel(
                AppR.drawable.ic_kyc_id_capture_one,
                getString(R.string.kyc_step_passport_guidance_item_1)
            ),
            IdentityGuidanceModel(
                AppR.drawable.ic_kyc_id_capture_two,
                getString(R.string.kyc_step_passport_guidance_item_2)
            ),
            IdentityGuidanceModel(
                AppR.drawable.ic_kyc_id_capture_three,
                getString(R.string.kyc_step_passport_guidance_item_3)
            )
        )
    )

    override fun onPause() {
        super.onPause()
        // Only `Camera` and `PhotoReview` have a trace to stop; any other state stops nothing.
        when (state) {
            ScreenKind.Camera -> {
                Analytics.stopTrace("ma_kyc_step_1_ocr_camera_duration")
            }
            ScreenKind.PhotoReview -> {
                Analytics.stopTrace("ma_kyc_step_1_ocr_photo_review_duration")
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Cached step-one data is reloaded on every resume, before the trace for the current state
        // restarts.
        viewModel.getFromCache(hostContext)
        when (state) {
            ScreenKind.Camera -> {
                Analytics.startTrace("ma_kyc_step_1_ocr_camera_duration")
            }
            ScreenKind.PhotoReview -> {
                Analytics.startTrace("ma_kyc_step_1_ocr_photo_review_duration")
            }
            else -> {}
        }
    }

    override fun setupViews() {
        binding.subtitleText.text = getString(R.string.kyc_step_guidance_title_passport)
        binding.image.setImageResource(R.drawable.img_kyc_capture_passport)
        binding.titleText.text = getString(R.string.kyc_step_guidance_subtitle_passport)
    }

    companion object {
        /** Read by the screen's Java result listener (KycResultListener); it holds no state. */
        const val defaultValue = 0
    }
}
