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

    interface AuthListener {
        fun onResult(data: HashMap<String, String>)
        fun onSuccess()
        fun onFailure()
        fun onDismiss()
    }

    interface ResultCallback {
        fun onResult(success: Boolean, extra: Boolean?, data: HashMap<String, String>?)
    }

    interface EventListener {
        fun onEvent(eventName: String, eventValue: String)
    }
}
