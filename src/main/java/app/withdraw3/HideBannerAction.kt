/*
 * Hides the binding's content view whenever invoked, ignoring the View argument it receives.
 */
package app.withdraw3

import android.view.View
import app.binding.HomeScreenBinding

internal class HideBannerAction(private val binding: HomeScreenBinding) : Function1<View, Unit> {

    override fun invoke(view: View) {
        binding.content.visibility = View.GONE
    }

}
