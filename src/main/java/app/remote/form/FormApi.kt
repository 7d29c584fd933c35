package app.remote.form

import java.util.ArrayList
import app.withdraw.model.RequestReorder
import app.withdraw.model.WithdrawCoinRequestBody
import plugin.LegacyPluginBase

/**
 * Every call returns Unit; results reach the caller only through the LegacyPluginBase<*> handler
 * passed in.
 */
interface FormApi {

    fun requestOtp(
        using: String?,
        to: String?,
        type: String?,
        handler: LegacyPluginBase<*>?
    )

    fun submitFullForm(
        kliringID: String?,
        kliringPassword: String?,
        birthPlace: String?,
        birthDay: String?,
        gender: String?,
        name: String?,
        motherName: String?,
        nationality: String?,
        religion: String?,
        country: String?,
        address: String?,
        noFax: String?,
        fields: MutableMap<String, String>,
        ssid: String?,
        deviceId: String?,
        metaData: String?,
        handler: LegacyPluginBase<*>?
    )

    fun verifyPin(
        kliringID: String?,
        kliringPassword: String?,
        otp: String?,
        base64EncodedString: String?,
        handler: LegacyPluginBase<*>?
    )

    fun submitProfileUpdate(
        kliringID: String?,
        email: String?,
        jobName: String?,
        addressStreet: String?,
        zip: String?,
        note: String?,
        removeCardExpiry: Boolean,
        mobileNumber: String?,
        nationality: String?,
        accountNumber: String?,
        bankName: String?,
        bankPhone: String?,
        bankUserName: String?,
        acceptTc: Boolean,
        additionForm: Boolean,
        ssid: String?,
        deviceId: String?,
        form: MutableMap<String, String>?,
        handler: LegacyPluginBase<*>?
    )

    fun uploadDocuments(
        requestData: ArrayList<RequestReorder>?,
        handler: LegacyPluginBase<*>?
    )

    fun submitRequest(
        formValidation: WithdrawCoinRequestBody?,
        handler: LegacyPluginBase<*>?
    )

    /**
     * The handler comes first here, unlike every other method, so positional callers must keep
     * this order.
     */
    fun fetchStatus(
        handler: LegacyPluginBase<*>?,
        to: String?
    )

    fun checkAccount(
        bankAccountNumber: String?,
        bankBic: String?,
        accountHolderNumber: String?,
        handler: LegacyPluginBase<*>?
    )

    fun submitTransfer(
        currency: String?,
        amount: String?,
        ipwl: Boolean,
        remember: Boolean,
        reference: String?,
        description: String?,
        optionalFields: Map<String, String>?,
        handler: LegacyPluginBase<*>?
    )

    fun updateContact(
        identity: String?,
        screenName: String?,
        type: String?,
        contact: String?,
        handler: LegacyPluginBase<*>?
    )

    /* The same calls under the names the withdraw and address screens use. */

    /** Saves the new order of the saved addresses ([uploadDocuments]). */
    fun reorderAddresses(requestData: ArrayList<RequestReorder>?, handler: LegacyPluginBase<*>?) =
        uploadDocuments(requestData, handler)

    /** Deletes one saved address by its id ([fetchStatus]). */
    fun removeSavedAddress(handler: LegacyPluginBase<*>?, addressId: String?) = fetchStatus(handler, addressId)

    /** Asks for the withdraw confirmation of [body] ([submitRequest]). */
    fun confirmation(body: WithdrawCoinRequestBody?, handler: LegacyPluginBase<*>?) = submitRequest(body, handler)

    /** Checks whether an address or username belongs to a user of this exchange ([updateContact]). */
    fun validateAddress(coin: String?, address: String?, username: String?, network: String?, handler: LegacyPluginBase<*>?) =
        updateContact(coin, address, username, network, handler)

    /**
     * Saves a new withdraw address ([submitProfileUpdate]). Its implementation sends its values in
     * the order of WithdrawApi.updateAddress's fields, so each value goes in the slot of its field.
     */
    fun addAddress(
        coinName: String?, networkId: String?, addressId: String?, recipientName: String?, address: String?,
        memo: String?, isPersonal: Boolean, originType: String?, originId: String?, otherOriginName: String?,
        label: String?, username: String?, order: String?, isWhitelist: Boolean, verificationOnly: Boolean,
        pin: String?, signedData: String?, params: Map<String, String>?, handler: LegacyPluginBase<*>?
    ) = submitProfileUpdate(
        coinName, networkId, label, address, memo, recipientName, isPersonal, originType, originId,
        otherOriginName, username, addressId, order, isWhitelist, verificationOnly, pin, signedData,
        params?.toMutableMap(), handler
    )

    /**
     * Changes a saved address's label and whitelist flag ([submitTransfer], whose first value goes
     * in the label field and whose second is the other value it sends: the address id).
     */
    fun updateAddress(
        addressId: String?, label: String?, isWhitelist: Boolean, verificationOnly: Boolean, pin: String?,
        signedData: String?, params: Map<String, String>?, handler: LegacyPluginBase<*>?
    ) = submitTransfer(label, addressId, isWhitelist, verificationOnly, pin, signedData, params, handler)

    /** Sends a coin withdrawal (finance/withdraw, [submitFullForm]); the values go in its field order. */
    fun withdrawCoin(
        addressId: String?, addressLabel: String?, inputMethod: String?, username: String?, address: String?,
        amount: String?, memo: String?, currency: String?, isInternal: String?, isWhitelist: String?, pin: String?,
        network: String?, twoFactor: MutableMap<String, String>, signedData: String?, recipientName: String?,
        homeAddress: String?, handler: LegacyPluginBase<*>?
    ) = submitFullForm(
        addressId, addressLabel, inputMethod, username, address, amount, memo, currency, isInternal, isWhitelist,
        pin, network, twoFactor, signedData, recipientName, homeAddress, handler
    )

    /** Checks whether an address is on the user's whitelist ([verifyPin]). */
    fun checkWhitelistAddress(coin: String?, address: String?, memo: String?, network: String?, handler: LegacyPluginBase<*>?) =
        verifyPin(coin, address, memo, network, handler)
}
