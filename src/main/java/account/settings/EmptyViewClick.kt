/*
 * Click handler whose invoke ignores the tapped view and does nothing.
 */
package account.settings

import android.view.View

object EmptyViewClick : (View) -> Unit {
    override fun invoke(it: View) {
        // no-op
    }
}
