/*
 * Click handler that opens one hard-coded app store URL via openUrl from the activity's companion,
 * rather than reading an entry from linkMap.
 */
package app.ui.about

import android.view.View

import id.co.alrozo.feature.account.ui.setting_account.about_indodax.AboutIndodaxActivity
import id.co.alrozo.feature.account.ui.setting_account.about_indodax.AboutIndodaxActivity.Companion.openUrl

class RateAppClickListener(val activity: AboutIndodaxActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.openUrl("https://play.google.com/store/apps/details?id=id.co.alrozo")
    }

}
