package app.environment

/** Where a mock-data job's progress is forwarded: [first] of [second] items done. */
interface SocketUpdateTarget {
    fun forwardUpdate(first: Int, second: Int)
}
