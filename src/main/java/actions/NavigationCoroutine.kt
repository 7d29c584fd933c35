package actions

import app.navigation.NavigationContract
import app.navigation3.NavigationManager
import id.co.alrozo.usstock.main.ui.main.USStockMainActivity
import kotlinx.coroutines.CoroutineScope

/** Opens the pending [navigation] from the US stock home, in a coroutine of that screen. */
class NavigationCoroutine(
    private val activity: USStockMainActivity,
    private val navigation: NavigationContract
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NavigationManager.openNavigation(activity, navigation)
    }
}
