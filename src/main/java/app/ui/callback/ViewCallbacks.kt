/*
 * Callback contract for a view's load start, success, error, refresh, retry and dismiss events.
 */
package app.ui.callback

interface ViewCallbacks {
    fun onLoadStart()
    fun onLoadSuccess()
    fun onLoadError()
    fun onRefresh()
    fun onRetry()
    fun onDismiss()
}
