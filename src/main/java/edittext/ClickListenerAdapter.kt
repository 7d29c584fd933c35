/*
 * Lets a MultiActionClickListener be passed where a (View) -> Unit function is expected.
 */
package edittext

import android.view.View
import app.util.MultiActionClickListener

internal class ClickListenerAdapter(
    private val listener: MultiActionClickListener
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener.onClick(view)
    }
}
