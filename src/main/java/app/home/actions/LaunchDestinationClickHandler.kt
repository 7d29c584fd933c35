/*
 * Click handler that builds a MarketEntryContract with argument 1, asks it for its destination
 * class with false, and starts that activity with FLAG_ACTIVITY_NEW_TASK and null as the last
 * argument.
 */
package app.home.actions

import android.content.Intent
import android.view.View
import app.navigation.MarketEntryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Opens the market entry destination in a new task.
 */
class LaunchDestinationClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val contract = MarketEntryContract(1)
        val context = fragment.requireContext()
        NavigationHelper.startActivityWithFlags(context, contract.getDestinationClass(false), Intent.FLAG_ACTIVITY_NEW_TASK, null)
    }
}
