/*
 * On click, creates a share bottom sheet on the fragment's child fragment manager and points it at
 * the scrolling content view. It then hands ShowBottomSheetAction to runIfAttached, which leads to
 * a screenshot being shared.
 */
package app.trade.success

import android.view.View
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment
import app.sheet.ShareBottomSheet
import util.runIfAttached

class InitBottomSheetAction(private val fragment: SuccessFragment) :
    (View) -> Unit {

    override fun invoke(view: View) {
        ShareBottomSheet(fragment.childFragmentManager).apply {
            contentView = fragment.contentView.nsScrollContent
            fragment.runIfAttached(ShowBottomSheetAction(this, fragment))
        }
    }
}
