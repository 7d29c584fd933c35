package listeners

/** Told how an in-app update download goes: its progress in kilobytes, then its completion. */
interface UpdateProgressListener {
    fun onProgress(progressKb: Int, totalKb: Int)

    fun onCompleted()
}
