/*
 * Callback with separate success and failure notifications, carrying no data.
 */
package app.network

public interface ResultCallback {
    public fun onSuccess()
    public fun onFailure()
}
