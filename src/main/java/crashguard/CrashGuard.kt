package crashguard

/** The crash shield (see app.safety.CrashGuard) under the names the analytics tasks use. */
object CrashGuard {
    /** Whether [o] (a guarded class) threw before, so its guarded work is skipped. */
    @JvmStatic
    fun isCrashing(o: Any): Boolean = app.safety.CrashGuard.isObjectCrashing(o)

    @JvmStatic
    fun handle(o: Any, t: Throwable?) = app.safety.CrashGuard.handleThrowable(o, t)
}
