/*
 * Describes one network a coin can move over: its id, name and address, its memo and
 * single-address flags, and its withdraw fee. networkId, networkName and networkAddress keep no
 * state of their own. Each reads and writes the matching backing field, so a change made under
 * either name shows under both.
 */
package app.status.model

import com.google.gson.annotations.SerializedName

data class GroupNetworkModel(
        @SerializedName("network_id")
        var id: String? = null,
        @SerializedName("network_name")
        var name: String? = null,
        @SerializedName("network_address")
        var address: String? = null,
        @SerializedName("single_address")
        var singleAddress: Boolean? = null,
        @SerializedName("deposit_memo")
        var depositMemo: Boolean? = null,
        @SerializedName("withdraw_fee")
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
