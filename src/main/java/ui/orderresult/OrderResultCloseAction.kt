package ui.orderresult

import android.app.Activity
import android.view.View

/**
 * Click callback on the order result screen: finishes the activity with `RESULT_OK`.
 */
class OrderResultCloseAction(
    private val activity: Activity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Finish the order result screen and signal success back to the caller.
        activity.setResult(Activity.RESULT_OK)
        // setResult must come before finish(), because a result set after the activity finishes is
        // not guaranteed to reach the caller.
        activity.finish()
    }
}
