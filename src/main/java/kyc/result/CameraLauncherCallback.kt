/*
 * Once camera permission is granted, starts the camera activity named by class string with
 * MODE_LAYOUT 5, starting a duration trace first; denial and rationale are ignored.
 */
package kyc.result

import android.content.Intent
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import permission.PermissionCallback
import app.screenstate.ScreenKind
import tracking.Analytics

class CameraLauncherCallback(private val fragment: ResultFragment) : PermissionCallback {
    override fun onGranted() {
        val i = Intent()
        i.putExtra("MODE_LAYOUT", 5)
        i.setClassName(
            fragment.requireContext(),
            "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3"
        )
        // Set before launching so ocrStep already reads KindGamma when the capture result returns.
        fragment.ocrStep = ScreenKind.KindGamma
        Analytics.startTrace("ma_kyc_step_1_kitas_camera_duration")
        fragment.ocrLauncher.launch(i, null)
    }

    override fun onDenied() {
    }

    override fun onRationale() {
    }
}
