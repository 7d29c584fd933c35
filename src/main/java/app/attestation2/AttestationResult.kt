/*
 * Describes what a failed attestation shows the user: a message and an optional button label with
 * the action it triggers.
 */
package app.attestation2

interface AttestationResult {
    val ctaAction: (() -> Unit)?
    val ctaButton:  String?
    val message: String
}
