/*
 * Click handler that asks the preview activity to show its discard dialog and does nothing else.
 */
package account.photo

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity

class RefreshClickAction(private val activity: PreviewZoomImageActivity) : (View) -> Unit {
            override fun invoke(it: View) {
                activity.showDiscardDialog()
            }
        }
