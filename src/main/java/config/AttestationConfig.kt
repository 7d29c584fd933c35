package config

/** The stored attestation config (SHARED_PREF_KEY_ATTESTATION_CONFIG); the same record as [settings.AttestationConfig]. */
typealias AttestationConfig = settings.AttestationConfig
