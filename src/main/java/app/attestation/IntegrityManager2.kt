package app.attestation

/** The attestation runner of the liveness and change-data screens is IntegrityManager. */
typealias IntegrityManager2 = IntegrityManager
