package app.network

/**
 * A single-method interface: what a dialog runs when its button is pressed.
 */
public fun interface ActionCallback {
    public fun onAction()
}
