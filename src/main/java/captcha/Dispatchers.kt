package captcha

/** The coroutine dispatchers, under the name the callers import. */
typealias Dispatchers = kotlinx.coroutines.Dispatchers
