package config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stored verification config (SHARED_PREF_KEY_VERIFICATION_CONFIG): one [VerificationFlow]
 * per flow name (lower case, e.g. "withdraw").
 */
data class VerificationConfig(
    @SerializedName("flows") var flows: List<VerificationFlow?>? = null,
) : Serializable
