package app.mock.listener

import app.mock.progress.ProgressListener

/**
 * The progress listener of a mock-data generation job, as the settings screens hand it on:
 * each progress step reaches [forwardUpdate].
 */
interface MockUpdateListener : ProgressListener {
    fun forwardUpdate(first: Int, second: Int)

    override fun onProgress(current: Int, total: Int) {
        forwardUpdate(current, total)
    }
}
