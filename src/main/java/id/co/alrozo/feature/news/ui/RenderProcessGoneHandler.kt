/*
 * Runs when the news WebView's render process dies. It sets the analytics user id from the stored
 * email, or from the device id when there is none. It then builds a ReportPayload with the time,
 * failing URL, device id, cached IP address, sign-in flag and, when sign-in is required, a hash of
 * the email plus NativeHelper.salt(). Finally it reports the payload, logs a RuntimeException,
 * flushes analytics and shows a toast.
 */
package id.co.alrozo.feature.news.ui

import android.webkit.WebView
import android.widget.Toast
import app.constants.DefaultValues
import dates.DateFormatter
import app.prefs.DeviceIdentity
import hashing.AssertFormatter
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.PrefsHelper
import reporting.Analytics
import reporting.ReportPayload
import app.signin.SignInRepository
import app.util.ViewFinder
import java.util.Calendar

internal class RenderProcessGoneHandler(private val activity: NewsDetailActivity, private val view: WebView?) : () -> Unit{
    override fun invoke() {
        // The URL is read from the dead WebView itself; a null view or url is sent as an empty
        // string.
        val link = this.view?.url
        val NullAsDefaultValue = ""

        val analytics = Analytics.getInstance()

        var email = ""
        // Any exception while reading preferences leaves email empty, which sends control to the
        // device-id branch below.
        try {
            // The email is cached once read from preferences
            if (DefaultValues.value.isBlank()) {
                DefaultValues.value = PrefsHelper.PrefsReader().read(
                    activity,
                    "Shared_pref_email_pengenal",
                    "additional_data"
                )
            }
            email = DefaultValues.value
        } catch (e: Exception) {
        }

        if (email.length > 0) {
            analytics.setUserId(ViewFinder.normalize(email))
        } else {
            try {
                analytics.setUserId(DeviceIdentity.getDeviceId(activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val reportPayload = ReportPayload.ReportPayloadBuilder()
        val date = Calendar.getInstance().time
        reportPayload.put("date", DateFormatter.format("dd-MMM-yyyy HH:mm:ss", date))
        reportPayload.put("url", link ?: "")
        reportPayload.put("error", "onRenderProcessGone")
        reportPayload.setSignInRequired(SignInRepository.isSignInRequired())
        reportPayload.put("device_id", DeviceIdentity.getDeviceId(activity))
        val ipAddress = PrefsHelper.SharedPrefsCache().get(
            activity,
            "Shared_PREF_KEY_IP_ADDRESS",
            "cache_data"
        )
        reportPayload.put("ip_address", ipAddress ?: NullAsDefaultValue)

        // The email hash is added only when sign-in is required. With an empty email the hash
        // covers the salt alone.
        if (SignInRepository.isSignInRequired()) {
            reportPayload.put(
                "email", AssertFormatter.hash(
                    email +
                        NativeHelper.salt()
                )
            )
        }

        val report = ReportPayload(reportPayload)
        analytics.report(report)
        analytics.logException(RuntimeException("onRenderProcessGone"))
        analytics.flush()
        Toast.makeText(activity, "Failed to load news", Toast.LENGTH_LONG).show()
    }
}
