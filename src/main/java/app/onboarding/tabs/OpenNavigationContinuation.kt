package app.onboarding.tabs

import app.navigation.NavigationContract
import app.navigation3.NavigationManager
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the pending register navigation from the onboarding screen, as a launchable block (the
 * screen hands it to CoroutineLauncher.launch).
 */
class OpenNavigationContinuation(
    private val activity: OnBoardingIndodaxActivity,
    private val navigation: NavigationContract,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NavigationManager.open(activity, navigation)
    }
}
