/*
 * Runs the home app-tour flow in a coroutine: while the view lifecycle is at least CREATED, it
 * reads the saved showcase model, waits half a second, then shows the onboarding dialog or
 * biometric registration, and hooks verification to the showcase chain's end.
 */
package app.home.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import kotlinx.coroutines.delay
import onboard.OnboardHomeDialog
import database2.PrefsHelper
import showcase.ShowCaseModel
import verification.showVerification

/**
 * Loads the showcase state each time the view lifecycle reaches CREATED.
 */
class ShowAppTourCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        val lifecycle = fragment.viewLifecycleOwner
        val state = Lifecycle.State.CREATED
        // repeatOnLifecycle suspends the caller until the view lifecycle is destroyed, so run()
        // does not return before then.
        lifecycle.repeatOnLifecycle(state) {
            LoadShowcaseCoroutine(fragment).run()
        }
    }

    /**
     * Loads the saved showcase state, then shows the app tour dialog or the biometric registration,
     * and sets what runs when the showcase chain finishes.
     */
    internal class LoadShowcaseCoroutine(private val fragment: HomeFragment) {
        suspend fun run() {
            fragment.showcaseModel = PrefsHelper.SharedPrefsCache().getObject(fragment.hostContext, ShowCaseModel::class.java, "SHOWCASE_CHAINSHOWCASE_HOME", "showcase")
            delay(500)
            // Once the fragment's state is saved nothing is shown, since showing a dialog then
            // throws; a null model skips the dialog but still sets onFinish.
            if (!fragment.isStateSaved) {
                fragment.showcaseModel?.let { model ->
                    if (!model.userSkip) {
                        val dialog = OnboardHomeDialog()
                        dialog.dismissListener = GeneralCheckListener(fragment)
                        dialog.show(fragment.childFragmentManager, "app_tour")
                    } else {
                        fragment.showBiometricRegister()
                    }
                }
                val showcaseChain = fragment.showcaseChain.value
                showcaseChain.onFinish = {
                    showVerification(fragment.authGuard, fragment.hostContext, fragment.parentFragmentManager,
                        TourDialogCallback(fragment), ShowHomeAfterTourAction(fragment), 4)
                }
            }
        }
    }
}
