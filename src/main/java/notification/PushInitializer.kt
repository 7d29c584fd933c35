/*
 * Contract for a push service with two entry points, initialize taking a Context and fetchToken
 * reporting to a StartupCallback.
 */
package notification

import android.content.Context

import app.startup.StartupCallback

interface PushInitializer {
    interface Callback : tasks.TaskRunner.Callback {
        override fun onComplete()
        fun onError(error: String)
    }

    /**
     * Initialize whatever this service needs.
     */
    fun initialize(context: Context)

    fun fetchToken(listener: StartupCallback)
}
