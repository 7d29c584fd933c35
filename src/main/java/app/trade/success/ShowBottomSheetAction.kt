/*
 * Shares a screenshot through the given sheet, using the fragment's context; requireContext
 * requires the fragment to be attached.
 */
package app.trade.success

import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment
import app.sheet.ShareBottomSheet

class ShowBottomSheetAction(private val sheetManager: ShareBottomSheet,
                            private val fragment: SuccessFragment) :
    () -> Unit {
    override fun invoke() {
        sheetManager.shareScreenshot(fragment.requireContext())
    }
}
