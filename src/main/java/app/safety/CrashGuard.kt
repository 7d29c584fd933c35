package app.safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield, with the object first: an object that once threw is marked
 * as crashing and its guarded methods return early from then on.
 */
object CrashGuard {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable?) = CrashShieldHandler.handleThrowable(t, o)
}
