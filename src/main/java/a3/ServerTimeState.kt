package a3

/** The last time handed out as a stand-in for the server time, so each one is later than the one before. */
object ServerTimeState {
    @JvmStatic
    var lastTimestamp: Long = 0L
}
