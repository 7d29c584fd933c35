/*
 * Shared click listener that ignores every click; getInstance always returns the same instance.
 */
package app.home.actions

import android.view.View

class NoOpViewClickListener : Function1<View?, Unit> {

    companion object {
        /**
         * Created with the companion object, so all callers share one object.
         */
        private val INSTANCE = NoOpViewClickListener()

        fun getInstance(): NoOpViewClickListener = INSTANCE
    }

    override fun invoke(view: View?) {}
}
