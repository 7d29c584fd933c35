/*
 * Progress callbacks: a start signal, then Long progress values.
 */
package app.listeners

interface ProgressListener {
  fun onStarted()
  fun onProgress(progress: Long)
}
