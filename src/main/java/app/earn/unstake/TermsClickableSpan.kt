/*
 * Clickable span for the staking terms link: a tap opens a help article chosen by the app
 * language.
 */
package app.earn.unstake

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.prefs.AppSettings
import app.util.CommonHelpers
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity

internal class TermsClickableSpan(private val activity: UnstakingActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only the exact value "en" picks the English article; any other language falls back to
        // the Indonesian one.
        val url = if (AppSettings.getLanguage2(activity) == "en") {
            "https://help.exchange.example/hc/en-us/articles/17466542964761"
        } else {
            "https://help.exchange.example/hc/id/articles/17466542964761-Syarat-dan-Ketentuan-Umum-Staking"
        }
        CommonHelpers.openHelpPage(activity, url,null)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Turns off the underline after super sets the default link style, so the link keeps its
        // colour but has no underline.
        ds.isUnderlineText = false
    }
}
