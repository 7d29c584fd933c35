/*
 * Maps negative integer status codes to AttestationError subclasses, each carrying a localized
 * message and, for some codes, a button label paired with an action. The factory's when picks the
 * subclass, and the companion forwards to it so callers can write AttestationError.create. Each
 * subclass resolves its strings from the Context through default constructor parameters, so
 * resource lookups, and package-manager queries for PlayStoreNotFound, run as soon as an instance
 * is built.
 */
package app.attestation2

import android.content.Context
import id.co.alrozo.R

abstract class AttestationError: AttestationResult {

    /** [AttestationErrorFactory.create], as the KYC terms screen calls it on the class. */
    companion object {
        fun create(code: Int, context: Context): AttestationError = AttestationErrorFactory.create(code, context)
    }

    object AttestationErrorFactory {
        fun create(code: Int, context: Context): AttestationError {
            // The input code only chooses the subclass and is not stored; for example, create(-3,
            // ctx) yields NetworkError with code -3, while -4, -5 or -7 reach else and yield
            // UnknownSdkError.
            return when(code) {
                -1 -> ApiNotAvailable(context)
                -2 -> PlayStoreNotFound(context)
                -3 -> NetworkError(context)
                -6 -> PlayServiceNotFound(context)
                -8 -> ToManyRequest(context)
                -9 -> CannotBindToService(context)
                else -> UnknownSdkError(context)
            }
        }
    }

    /**
     * The code defaults to -999 whatever value reached the factory, so the original unmatched code
     * is not kept.
     */
    data class UnknownSdkError(
        val context: Context,
        val code: Int = -999,
        override val message: String = context.getString(R.string.dialog_failed_integrity_desc),
        override val ctaButton: String? = null,
        override val ctaAction: (() -> Unit)? = null
    ): AttestationError()

    /**
     * Subclasses that set ctaButton also set ctaAction, so the label and its action travel
     * together.
     */
    data class CannotBindToService(
        val context: Context,
        val code: Int = -9,
        override val message: String = context.getString(R.string.attestation_error_code_9),
        override val ctaButton: String? = context.getString(R.string.attestation_update_now),
        override val ctaAction: (() -> Unit)? = UpdateAppAction(context)
    ): AttestationError()

    data class ToManyRequest(
        val context: Context,
        val code: Int = -8,
        override val message: String = context.getString(R.string.attestation_error_code_8),
        override val ctaButton: String? = null,
        override val ctaAction: (() -> Unit)? = null
    ): AttestationError()

    data class PlayServiceNotFound(
        val context: Context,
        val code: Int = -6,
        override val message: String = context.getString(R.string.attestation_error_code_6),
        override val ctaButton: String? = context.getString(R.string.attestation_update_now),
        override val ctaAction: (() -> Unit)? = UpdatePlayServicesAction(context)
    ): AttestationError()

    data class NetworkError(
        val context: Context,
        val code: Int = -3,
        override val message: String = context.getString(R.string.attestation_error_code_3),
        override val ctaButton: String? = null,
        override val ctaAction: (() -> Unit)? = null
    ): AttestationError()

    data class ApiNotAvailable(
        val context: Context,
        val code: Int = -1,
        override val message: String = context.getString(R.string.attestation_error_code_1),
        override val ctaButton: String? = context.getString(R.string.attestation_open_settings),
        override val ctaAction: (() -> Unit)? = OpenSettingsAction(context)
    ): AttestationError()

    data class PlayStoreNotFound(
        val context: Context,
        val code: Int = -2,
        override val message: String = run {
            // Whether the Play Store package is installed decides which message is shown
            val installed = try {
                // getPackageInfo throws when the package is absent, and the catch turns that into
                // false; any other exception is treated the same way.
                context.packageManager.getPackageInfo("com.android.vending", 0)
                true
            } catch (e: Exception) {
                false
            }
            if (installed) {
                context.getString(R.string.attestation_error_code_2)
            } else {
                context.getString(R.string.attestation_error_code_2_google_play_not_available)
            }
        },
        override val ctaButton: String? = run {
            // The same check runs again here because each default parameter is evaluated
            // separately, so building one instance queries the package manager twice.
            val installed = try {
                context.packageManager.getPackageInfo("com.android.vending", 0)
                true
            } catch (e: Exception) {
                false
            }
            if (installed) context.getString(R.string.attestation_update_now) else null
        },
        override val ctaAction: (() -> Unit)? = OpenPlayStoreAction(context)
    ): AttestationError()
}
