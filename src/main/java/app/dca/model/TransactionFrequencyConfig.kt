package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected has no SerializedName, so Gson reads the key "isSelected"; absent means false.
 */
data class TransactionFrequencyConfig(
    @SerializedName("key")
    val key: String?,
    @SerializedName("units")
    val label: String?,
    @SerializedName("frequency")
    val frequency: String?,
    val isSelected: Boolean
) : Serializable
