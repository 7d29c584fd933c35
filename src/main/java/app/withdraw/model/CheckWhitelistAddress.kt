/*
 * Gson target for one nullable whitelist flag that stays null when the key is absent.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class CheckWhitelistAddress(
    @SerializedName(value = "is_whitelist")
    val isWhitelist: Boolean? = null,
)
