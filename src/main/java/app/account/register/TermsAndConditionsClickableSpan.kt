/*
 * Draws the terms-and-conditions link without an underline and, on tap, shows the activity's web
 * dialog at a language-specific terms URL and logs the click.
 */
package app.account.register

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import app.prefs.AppSettings
import database2.PrefsHelper
import app.tnc.TncDialogFragment
import id.co.alrozo.core.core_api.helpers.NativeHelper
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity

/**
 * ClickableSpan for Terms and Conditions that opens a TncDialogFragment.
 */
class TermsAndConditionsClickableSpan(val activity: RegisterDashboardActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val lang = AppSettings.getLanguage2(activity)
        var hosturl = NativeHelper.hosturl()
        if (hosturl == null) hosturl = ""
        val envUrl = PrefsHelper.Reader().getString(activity, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
        // The dynamic environment preference wins when it is non-empty; otherwise the native host
        // is used, with null turned into an empty string.
        val baseUrl = if (!TextUtils.isEmpty(envUrl)) envUrl else hosturl
        // Any language other than "en", including null, requests the id version.
        val langSuffix = if ("en" != lang) "/api/v3/tnc-and-trading-risk?lang=id" else "/api/v3/tnc-and-trading-risk?lang=en"
        val targetUrl = "https://$baseUrl$langSuffix"
        
        val fragment = activity.tracker
        val fm = activity.supportFragmentManager
        fragment.url = targetUrl
        // Tapping while a general_webview fragment is attached dismisses the tracker dialog
        // instead of showing it again.
        if (fm.findFragmentByTag("general_webview") == null) {
            fragment.show(fm, "general_webview")
        } else {
            fragment.dismissAllowingStateLoss()
        }
        activity.trackAnalyticsEvent("ma_signup_clickTnC")
    }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // Transparent background; the link colour set by the superclass is kept.
        ds.bgColor = 0x00000000
    }
}
