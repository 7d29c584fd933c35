/*
 * Builds a FirebaseAuth bound to a named FirebaseApp, signs the user out through it, and sends
 * failures to analytics. The Factory looks the app up by the project name from AuthConfigProvider.
 * If that throws, it first initializes the app from the project id, app id and API key in the same
 * config. logError is also called by SignInCompleteListener, so sign-in and sign-out failures
 * share one report format.
 */
package app.auth4

import analytics.Analytics
import reporting.ReportPayload
import android.content.Context
import app.prefs.DeviceIdentity
import app.signin.SignInRepository
import app.util.AppConstants
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import crypto.AssertFormatter
import firebase.auth.AuthConfigProvider
import format.DateFormatter
import id.co.alrozo.R
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.PrefsHelper
import java.util.Calendar

/**
 * auth may be null; signOut then skips the sign-out through the safe call and still reports
 * success.
 */
class FirebaseSignOutManager(
    val auth: FirebaseAuth?,
) {

    /**
     * Built on first access only; it offers password and Google ID token sign-in with all
     * accounts, not just previously authorized ones, and allows auto-selection.
     */
    private val signUpRequest by lazy {
        BeginSignInRequest.Builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.Builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.Builder()
                    .setSupported(true)
                    .setServerClientId("")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
    }

    companion object Factory {
        @Suppress("UNCHECKED_CAST")
        fun create(context: Context): FirebaseSignOutManager {
            // getInstance throws when no app of that name exists yet, which sends control to the
            // catch branch.
            val appFirebase: FirebaseApp = try {
                FirebaseApp.getInstance(
                    AuthConfigProvider.buildAuthConfig(context)["KEY_PROJECT_NAME"] as String? ?: ""
                )
            } catch (e: Exception) {
                // Each key is read from a fresh buildAuthConfig call; a missing key falls back to
                // an empty string.
                val fbProjectId = AuthConfigProvider.buildAuthConfig(context)["KEY_PROJECT_ID"] as String? ?: ""
                val firebaseAppId = AuthConfigProvider.buildAuthConfig(context)["KEY_APP_ID"] as String? ?: ""
                val apiKey = AuthConfigProvider.buildAuthConfig(context)["KEY_API_KEY"] as String? ?: ""
                val firebaseApp = FirebaseOptions.Builder()
                    .setProjectId(fbProjectId)
                    .setApplicationId(firebaseAppId)
                    .setApiKey(apiKey)
                    .build()
                // The app is registered under the project name, so the following getInstance and
                // later create calls find it.
                FirebaseApp.initializeApp(
                    context, firebaseApp,
                    AuthConfigProvider.buildAuthConfig(context)["KEY_PROJECT_NAME"] as String? ?: ""
                )
                FirebaseApp.getInstance(
                    AuthConfigProvider.buildAuthConfig(context)["KEY_PROJECT_NAME"] as String? ?: ""
                )
            }
            return FirebaseSignOutManager(FirebaseAuth.getInstance(appFirebase))
        }
    }

    /**
     * Reports (true, "") on success; on an exception it logs through logError and reports (false,
     * the localized message), which may be null.
     */
    fun signOut(context: Context, onComplete: (sessionEnded: Boolean, errorMessage: String?) -> Unit) {
        try {
            auth?.signOut()
            onComplete(true, "")
        } catch (e: Exception) {
            e.printStackTrace()
            val errorUrl = context.resources.getString(R.string.url_firebase_idp)
            val error = context.resources.getString(R.string.error_log_signout, e.localizedMessage ?: "")
            val exception = context.resources.getString(R.string.record_exception)
            logError(context, errorUrl, error, exception)
            onComplete(false, e.localizedMessage)
        }
    }

    /**
     * Filled on first use by logError; while it stays empty, every call reads the encrypted prefs
     * again.
     */
    private var cachedEmail = ""

    fun logError(context: Context, errorUrl: String, error: String, message: String) {
        val analytics = Analytics.getInstance()

        if (cachedEmail.isEmpty()) {
            cachedEmail = PrefsHelper.EncryptedPrefs().getEncryptedPrefs(
                context, "Shared_pref_email_pengenal", "additional_data"
            )
        }
        val email = cachedEmail

        // The analytics user is the encoded stored email if there is one, else the device id.
        if (email.isNotEmpty()) {
            analytics.setUserId(AppConstants.encodeEmail(email))
        } else {
            analytics.setUserId(DeviceIdentity.getDeviceId(context))
        }

        val today = Calendar.getInstance().time
        // Every report carries the date, url, error, login flag, device id and cached IP address
        // (empty if none is cached).
        val payload = ReportPayload.ReportPayloadBuilder()
            .add("date", DateFormatter.format("dd-MMM-yyyy HH:mm:ss", today))
            .add("url", errorUrl)
            .add("error", error)
            .isLogin(SignInRepository.isSignRequired())
            .add("device_id", DeviceIdentity.getDeviceId(context))
            .add(
                "ip_address",
                PrefsHelper.CachePrefs().getCachePref(context, "Shared_PREF_KEY_IP_ADDRESS", "cache_data") ?: ""
            )

        // The email is sent only as a salted hash, and only when sign-in is required.
        if (SignInRepository.isSignRequired()) {
            payload.add("email", AssertFormatter.hash(email + NativeHelper.salt()))
        }

        analytics.track(ReportPayload(payload))
        analytics.recordException(RuntimeException(message))
        analytics.flush()
    }

}
