package attestation

/** The Play Integrity token request's callback; the same as [app.attestation.IntegrityCallback]. */
typealias IntegrityCallback = app.attestation.IntegrityCallback
