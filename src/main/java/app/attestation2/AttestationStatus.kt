/*
 * Turns an attestation status string into one of three result types, each carrying the message
 * plus a fixed code, button label and action. Callers go through create or fromError, which run
 * the same match; the private primary constructors keep each type's code and button fixed.
 */
package app.attestation2

import android.content.Context
import id.co.alrozo.R

sealed class AttestationStatus  : AttestationResult {


    data class Unlicensed private constructor(
        val context: Context,
        override val message: String,
        val code: String,
        override val ctaButton: String?,
        override val ctaAction: (() -> Unit)?
    ) : AttestationStatus() {
        /**
         * The button label is read from resources when the object is built, and the action is the
         * OpenPlayStoreAction built from the same context.
         */
        constructor(context: Context, message: String) : this(
            context,
            message,
            "UNLICENSED",
            context.getString(R.string.attestation_download_google_play),
            OpenPlayStoreAction(context)
        )


    }

    data class Unevaluated private constructor(
        val context: Context,
        override val message: String,
        val code: String,
        override val ctaButton: String?,
        override val ctaAction: (() -> Unit)?
    ) : AttestationStatus() {
        /**
         * Equality compares ctaAction by reference, so two results built by separate create calls
         * never compare equal.
         */
        constructor(context: Context, message: String, ctaAction: (() -> Unit)?) : this(
            context,
            message,
            "UNEVALUATED",
            context.getString(R.string.attestation_live_chat),
            ctaAction
        )
    }

    data class Unknown private constructor(
        val context: Context,
        override val message: String,
        val code: String,
        override val ctaButton: String?,
        override val ctaAction: (() -> Unit)?
    ) : AttestationStatus() {
        /**
         * No button label and no action, so callers get null for both.
         */
        constructor(context: Context, message: String) : this(context, message, "UNKNOWN", null, null)
    }

    companion object Factory {
        /** [create] under the name the security settings screen calls it by. */
        fun fromError(context: Context, status: String?, message: String, callback: ActionCallback): AttestationStatus =
            create(context, status, message, callback)

        fun create(context: Context, status: String?, message: String, callback: ActionCallback): AttestationStatus {
            // The match is exact and case-sensitive, so "unlicensed" or null falls through to
            // Unknown, whose code stays "UNKNOWN" whatever status was passed. The callback is
            // wrapped in a lambda, so onAction runs only when the action is invoked, not here.
            return when(status){
                "UNLICENSED"-> Unlicensed(context, message)
                "UNEVALUATED"-> Unevaluated(context, message, { callback.onAction()})
                else-> Unknown(context, message)
            }
        }

    }


}
