package state

/** Process-wide values shared between requests. */
object AppGlobals {
    /** The last nonce (System.nanoTime) sent; each request's nonce must be greater. */
    @JvmStatic
    @Volatile
    var lastNonceTime: Long = 0L
}
