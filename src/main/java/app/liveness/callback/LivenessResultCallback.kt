/*
 * Callbacks for liveness results: loading, coded results, keyed messages, retry, done, finish and
 * cancel.
 */
package app.liveness.callback

interface LivenessResultCallback {
    fun showLoading()

    fun hideLoading()

    fun onResult(code: Int?, content: String?)

    fun onMessage(key: String?, message: String?)

    fun onRetry()

    fun onDone()

    fun onFinish()

    fun onCanceled()
}
