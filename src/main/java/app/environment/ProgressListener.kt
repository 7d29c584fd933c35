package app.environment

/** A settings screen's progress display for mock-data generation; forwarded updates reach [onProgress]. */
interface ProgressListener : SocketUpdateTarget {
    fun onProgress(current: Int, total: Int)

    override fun forwardUpdate(first: Int, second: Int) {
        onProgress(first, second)
    }
}
