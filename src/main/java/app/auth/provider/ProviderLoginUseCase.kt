package app.auth.provider

import android.content.Context
import android.content.Intent

/**
 * Sign-in through an identity provider (Google): reads the provider's credential from the result of
 * its sign-in screen, and words the log text of a failed attempt.
 */
interface ProviderLoginUseCase {
    /** The provider credential in the sign-in screen's result, or the error when there is none. */
    suspend fun signInWithIntent(context: Context, intent: Intent): SignInResponse

    /** The text logged for a failed provider sign-in. */
    fun buildErrorMessage(context: Context, errorCode: String, errorMessage: String?): String

    /** [signInWithIntent] under the name the provider login calls it by. */
    suspend fun signIn(context: Context, intent: Intent): SignInResponse = signInWithIntent(context, intent)

    /** [buildErrorMessage] under the name the token listener calls it by. */
    fun formatErrorLog(context: Context, errorCode: String, errorMessage: String?): String =
        buildErrorMessage(context, errorCode, errorMessage)
}
