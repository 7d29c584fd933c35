/*
 * On click, this parses the referral contract from the KEY_NAVIGATION JSON extra and opens the
 * help page with its referral code.
 */
package app.referral.invited

import android.view.View
import app.navigation.ReferralContract
import app.util.openHelpPage
import com.google.gson.Gson
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity

class ReferralShareClick(private val activity: ReferralActivity) : (View) -> Unit {
    override fun invoke(view : View) {
        activity.run {
            val navigation = intent.extras?.getString("KEY_NAVIGATION")
            // A missing extra makes Gson return null, so an empty code is passed on. A null
            // context skips opening the page.
            val referral = Gson().fromJson(navigation, ReferralContract::class.java) as ReferralContract?
            context?.openHelpPage(referral?.referralCode.orEmpty(), null)
        }
    }
}
