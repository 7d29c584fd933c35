/*
 * A view click callback that ignores every click, shared through one instance.
 */
package app.trade.marketorder

import android.view.View

class NoOpViewListener : (View) -> Unit {
    override fun invoke(view: View) {

    }
    companion object INSTANCE {
        val instance = NoOpViewListener()
    }
}
