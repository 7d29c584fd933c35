package app.status.model

import jc.b_2

/**
 * id, name and address read network_id, network_name and network_address. withdrawFee is a Double,
 * not a string.
 */
data class GroupNetworkModel(
        @b_2("network_id")
        var id: String? = null,
        @b_2("network_name")
        var name: String? = null,
        @b_2("network_address")
        var address: String? = null,
        @b_2("single_address")
        var singleAddress: Boolean? = null,
        @b_2("deposit_memo")
        var depositMemo: Boolean? = null,
        @b_2("withdraw_fee")
        var withdrawFee: Double? = null
) {
    /** The same values under the names the network lists read them by. */
    var networkId: String?
        get() = id
        set(value) { id = value }

    var networkName: String?
        get() = name
        set(value) { name = value }

    var networkAddress: String?
        get() = address
        set(value) { address = value }
}
