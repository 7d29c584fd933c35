package clock

/**
 * The last System.nanoTime value used as a verification request's nonce; the next request waits
 * for a later one, so no two requests share a nonce.
 */
object NanoClock {
    @Volatile
    @JvmStatic
    var lastNanoTime: Long = 0L
}
