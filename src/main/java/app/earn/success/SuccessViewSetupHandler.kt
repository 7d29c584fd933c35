/*
 * Click handler that prepares screenshot sharing of the success screen's root layout, wiring a
 * ShareBottomSheet to SuccessVisibilityHandler and then triggering it through
 * SuccessDismissAction.
 */
package app.earn.success

import android.view.View
import app.sheet.ShareBottomSheet
import app.util.runIfAlive
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SuccessViewSetupHandler(val activity: TransactionSuccessActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        // Animation hidden first, so the captured root view (clRoot) excludes it.
        activity.setAnimationVisible(false)

        val shareSheet = ShareBottomSheet(activity.supportFragmentManager)
        shareSheet.contentView = activity.viewBinding.clRoot
        shareSheet.onResultListener = SuccessVisibilityHandler(activity)
        // Must be stored before runIfAlive below, because SuccessDismissAction reads
        // activity.fragment and skips sharing when it is null.
        activity.fragment = shareSheet
        activity.runIfAlive(SuccessDismissAction(activity))
    }
}
