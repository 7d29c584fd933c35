package app.withdraw.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so WalletExchange() builds an empty entry.
 */
data class WalletExchange(
    @SerializedName("id")
    var id: String ?= null,
    @SerializedName("name")
    var name: String ?= null,
) {
    /** The same values under the names the exchange picker reads them by. */
    val exchangeId: String?
        get() = id

    val exchangeName: String?
        get() = name
}
