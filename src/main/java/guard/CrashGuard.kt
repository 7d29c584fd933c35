package guard

/** The crash shield (see app.safety.CrashGuard) under the names the ANR reporting uses. */
object CrashGuard {
    /** Whether [o] (a guarded class) threw before, so its guarded work is skipped. */
    @JvmStatic
    fun isDisabled(o: Any): Boolean = app.safety.CrashGuard.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable?) = app.safety.CrashGuard.handleThrowable(o, t)
}
