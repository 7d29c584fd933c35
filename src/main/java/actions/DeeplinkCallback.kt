package actions

import app.navigation.NavigationContract
import id.co.alrozo.usstock.main.ui.main.USStockMainActivity
import kotlinx.coroutines.launch
import util.AppConstants

/**
 * Opens the screen a deep link resolved to from the US stock home; a link that resolves to no
 * screen opens nothing.
 */
class DeeplinkCallback(private val context: USStockMainActivity) : (NavigationContract?) -> Unit {
    override fun invoke(navigation: NavigationContract?) {
        if (navigation != null) {
            AppConstants.activityScope(context).launch(block = NavigationCoroutine(context, navigation))
        }
    }
}
