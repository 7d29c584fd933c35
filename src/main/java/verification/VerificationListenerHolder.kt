package verification

import android.content.Context
import firebase.auth.AuthState

/**
 * The verification screen's listener as the provider sign-up screen implements it: the outcome
 * comes through [AuthState.listener] (onResult, onSuccess, onFailure), and a dismissal reaches
 * [Listener.onCancel].
 */
object VerificationListenerHolder {

    /** The verification screen's context while it runs ([AuthState.getContext]); null otherwise. */
    @JvmStatic
    fun currentContext(): Context? = AuthState.getContext()

    interface Listener : AuthState.AuthListener {
        fun onCancel()

        override fun onDismiss() = onCancel()
    }
}
