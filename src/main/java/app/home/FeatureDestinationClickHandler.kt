/*
 * View click callback that opens the class resolved by MarketNavigationContract(1), launched by
 * name in the app's package, with a page-not-found toast if starting the activity throws.
 */
package app.home

import android.content.Intent
import android.view.View
import android.widget.Toast
import destinations.MarketNavigationContract
import id.co.alrozo.R
import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class FeatureDestinationClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(widget: View) {
        val marketNavigation = MarketNavigationContract(1)
        val context = fragment.requireContext()
        // The destination is resolved before the try block, so an exception thrown while resolving
        // it is not turned into the toast; the clicked view is unused.
        val destinationClass = marketNavigation.getDestinationClass(false)
        try {
            val intent = Intent().apply {
                setClassName(context.packageName, destinationClass)
            }
            context.startActivity(intent)
        } catch (exception: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
