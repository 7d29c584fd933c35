/*
 * As a (View) -> Unit callback, ignores its view argument and calls
 * MarketSearchDialog.Launcher.show2 with the activity's supportFragmentManager.
 */
package app.alarm.listeners

import android.view.View
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import marketsearch.MarketSearchDialog

class OpenSupportFragment(private val activity: AddBradaRoActivity) : (View)->Unit{
    override fun invoke(view: View) {
        MarketSearchDialog.Launcher.show2(
            activity.supportFragmentManager
        )
    }
}
