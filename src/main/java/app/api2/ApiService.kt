/*
 * Declares the remote operations the app calls, from settings sync and registration to profile,
 * wallet, prices, upload and logout. Every method returns Unit, so no call hands back a result
 * directly. In these signatures a result can only travel through the cb argument, or arrive as the
 * response given to handleResult. Nearly every parameter is nullable, so an implementation must
 * cope with null in each.
 */
package app.api2

import app.invited.model.EditPhotoModel
import plugin.LegacyPluginBase
import plugin.PluginBase

/**
 * Every request method takes a nullable LegacyPluginBase<*> as cb. Only handleResult differs: it
 * takes a PluginBase<*> response and no callback.
 */
interface ApiService {
    fun syncSettings(
        param1: HashMap<*, *>?,
        param2: HashMap<*, *>?,
        cb: LegacyPluginBase<*>?
    )

    fun handleResult(response: PluginBase<*>?)

    /**
     * Here cb comes before the other argument, as in deleteItem and verifyCode. The other methods
     * that take arguments put cb last, so positional calls must follow each signature.
     */
    fun requestCode(
        cb: LegacyPluginBase<*>?,
        serviceId: String?
    )

    fun fetchConfig(cb: LegacyPluginBase<*>?)

    fun deleteItem(
        cb: LegacyPluginBase<*>?,
        value: String?
    )

    fun fetchWallet(cb: LegacyPluginBase<*>?)

    fun sendRequest(
        param: EditPhotoModel?,
        cb: LegacyPluginBase<*>?
    )

    fun verifyCode(
        cb: LegacyPluginBase<*>?,
        code: String?
    )

    /**
     * Eight nullable String parameters and a Map sit side by side before cb, so swapped positional
     * arguments still compile; named arguments avoid that.
     */
    fun submitRegistration(
        accountType: String?,
        invitationCode: String?,
        fullName: String?,
        fields: Map<*, *>?,
        username: String?,
        password: String?,
        confirmPassword: String?,
        referralCode: String?,
        extra: String?,
        cb: LegacyPluginBase<*>?
    )

    fun fetchHistory(cb: LegacyPluginBase<*>?)

    fun updateData(
        param1: String?,
        param2: String?,
        param3: String?,
        param4: Map<String, String>?,
        cb: LegacyPluginBase<*>?
    )

    fun submitForm(
        merchantId: String?,
        productId: String?,
        customerId: String?,
        isEnabled: Boolean?,
        cb: LegacyPluginBase<*>?
    )

    fun postData(
        touchpoint: String?,
        accountId: String?,
        currency: String?,
        amounts: HashMap<String, String>?,
        cb: LegacyPluginBase<*>?
    )

    fun fetchProfile(cb: LegacyPluginBase<*>?)

    /**
     * enabled is a non-null Boolean here, unlike the nullable isEnabled in submitForm.
     */
    fun setNotification(
        enabled: Boolean,
        cb: LegacyPluginBase<*>?
    )

    fun fetchPrices(cb: LegacyPluginBase<*>?)

    fun refreshSession(cb: LegacyPluginBase<*>?)

    fun uploadForm(
        file: String?,
        checkSum: String?,
        multimediaId: String?,
        extra: HashMap<*, *>?,
        cb: LegacyPluginBase<*>?
    )

    fun logout(cb: LegacyPluginBase<*>?)
}
