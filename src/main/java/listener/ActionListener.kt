package listener

/** Told when the KYC intro screen is closed; [current] is the one listening, if any. */
interface ActionListener {
    fun onDismiss()

    companion object {
        var current: ActionListener? = null
    }
}
