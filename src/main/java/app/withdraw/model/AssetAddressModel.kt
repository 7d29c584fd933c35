package app.withdraw.model

import jc.b_2

/**
 * All three lists are non-null and mutable, so callers can edit them in place.
 */
data class AssetAddressModel(
    @b_2(value = "saved_address_list")
    var savedAddress: MutableList<SavedAddress>,
    @b_2(value = "exchange_list")
    var exchange: MutableList<WalletExchange>,
    @b_2(value = "wallet_list")
    var wallet: MutableList<WalletExchange>
)
