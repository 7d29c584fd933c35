/*
 * Serializable service-fee rule read from JSON, with min, max and fee all kept as nullable
 * strings.
 */
package withdraw3

import java.io.Serializable
import json.JsonKey

data class ServiceFeeRules(
    @JsonKey("min") val minFee: String? = null,
    @JsonKey("max") val maxFee: String? = null,
    @JsonKey("fee") val fee: String? = null,
) : Serializable {
    /**
     * True only when all three fields are present, so a caller can check this before parsing the
     * strings.
     */
    fun hasAllValues(): Boolean {
        return (minFee != null && maxFee != null && fee != null)
    }

    override fun toString(): String {
        return "ServiceFeeRules(min=$minFee, max=$maxFee, fee=$fee)"
    }
}
