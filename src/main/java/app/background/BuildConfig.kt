package app.background

/**
 * The build's settings that MockInterceptor reads: the version code the manifest declares, and
 * whether API calls are answered by the mock backend. This build has no server, so they are.
 */
object BuildConfig {
    const val VERSION_CODE = 1

    const val MOCK_API_ENABLED = true
}
