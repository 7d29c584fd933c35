/*
 * Sends each account operation to an AccountApi endpoint through one shared ServiceCaller, which
 * receives the callback plugin. The Retrofit client is created lazily on first use. Most methods
 * give fetchModel a lambda that takes the String that ServiceCaller supplies and returns a
 * Retrofit Call. Other methods build an account.request object from this repository. asCall types
 * that object as such a lambda. The request objects reach the client through getApiService. Before
 * any request is built, nullable strings become empty strings and untyped maps become
 * String-to-String maps.
 */
package id.co.alrozo.feature.account.domain.repository

import android.content.Context
import app.api5.AccountApi
import com.google.gson.reflect.TypeToken
import app.api2.ApiService
import app.invited.model.EditPhotoModel
import app.background.ApiClientFactory
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import plugin.PluginBase
import account.request.AccountBindRequest
import account.request.AccountFetchRequest
import account.request.AccountQueryRequest
import account.request.AccountSubmitRequest
import account.request.AccountTokenRequest
import account.request.BradaRoToggleRequest
import account.request.PrimaryPhoneRequest
import app.api4.ApiResponse
import app.api4.ApiResponse2
import retrofit2.Call
import app.signin.SignInRepository

class AccountRepositoryImpl(private val context: Context) : ApiService {

    /**
     * This is the main client. The lambdas in this class use it, and so do the request objects
     * through getApiService. It is built from the Context only the first time it is read.
     */
    private val accountRepo by lazy {
        ApiClientFactory.createRetrofit(context).create(AccountApi::class.java)
    }

    /**
     * This second client is built by createSubDomainRetrofit on the same interface. Only
     * handleResult uses it.
     */
    private val apiServiceSubDomain by lazy {
        ApiClientFactory.createSubDomainRetrofit(context)
            .create(AccountApi::class.java)
    }

    /**
     * This property is public and lazy. Every method uses this one instance, so any state
     * ServiceCaller keeps is shared across calls.
     */
    val serviceCaller by lazy { ServiceCaller(context) }

    override fun handleResult(plugin: PluginBase<*>?) {
        // This is the only call that uses fetchTyped. The TypeToken tells it to parse an
        // ApiResponse2 with no payload type, where the other methods use fetchModel.
        serviceCaller.fetchTyped({ apiServiceSubDomain.lockAccountDeviceAuth(it) }, plugin, object : TypeToken<ApiResponse2<Void?>>() {})
    }

    override fun uploadForm(
        accountId: String?,
        bankCode: String?,
        firstName: String?, twoFactor: HashMap<*, *>?,
        plugin: LegacyPluginBase<*>?
    ) {
        // Null strings become empty strings. stringMap turns each map entry into text, so {1:
        // true} becomes {"1": "true"}, a null value becomes "null", and a null map becomes an
        // empty map.
        serviceCaller.fetchModel(asCall(AccountBindRequest(this, accountId.orEmpty(), bankCode.orEmpty(), firstName.orEmpty(), stringMap(twoFactor))), plugin)
    }

    override fun deleteItem(plugin: LegacyPluginBase<*>?, accountId: String?) {
        serviceCaller.fetchModel(asCall(AccountQueryRequest(this, accountId.orEmpty())), plugin)
    }

    override fun submitRegistration(
        accountId: String?,
        token: String?,
        accountNumber: String?,
        verdictToken: Map<*, *>?,
        lastName: String?,
        recipientName: String?,
        rfBranch: String?,
        type: String?,
        email: String?,
        plugin: LegacyPluginBase<*>?
    ) {
        // Arguments are passed by position, so their order must match the AccountSubmitRequest
        // constructor. A null email, for example, reaches the request as "".
        serviceCaller.fetchModel(asCall(AccountSubmitRequest(this, accountId.orEmpty(), token.orEmpty(), accountNumber.orEmpty(), stringMap(verdictToken), lastName.orEmpty(), recipientName.orEmpty(), rfBranch.orEmpty(), type.orEmpty(), email.orEmpty())), plugin)
    }

    override fun fetchHistory(plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel({ accountRepo.getReferralDetail(it) }, plugin)
    }

    override fun refreshSession(plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel({ accountRepo.getSubscription(it) }, plugin)
    }

