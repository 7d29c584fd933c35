/*
 * Makes the terms text clickable: it opens the staking terms help article in English or a
 * localized version, and draws the link without an underline.
 */
package app.feature.staking

import android.text.TextPaint
import android.text.style.ClickableSpan
import helpers.CommonHelpers
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity
import app.prefs.AppSettings

class TermsClickableSpan(private val activity: StakingTransactionActivity) : ClickableSpan() {
    override fun onClick(p0: android.view.View) {
        var url = "https://help.exchange.example/hc/en-us/articles/17466542964761"
        // Only the language code "en" gets the English article; every other language gets the
        // localized one.
        if (AppSettings.getLanguage2(activity) != "en") {
            url = "https://help.exchange.example/hc/id/articles/17466542964761-Syarat-dan-Ketentuan-Umum-Staking"
        }
        CommonHelpers.openHelpPage(activity, url, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The parent call keeps the default link colour; only the underline is turned off
        // afterwards.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
