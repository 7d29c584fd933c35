/*
 * Declares confirm, dismiss and boolean toggle callbacks for a dialog host.
 */
package app.attestation

interface DialogListener {
    fun onConfirm()
    fun onDismiss()
    fun onToggle(enable: Boolean)
}
