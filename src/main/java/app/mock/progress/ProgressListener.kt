package app.mock.progress

/** Told how far a mock-data generation job has got: [current] of [total] items done. */
interface ProgressListener {
    fun onProgress(current: Int, total: Int)
}
