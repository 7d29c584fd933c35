/*
 * Click handler passing linkMap's "privacy" entry, null when the map or key is absent, to
 * CommonHelpers.openHelpPage.
 */
package app.ui.about

import android.view.View

import app.util.CommonHelpers
import id.co.alrozo.feature.account.ui.setting_account.about_indodax.AboutIndodaxActivity

class PrivacyClickListener(val activity: AboutIndodaxActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        CommonHelpers.openHelpPage(activity, activity.linkMap?.get("privacy"), null)
    }

}
