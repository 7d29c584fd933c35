/*
 * Top of the trade_app chain: trade_app, then android, then module, then biometric. A null android
 * part hashes to 0, and equality compares it with VersionModuleAndroid's equals.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class VersionTradeApp(
    @SerializedName("android")
    private val android: VersionModuleAndroid? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionTradeApp) return false

        if (android != other.android) return false

        return true
    }

    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VersionTradeApp(android=$android)"
    }
}
