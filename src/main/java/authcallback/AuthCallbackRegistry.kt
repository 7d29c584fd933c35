package authcallback

import firebase.auth.AuthState

/**
 * The verification flows waiting for an authentication result, by flow key, oldest first. A flow
 * registers itself when it is built and the registry is cleared when its screen is destroyed.
 * Each registration also stands in [AuthState.callbacks], through which the verification screen
 * hands its result to the flow of the same key.
 */
object AuthCallbackRegistry {

    /** Hears how an authentication step of a registered flow ended. */
    interface AuthListener {
        fun onResult(result: HashMap<String, String>?)
        fun onFailure()
        fun onDismiss()
        fun onSuccess()
    }

    /** A registered flow as [AuthState] calls it. */
    private class Forward(val listener: AuthListener) : AuthState.AuthListener {
        override fun onResult(data: HashMap<String, String>?) = listener.onResult(data)
        override fun onSuccess() = listener.onSuccess()
        override fun onFailure() = listener.onFailure()
        override fun onDismiss() = listener.onDismiss()
    }

    /** Insertion-ordered, so the first key is the oldest registration; kept in step with AuthState. */
    private class Registrations : LinkedHashMap<String, AuthListener>() {
        override fun put(key: String, value: AuthListener): AuthListener? {
            AuthState.callbacks[key] = Forward(value)
            return super.put(key, value)
        }

        override fun remove(key: String): AuthListener? {
            val removed = super.remove(key)
            if (removed != null && (AuthState.callbacks[key] as? Forward)?.listener === removed) AuthState.callbacks.remove(key)
            return removed
        }

        override fun clear() {
            for ((key, value) in entries) {
                if ((AuthState.callbacks[key] as? Forward)?.listener === value) AuthState.callbacks.remove(key)
            }
            super.clear()
        }
    }

    @JvmStatic
    val listeners: LinkedHashMap<String, AuthListener> = Registrations()

    @JvmStatic
    fun reset() {
        listeners.clear()
    }
}
