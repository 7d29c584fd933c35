/*
 * Gson maps a response into three mutable lists, one of saved addresses and two that share the
 * WalletExchange element type.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class AssetAddressModel(
    @SerializedName(value = "saved_address_list")
    var savedAddress: MutableList<SavedAddress>,
    @SerializedName(value = "exchange_list")
    var exchange: MutableList<WalletExchange>,
    @SerializedName(value = "wallet_list")
    var wallet: MutableList<WalletExchange>
)
