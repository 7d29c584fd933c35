package app.withdraw.model

import jc.b_2

/**
 * Only isMutable and isWhitelist are nullable, so null there must be handled apart from false.
 * order is a String, as in RequestReorder.
 */
data class SavedAddress(
    @b_2(value = "id")
    var id: String,
    @b_2(value = "order")
    var order: String,
    @b_2(value = "address")
    var address: String,
    @b_2(value = "memo")
    var memo: String,
    @b_2(value = "label")
    var label: String,
    @b_2(value = "network_id")
    var networkId: String,
    @b_2(value = "network_name")
    var networkName: String,
    @b_2(value = "is_personal_address")
    var isPersonalAddress: Boolean,
    @b_2(value = "address_origin_type")
    var addressOriginType: String,
    @b_2(value = "address_origin_id")
    var addressOriginId: String,
    @b_2(value = "other_address_origin_name")
    var otherAddressOriginName: String,
    @b_2(value = "username")
    var username: String,
    @b_2(value = "receiver_name")
    var receiverName: String,
    @b_2(value = "is_mutable")
    var isMutable: Boolean?,
    @b_2(value = "is_whitelist")
    var isWhitelist: Boolean?,
) {
    /** [id] under the name the saved-address sheet's remove action reads it by. */
    val addressId: String get() = id
}
