/*
 * Gson model for the "module" object that holds a private biometric flag defaulting to false. Its
 * hand-written hashCode gives 1 for true and 0 for false.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class VersionModule(
    @SerializedName("biometric")
    private val biometric: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionModule) return false

        if (biometric != other.biometric) return false

        return true
    }

    override fun hashCode(): Int {
        return if (biometric) 1 else 0
    }

    override fun toString(): String {
        return "VersionModule(biometric=$biometric)"
    }
}
