/*
 * Click handler that starts the verification flow for unstaking.
 */
package app.earn.unstake

import android.view.View
import app.text.FragmentViewModels
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity

internal class UnstakingInfoClickHandler(private val activity: UnstakingActivity) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        // A new UnstakingActionListener is built on each click, so the callback always acts on the
        // current activity.
        FragmentViewModels.startVerification(
            activity.unlockLiveness, activity, activity.supportFragmentManager,
            UnstakingActionListener(activity)
        )
    }
}
