/*
 * Gson maps one saved withdrawal address entry into mutable fields, and addressId aliases id for
 * readers. The order and network values arrive as strings. Flags such as isPersonalAddress are
 * plain booleans, while isMutable and isWhitelist may be null.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

/**
 * Only isMutable and isWhitelist are declared nullable. Gson still sets fields by reflection
 * without Kotlin's null checks, so a missing key can leave a non-null String holding null.
 */
data class SavedAddress(
    @SerializedName(value = "id")
    var id: String,
    @SerializedName(value = "order")
    var order: String,
    @SerializedName(value = "address")
    var address: String,
    @SerializedName(value = "memo")
    var memo: String,
    @SerializedName(value = "label")
    var label: String,
    @SerializedName(value = "network_id")
    var networkId: String,
    @SerializedName(value = "network_name")
    var networkName: String,
    @SerializedName(value = "is_personal_address")
    var isPersonalAddress: Boolean,
    @SerializedName(value = "address_origin_type")
    var addressOriginType: String,
    @SerializedName(value = "address_origin_id")
    var addressOriginId: String,
    @SerializedName(value = "other_address_origin_name")
    var otherAddressOriginName: String,
    @SerializedName(value = "username")
    var username: String,
    @SerializedName(value = "receiver_name")
    var receiverName: String,
    @SerializedName(value = "is_mutable")
    var isMutable: Boolean?,
    @SerializedName(value = "is_whitelist")
    var isWhitelist: Boolean?,
) {
    /** [id] under the name the saved-address sheet's remove action reads it by. */
    val addressId: String get() = id
}
