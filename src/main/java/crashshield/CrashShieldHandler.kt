package crashshield

/** The crash shield, object first (see app.safety.CrashGuard), under the name the analytics tasks import. */
typealias CrashShieldHandler = app.safety.CrashGuard
