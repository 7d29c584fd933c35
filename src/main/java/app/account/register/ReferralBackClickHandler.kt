/*
 * Click handler that returns the registration pager to page 0, ignoring which view was clicked.
 */
package app.account.register

import android.view.View
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

class ReferralBackClickHandler(private val activity: RegisterProviderAdditionalDataActivity) :
        (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: View) {
        activity.viewModel.pager.setPage(0)
    }
}
