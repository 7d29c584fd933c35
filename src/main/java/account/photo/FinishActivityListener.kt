/*
 * Dialog button listener that finishes the crop activity whatever value it receives.
 */
package account.photo

import app.listeners.ValueListener
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity

class FinishActivityListener(private val activity: CropZoomImageActivity) : ValueListener {
    override fun onValue(value: Any?) {
        activity.finish()
    }
}
