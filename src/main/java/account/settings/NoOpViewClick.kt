/*
 * Click handler that ignores the tapped view and does nothing, just like EmptyViewClick.
 */
package account.settings

import android.view.View

object NoOpViewClick : (View) -> Unit {
    override fun invoke(it: View) {
        // no-op
    }
}
