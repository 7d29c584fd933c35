/*
 * Single-method callback that reports a boolean on/off result.
 */
package app.network

public fun interface BoolResultCallback {
    public fun onResult(isOn: Boolean)
}
