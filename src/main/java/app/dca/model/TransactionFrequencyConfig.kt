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
    val isSelected: Boolean,
    /** The frequency's count and its unit (e.g. "[month]"), read when the frequency is picked. */
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("duration_unit")
    val durationUnit: String? = null
) : Serializable {
    /** [isSelected] under the name the frequency list reads it by. */
    val selected: Boolean
        get() = isSelected

    companion object {
        /** [config] marked selected or not (the frequency list rebuilds its items so). */
        @JvmStatic
        fun withSelected(config: TransactionFrequencyConfig, selected: Boolean): TransactionFrequencyConfig =
            config.copy(isSelected = selected)
    }
}
