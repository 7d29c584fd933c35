/*
 * Gson wrapper for the optional "module" object. Equality defers to VersionModule's equals, and a
 * null module hashes to 0, so two empty wrappers count as equal.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class VersionModuleAndroid(
    @SerializedName("module")
    private val module: VersionModule? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionModuleAndroid) return false

        if (module != other.module) return false

        return true
    }

    override fun hashCode(): Int {
        return module?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VersionModuleAndroid(module=$module)"
    }
}
