package app.attestation2

/** The action of an attestation status dialog's button (AttestationStatus.Unevaluated). */
fun interface ActionCallback {
    fun onAction()
}
