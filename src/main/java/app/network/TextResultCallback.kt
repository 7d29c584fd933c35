package app.network

/**
 * A single-method interface: the dialog reports which button was pressed as text.
 */
public fun interface TextResultCallback {
    public fun onResult(result: String)
}
