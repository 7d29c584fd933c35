/*
 * Holds the Firebase Auth handle for a named Firebase app and turns sign-ins into ID tokens.
 * create builds the handle and, when needed, initializes the app from stored config. The sign-in
 * paths finish by calling back into fetchIdToken through the completion listeners, and
 * getIdTokenWithRetry repeats it with a forced refresh. Every failure goes through reportError,
 * and lastError and email are state kept across calls on one instance.
 */
package app.auth.google

import android.content.Context
import android.content.Intent
import app.prefs.DeviceIdentity
import app.signin.SignInRepository
import authconfig.AuthConfigs
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import config.Constants
import formatting.DateFormatter
import hashing.HashUtils
import id.co.alrozo.R
import id.co.alrozo.core.core_data.helpers.NativeHelper
import identity.UserIdEncoder
import java.util.Calendar
import kotlinx.coroutines.suspendCancellableCoroutine
import model.TokenFetchResult
import database2.PrefsHelper

class IdTokenManager(val auth: FirebaseAuth, val context: Context) {
    /**
     * Holds the latest failure text from getIdTokenWithRetry and is handed back when retries run
     * out, so it can still hold an error from an earlier call.
     */
    var lastError: String? = null
    /**
     * Filled from preferences by reportError and kept once it is non-empty, so later reports skip
     * the read.
     */
    var email: String = ""

    /** [auth] under the name the sign-in use case reads it by. */
    val firebaseAuth: FirebaseAuth get() = auth

