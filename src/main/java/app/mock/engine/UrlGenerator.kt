package app.mock.engine

/** Settings the mock data jobs read: whether to log, and the tick interval. */
object UrlGenerator {
    /** Whether the mock jobs print what they skip ([MockEngine.debugEnabled]). */
    fun getLabel(): Boolean = MockEngine.debugEnabled

    object VerificationNavigator {
        /** Seconds between mock ticks ([MockEngine.MockConfig.nextId], set from the mock settings' delay). */
        val intervalSeconds: Long
            get() = MockEngine.config.nextId
    }
}
