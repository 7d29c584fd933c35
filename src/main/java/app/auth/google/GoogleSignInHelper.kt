/*
 * Runs Google One Tap sign-in through the Play services identity client and turns the outcome into
 * a Firebase credential or a logged error. startOneTapSignIn sends the lazily built request and
 * hands the IntentSender or error to the caller's callbacks, while signInWithIntent takes a result
 * Intent and extracts the Google ID token from it. Each failure there is formatted by
 * buildErrorMessage and logged by recordSignInError before the coroutine resumes.
 */
package app.auth.google

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import app.prefs.DeviceIdentity
import app.signin.SignInRepository
import app.util.ViewFinder
import authconfig.AuthConfigs
import app.auth.provider.SignInResponse
import app.auth.provider.ProviderLoginUseCase
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.auth_api.zbbg
import com.google.firebase.auth.GoogleAuthCredential
import dateutil.DateFormatter
import hashutil.AssertFormatter
import id.co.alrozo.R
import id.co.alrozo.core.core_data.helpers.NativeHelper
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.auth.api.identity.zbu as n_2
import database2.PrefsHelper
import toast.ToastHelper

class GoogleSignInHelper(
    private val context: Context
) : ProviderLoginUseCase {

    /**
     * Cached email for error reports; while it is empty, recordSignInError rereads preferences on
     * every call.
     */
    private var clientId: String = ""
    /**
     * Built on first access, which is the first startOneTapSignIn call; if building throws,
     * Kotlin's lazy runs the initializer again on the next access.
     */
    private val signInRequest by lazy {
        // The password and ID-token options are each set twice; the later setter calls replace the
        // earlier values in the builder.
        BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(false)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .setPasskeysSignInRequestOptions(BeginSignInRequest.PasskeysRequestOptions.builder().build())
            .setPasskeyJsonSignInRequestOptions(BeginSignInRequest.PasskeyJsonRequestOptions.builder().build())
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(
                        (AuthConfigs.buildConfigMap(context)["KEY_API_CLIENT_ID"] as String?).orEmpty().also {
                            // Throws when KEY_API_CLIENT_ID is missing or empty, since orEmpty
                            // turns a missing value into an empty string.
                            Preconditions.checkNotEmpty(
                                it
                            )
                        }
                    )
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )

            .build()
    }

    /**
     * Resumes exactly once on every path before returning: with a credential holding the ID token,
     * or with a null credential and an error string. The context parameter shadows the class
     * property here.
     */
    override suspend fun signInWithIntent(context: Context, intent: Intent): SignInResponse =
        suspendCancellableCoroutine { continuation ->
            try {
                Preconditions.checkNotNull(context)
                val oneTapClient = n_2()
                val signInCredential =
                    zbbg(context, oneTapClient).getSignInCredentialFromIntent(
                        intent
                    )
                continuation.resume(
                    SignInResponse(
                        data = GoogleAuthCredential(signInCredential.googleIdToken, null),
                        errorMessage = null
                    )
                )
            } catch (e: ApiException) {
                val url = context.resources.getString(R.string.url_firebase_idp)
                val errorMessage = buildErrorMessage(
                    context,
                    e.statusCode.toString(),
                    e.localizedMessage ?: ""
                )
                val recordMsg = context.getString(R.string.record_exception)
                recordSignInError(context, url, errorMessage, recordMsg)
                // ApiException is caught before the general branch so the caller gets the status
                // code as text, e.g. code 12 gives errorMessage "12"; the logged message also
                // carries the localized text.
                continuation.resume(
                    SignInResponse(
                        data = null,
                        errorMessage = e.statusCode.toString()
                    )
                )
            } catch (e: Exception) {
                val url = context.resources.getString(R.string.url_firebase_idp)
                val errorMessage = buildErrorMessage(
                    context,
                    e.message ?: "",
                    e.localizedMessage ?: ""
                )
                val recordMsg = context.getString(R.string.record_exception)
                recordSignInError(context, url, errorMessage, recordMsg)
                // errorMessage takes e.message, which can be null, so the response may have both
                // data and errorMessage null.
                continuation.resume(
                    SignInResponse(
                        data = null,
                        errorMessage = e.message
                    )
                )
            }
        }

    /**
     * A null message prints as "null"; code "12" with message "x" fills the resource with "12 -
     * x".
     */
    override fun buildErrorMessage(context: Context, errorCode: String, errorMessage: String?): String {
        return context.resources.getString(R.string.error_log_sign_in_google, "$errorCode - $errorMessage")
    }

    /**
     * Returns without waiting; the result reaches onSuccess or onError only through the completion
     * listener built from both callbacks, and a missing client id throws here when signInRequest
     * is first built.
     */
    fun startOneTapSignIn(
        onSuccess: (IntentSender) -> Unit,
        onError: (errorCode: Int, errorMessage: String) -> Unit
    ) {
        Preconditions.checkNotNull(context)
        val oneTapClient = n_2()
        zbbg(context, oneTapClient)
            .beginSignIn(signInRequest)
            .addOnCompleteListener(AssetsListDialogListener(this, onError, onSuccess))

    }

    /** Tells the user why a sign-in failed: [message] as the sign-in use case has it. */
    fun showErrorMessage(message: String) {
        ToastHelper.showToast(context, message, 102)
    }

    fun recordSignInError(context: Context, url: String?, error: String?, recordMessage: String?) {
        val instance = na.f_2.a()
        // The stored email is read only while clientId is empty, so once a value is found it is
        // kept for this helper's lifetime.
        if (clientId.isEmpty()) {
            clientId = PrefsHelper.PrefsReader().read(context, "Shared_pref_email_pengenal", "additional_data")
        }
        if (clientId.isNotEmpty()) {
            instance.e(ViewFinder.encodeEmail(clientId))
        } else {
            // With no stored email, the device id is passed instead.
            instance.e(DeviceIdentity.getDeviceId(context))
        }
        val builder = na.c_2.a_2()
        // Local time, as day, abbreviated month, four-digit year and 24-hour clock.
        builder.b("date", DateFormatter.format("dd-MMM-yyyy HH:mm:ss", Calendar.getInstance().time))
        builder.b("url", url)
        builder.b("error", error)
        builder.a(SignInRepository.isSignInRequired())
        builder.b("device_id", DeviceIdentity.getDeviceId(context))
        val cacheReader = PrefsHelper.SharedPrefsCache()
        // An unread IP address becomes an empty string.
        val ipAddress =
            cacheReader.readString(
                context,
                "Shared_PREF_KEY_IP_ADDRESS", "cache_data"
            ) ?: ""
        builder.b("ip_address", ipAddress)
        // Added only when sign-in is required: a hash of clientId followed by the salt, so an
        // empty clientId hashes the salt alone.
        if (SignInRepository.isSignInRequired())
            builder.b(
                "email",
                AssertFormatter.hash(
                    StringBuilder().append(clientId)
                        .append(NativeHelper.salt())
                        .toString()
                )
            )
        val report = na.c_2(builder)
        instance.d(report)
        instance.b(RuntimeException(recordMessage))
        instance.c()
    }

}
