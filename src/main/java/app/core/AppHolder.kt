package app.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Holds the application, a shared event and a main-thread handler.
 *
 */
class AppHolder(val application: Application) {
    val voidResult = MutableLiveData<Void>()
    /**
     * Same instance as voidResult, exposed under a star-projected type.
     */
    val result: MutableLiveData<*> = voidResult

    /**
     * Handler to run on main Ui thread
     *
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Does nothing when run.
     */
    val mainThreadTask = Runnable {
    }
    companion object {
        /**
         * Exposed to Java as a plain static field; null until assigned.
         */
        @JvmField
        var instance: AppHolder? = null
    }
}