    override fun fetchWallet(plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel({ accountRepo.getReferral(it) }, plugin)
    }

    override fun syncSettings(referralCode: HashMap<*, *>?, hashMap: HashMap<*, *>?, plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel(asCall(PrimaryPhoneRequest(this, stringMap(referralCode), stringMap(hashMap))), plugin)
    }

    override fun requestCode(plugin: LegacyPluginBase<*>?, accountId: String?) {
        serviceCaller.fetchModel(asCall(AccountTokenRequest(this, accountId.orEmpty())), plugin)
    }

    override fun verifyCode(plugin: LegacyPluginBase<*>?, accountId: String?) {
        serviceCaller.fetchModel(asCall(AccountFetchRequest(this, accountId.orEmpty())), plugin)
    }

    /**
     * The Boolean is passed unchanged to BradaRoToggleRequest.
     */
    override fun setNotification(accountId: Boolean, plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel(asCall(BradaRoToggleRequest(this, accountId)), plugin)
    }

    override fun sendRequest(file: EditPhotoModel?, plugin: LegacyPluginBase<*>?) {
        // The !! runs only when ServiceCaller invokes the lambda. A null file therefore throws
        // NullPointerException at that point, not when sendRequest is entered.
        serviceCaller.fetchModel({ accountRepo.changeProfilePhoto(it, file!!) }, plugin)
    }

    override fun fetchConfig(plugin: LegacyPluginBase<*>?) {
        // The endpoint takes no argument, so the String passed to the lambda is dropped.
        serviceCaller.fetchModel({ accountRepo.getLinkHelpZendesk() }, plugin)
    }

    override fun fetchProfile(plugin: LegacyPluginBase<*>?) {
        // The token is not sent with this request
        serviceCaller.fetchModel({ token: String -> accountRepo.getTextBeforeDeleteAccount(null) }, plugin)
    }

    override fun updateData(type: String?, pin: String?, signedData: String?, twoFactor: Map<String, String>?, callback: LegacyPluginBase<*>?) {
        // twoFactor is copied into a mutable map. A null twoFactor stays null, and the other
        // values pass through as they are.
        serviceCaller.fetchModel({ accountRepo.deleteAccountConfirm(it, type, pin, signedData, twoFactor?.toMutableMap()) }, callback)
    }

    override fun fetchPrices(plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel({ accountRepo.getTextDeleteAccountConfirm(it) }, plugin)
    }

    override fun logout(plugin: LegacyPluginBase<*>?) {
        serviceCaller.fetchModel({ accountRepo.removePhoto(it) }, plugin)
    }

    override fun postData(accountId: String?, email: String?, code: String?, hashMap: HashMap<String, String>?, plugin: LegacyPluginBase<*>?) {
        // A null hashMap is replaced by an empty HashMap, while accountId, email and code are sent
        // as given, null included.
        serviceCaller.fetchModel({ accountRepo.modifyDataLiveness(it, accountId, email, code, hashMap ?: HashMap()) }, plugin)
    }

    override fun submitForm(accountId: String?, email: String?, token: String?, reason: Boolean?, callback: LegacyPluginBase<*>?) {
        // The first argument comes from SignInRepository.getTemporaryAccountData each time the
        // lambda runs. The String that ServiceCaller supplies is not used.
        serviceCaller.fetchModel({ accountRepo.preRegisterCreatePassword(SignInRepository.getTemporaryAccountData(context), accountId, email, token, reason) }, callback)
    }

    companion object {
        /** The account API that the request objects of account.request call through. */
        fun getApiService(repository: AccountRepositoryImpl): AccountApi = repository.accountRepo

        /** A request object's invoke returns the Retrofit Call it builds, typed Any? there. */
        @Suppress("UNCHECKED_CAST")
        private fun asCall(request: (String) -> Any?) = request as (String) -> Call<out ApiResponse<Any?>?>

        /** The interface hands the form fields on as untyped maps; every entry is a string pair. */
        private fun stringMap(map: Map<*, *>?): HashMap<String, String> =
            HashMap<String, String>().apply { map?.forEach { (k, v) -> put(k.toString(), v.toString()) } }
    }
}
