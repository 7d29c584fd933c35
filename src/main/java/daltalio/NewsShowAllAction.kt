package daltalio

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.navigation.MarketEntryContract
import id.co.alrozo.R
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * The home's "show all" of the news: opens the news list (the market entry of type 1). A screen
 * that cannot be started by that name shows the page-not-found toast instead.
 */
class NewsShowAllAction(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.context ?: return
        try {
            val intent = Intent()
            intent.setClassName(context.packageName, MarketEntryContract(1).getDestinationClass(false))
            context.startActivity(intent)
        } catch (exception: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
