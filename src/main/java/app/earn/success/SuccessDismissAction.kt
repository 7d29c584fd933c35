/*
 * Asks the share sheet stored in activity.fragment to share a screenshot, doing nothing while that
 * field is null.
 */
package app.earn.success

import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SuccessDismissAction(val activity: TransactionSuccessActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.fragment?.shareScreenshot(activity)
    }
}
