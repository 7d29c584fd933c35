/*
 * Sets the analytics user id and requests push and installation ids. initialize requests a
 * FirebaseMessaging token only when AppSettings reports the stored one expired. fetchToken reads
 * the id task of the SessionInstallations registered in the default FirebaseApp and sends the
 * outcome to the StartupCallback.
 */
package notification

import android.content.Context

import account2.AccountManager
import analytics.Analytics
import app.background.ErrorReporter
import app.prefs.AppSettings
import app.prefs.DeviceIdentity
import app.push.token.TokenCompleteListener
import app.session.SessionInstallations
import app.session.SessionInstallationsApi
import app.analytics4.ListenerDispatcher
import app.startup.StartupCallback
import app.tasks.CompletionDispatcher
import app.util.ViewFinder
import com.google.firebase.FirebaseApp as FirebaseAppCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.OnCompleteListener

class PushTokenInitializer : PushInitializer {
    override fun initialize(context: Context) {
        val account = AccountManager.getSavedAccount(context)

        // A missing account, profile or email each falls to the empty string, which selects the
        // device-id branch.
        val email = account?.profile?.email ?: ""

        if (email != "") {
            Analytics.getInstance().setUserId(ViewFinder.toTrackingId(email))
        } else {
            Analytics.getInstance().setUserId(DeviceIdentity.getDeviceId(context))
        }

        if (AppSettings.isFirebaseTokenExpired(context)) {
            // Any exception thrown while requesting the token is reported through ErrorReporter
            // and swallowed, so initialize does not throw it.
            try {

                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(context, 1) as OnCompleteListener<String>)
            } catch (e: Exception) {
                ErrorReporter.report(context, "firebase_token", "error=crash_google_library", "server's data issue")
                e.printStackTrace()
            }
        }
    }

    /**
     * Complete listeners fire on both success and failure, so on failure the listener is reached
     * through both dispatchers.
     */
    override fun fetchToken(listener: StartupCallback) {
        // touches SessionInstallations so its static state is set up before the lookup
        SessionInstallations::class.java
        (FirebaseAppCompat.getInstance().get(SessionInstallationsApi::class.java) as SessionInstallations).id
            .addOnCompleteListener(
                CompletionDispatcher(
                    listener, 2
                )
            ).addOnFailureListener(
                ListenerDispatcher(
                    listener, 1
                )
            )
    }
}
