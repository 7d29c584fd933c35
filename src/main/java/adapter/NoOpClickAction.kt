/*
 * Click handler that deliberately does nothing when a view is tapped.
 */
package adapter

import android.view.View

object NoOpClickAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
