/*
 * A click handler that calls finishActivity on the given unlock result activity on each click.
 */
package app.unlock2

import android.view.View
import id.co.alrozo.core.core_common.shared_activity.result.UnlockResultActivity

internal class UnlockResultCloseListener(
    private val activity: UnlockResultActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.finishActivity()
    }
}
