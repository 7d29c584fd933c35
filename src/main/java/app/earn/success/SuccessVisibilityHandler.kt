/*
 * Share-sheet result listener that re-shows the success animation hidden before capture, ignoring
 * the Boolean it receives.
 */
package app.earn.success

import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SuccessVisibilityHandler(val activity: TransactionSuccessActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.setAnimationVisible(true)
    }
}
