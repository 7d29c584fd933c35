package common

import android.view.View
import app.binding3.CameraBinding
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3

/**
 * A click on the camera screen's bottom bar; [kind] says which button. Kind 2 is retake: the
 * captured preview is hidden and the screen goes back to the live camera of its mode. Other kinds
 * do nothing.
 */
class BankSelectListener(
    private val kind: Int,
    private val binding: CameraBinding,
    private val activity: CameraActivityV3,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                binding.thirdImage.visibility = View.GONE
                activity.updateLayoutForMode(activity.modeLayout)
            }
        }
    }
}
