package app.util

/** The last System.nanoTime handed out as a one-time PIN stamp, so each stamp is greater. */
object NanoTimestamp {
    @JvmField
    var lastNanoTime: Long = 0L
}
