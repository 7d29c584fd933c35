/*
 * Three load callbacks: loading began, loading finished, or loading failed.
 */
package app.listeners

interface StateListener {
  fun onLoading()
  fun onLoaded()
  fun onLoadFailed()
}
