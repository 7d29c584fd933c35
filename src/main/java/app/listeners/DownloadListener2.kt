/*
 * Download callbacks: a start signal, then Long progress updates.
 */
package app.listeners

interface DownloadListener2 {
  fun onDownloadStart()
  fun onDownloadProgress(progress: Long)
}