    companion object InstanceFactory {
        fun create(context: Context): IdTokenManager {
            // getInstance throws when no app with that name is initialized, which sends control to
            // the catch block that creates it.
            val firebaseApp: FirebaseApp = try {
                FirebaseApp.getInstance(
                        AuthConfigs.load(context)["KEY_PROJECT_NAME"] as String?
                                ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                // The named app is not initialized yet, so it is set up from the stored config
                val projectId = AuthConfigs.load(context)["KEY_PROJECT_ID"] as String?
                        ?: ""
                val applicationId = AuthConfigs.load(context)["KEY_APP_ID"] as String?
                        ?: ""
                // The app ID and API key must be non-empty or the precondition throws; the project
                // ID is not checked.
                Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.")
                val apiKey = AuthConfigs.load(context)["KEY_API_KEY"] as String?
                        ?: ""
                Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.")
                val options = FirebaseOptions.Builder().setApplicationId(applicationId).setApiKey(apiKey).setProjectId(projectId).build()
                FirebaseApp.initializeApp(context, options, AuthConfigs.load(context)["KEY_PROJECT_NAME"] as String?
                        ?: "")
                FirebaseApp.getInstance(AuthConfigs.load(context)["KEY_PROJECT_NAME"] as String?
                        ?: "")
            }
            return IdTokenManager(FirebaseAuth.getInstance(firebaseApp), context)
        }
    }

    /**
     * Signs in to Firebase with the Google account the sign-in screen returned in [data]. The
     * result holds the ID token on success, or the error code or text.
     */
    suspend fun firebaseAuthWithPlayGames(context: Context, data: Intent): TokenFetchResult {
        val helper = GoogleSignInHelper(context)
        val response = helper.signInWithIntent(context, data)
        // With no credential from the sign-in screen, this returns failure at once with the
        // helper's error text and never reaches Firebase.
        val credential = response.credential ?: return TokenFetchResult(false, response.errorMessage)
        // Suspends until RefreshTokenCompleteListener resumes with the fetched ID token or the
        // failure code.
        return suspendCancellableCoroutine { continuation ->
            auth.signInWithCredential(credential)
                .addOnCompleteListener(RefreshTokenCompleteListener(this, helper, continuation))
        }
    }

    /**
     * Each failed attempt lowers retryCount by one, so a retryCount of 3 allows up to three
     * fetches before resultValue gets null and lastError.
     */
    fun getIdTokenWithRetry(context: Context, retryCount: Int, resultValue: (String?, String?) -> Unit) {
        if (retryCount <= 0) {
            resultValue.invoke(null, lastError)

        } else {
            fetchIdToken(context, true) { success: Boolean, err: String? ->
                if (success)
                    resultValue.invoke(err, "")
                else {
                    lastError = err
                    // An error equal to this text, ignoring case, ends the retries at once instead
                    // of spending the remaining count.
                    if (err.equals("Current user not found", true))
                        resultValue.invoke(null, lastError)
                    else {
                        // The next attempt starts before this failure is reported; with a
                        // retryCount of 3, the logged count is Constants.maxAttachments minus 2.
                        getIdTokenWithRetry(context, retryCount - 1, resultValue)
                        reportError(context, context.resources.getString(R.string.url_firebase_idp),
                                context.resources.getString(R.string.error_log_refresh_token,
                                        (Constants.maxAttachments - (retryCount - 1)).toString()), context.resources.getString(R.string.record_exception))
                    }
                }
            }
        }
    }

    /**
     * Gets the ID token for the current user, forcing a refresh when asked, and answers through
     * function once on each path. On every failure path function runs before reportError, and a
     * null or blank token counts as failure with a fixed code even though the task succeeded.
     */
    fun fetchIdToken(context: Context, forceRefresh: Boolean, function: (Boolean, String?) -> Unit) {
        val currentUser = auth.f
        if (currentUser != null) {
            val task = FirebaseAuth.getInstance(currentUser.S0())
                    .c(currentUser, forceRefresh)
            task.addOnSuccessListener { result ->
                val token = result.a
                if (token == null || token.isBlank()) {
                    function.invoke(false, "SUCCESSFULLY_RETRIEVED_THE_ID_TOKEN_BUT_IT_IS_EMPTY")
                    reportError(context, context.resources.getString(R.string.url_firebase_idp),
                            context.resources.getString(R.string.error_log_get_id_token, "SUCCESSFULLY_RETRIEVED_THE_ID_TOKEN_BUT_IT_IS_EMPTY"),
                            context.resources.getString(R.string.record_exception))
                } else {
                    function.invoke(true, result.a)
                }
            }.addOnFailureListener { exception ->
                function.invoke(false, exception.message)
                reportError(context, context.resources.getString(R.string.url_firebase_idp),
                        context.resources.getString(R.string.error_log_get_id_token, exception.message),
                        context.resources.getString(R.string.record_exception))
            }
        } else {
            function.invoke(false, context.resources.getString(R.string.error_log_current_user_not_found))
            reportError(context, context.resources.getString(R.string.url_firebase_idp),
                    context.resources.getString(R.string.error_log_get_id_token, context.resources.getString(R.string.error_log_current_user_not_found)),
                    context.resources.getString(R.string.record_exception))
        }
    }

    /** [reportError] under the name the sign-in use case calls it by. */
    fun logError(context: Context, url: String?, errorLog: String, fileName: String?) =
        reportError(context, url, errorLog, fileName)

    /**
     * Builds an error report. Its identity is the encoded stored email, or the device ID when no
     * email is known. The payload carries the date, URL, error text, device ID and cached IP
     * address, with a missing IP address sent as empty.
     */
    fun reportError(context: Context, url: String?, errorLog: String, fileName: String?) {
        val analytics = na.f_2.a()
        if (email.isEmpty()) email = PrefsHelper.PrefsReader().getString(context, "Shared_pref_email_pengenal", "additional_data")
        if (email.isNotEmpty()) analytics.e(UserIdEncoder.encode(email)) else analytics.e(DeviceIdentity.getDeviceId(context))
        val reportPayLoad = na.c_2.a_2()
        val date = Calendar.getInstance().time
        reportPayLoad.b("date", DateFormatter.format("dd-MMM-yyyy HH:mm:ss", date))
        reportPayLoad.b("url", url)
        reportPayLoad.b("error", errorLog)
        reportPayLoad.a(SignInRepository.isSignInRequired())
        reportPayLoad.b("device_id", DeviceIdentity.getDeviceId(context))
        reportPayLoad.b("ip_address", PrefsHelper.PrefsCache().getString(context, "Shared_PREF_KEY_IP_ADDRESS", "cache_data")
                ?: "")
        // The email is added only when sign-in is required, and then only as a hash of the email
        // joined with the native salt.
        if (SignInRepository.isSignInRequired()) {
            reportPayLoad.b("email", HashUtils.hash(StringBuilder(email).append(NativeHelper.salt()).toString()))
        }
        analytics.d(na.c_2(reportPayLoad))
        // fileName becomes the message of a new RuntimeException.
        analytics.b(RuntimeException(fileName))
        analytics.c()
    }

}
