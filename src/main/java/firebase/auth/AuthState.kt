package firebase.auth

import android.content.Context
import java.lang.ref.WeakReference

object AuthState {

    /**
     * linkedMapOf keeps insertion order when the callbacks are iterated.
     */
    val callbacks = linkedMapOf<String, AuthListener>()

    var listener: AuthListener? = null

    @JvmField
    var callback: ResultCallback? = null

    var eventListener: EventListener? = null

    /**
     * A weak reference lets the Context be collected; getContext then returns null.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * callbacks is left untouched here.
     */
    fun reset() {
        listener = null
        callback = null
        eventListener = null
        contextRef = null
    }

    fun getContext(): Context? = contextRef?.get()

    /** The same context, as a property. */
    val context: Context?
        @JvmName("currentContext") get() = contextRef?.get()

    interface AuthListener {
        /** Null when the verification could not reach the server (an offline device). */
        fun onResult(data: HashMap<String, String>?)
        fun onSuccess()
        fun onFailure()
        fun onDismiss()

        /** Told when the device is offline; nothing by default. */
        fun onOffline() {}
    }

    /** The verification result listener, under the name the password screens give its type. */
    interface Callback {
        fun onResult(success: Boolean, extra: Boolean?, data: HashMap<String, String>?)
    }

    interface ResultCallback : Callback

    interface EventListener {
        fun onEvent(eventName: String, eventValue: String)
    }
}
