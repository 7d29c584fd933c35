package attestation

/** The attestation message's button action (e.g. open live chat), under the name the security screen implements it by. */
typealias AttestationActionListener = app.attestation2.ActionCallback
