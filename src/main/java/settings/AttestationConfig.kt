package settings

import app.config.ConfigEntry

/**
 * The attestation settings kept under SHARED_PREF_KEY_ATTESTATION_CONFIG: named config entries
 * (such as attestation_help, the help link, or a request's name with "true" when it is checked)
 * and, per flow type, whether attestation is enabled ("true" or not).
 */
data class AttestationConfig(
    val items: List<ConfigEntry>? = null,
    val flows: List<Flow?>? = null
) {
    data class Flow(val type: String? = null, val enabled: String? = null)
}
