package kyc2

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.kyc.api.KycService
import app.util.calls.NotificationActions
import plugin.LegacyPluginBase

/**
 * Each callback maps to one KycService call, run through ServiceCaller.fetchModel with the given
 * callback.
 */
class KycRepositoryImpl(private val context: Context) : NotificationActions {
    /**
     * Built lazily on first use, so the "v3" client is created once per instance. It is internal
     * so that request classes in this package can call it directly.
     */
    internal val kycRepo by lazy { ApiClientFactory.build(context, "v3").create(KycService::class.java) }
    private val apiClient by lazy { ServiceCaller(context) }

    /** The caller that runs this repository's requests (the relation form hands it a ProfileRequest). */
    fun requestExecutor(): ServiceCaller = apiClient


    override fun onFetched(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getAccountPurposes() }, callback)


    override fun onSynced(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getProvinces() }, callback)


    /**
     * The value that fetchModel passes in (it) goes first and the NIK goes second.
     */
    override fun onNamed(callback: LegacyPluginBase<*>?, nik: String) =
        apiClient.fetchModel({ kycRepo.validateNik(it, nik) }, callback)


    override fun onPairRecorded(actual: String?, task: String?, callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.extractIdCardOcr(it, actual.orEmpty(), task.orEmpty()) }, callback)


    override fun onRemoved(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getOpeningReasons() }, callback)


    override fun onArchived(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getJobs() }, callback)


    override fun onRestored(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getSourcesOfFund() }, callback)


    override fun onPinned(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getYearlyIncomes() }, callback)


    override fun onUnpinned(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getMonthlyTradingBudgets() }, callback)


    override fun onMuted(callback: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.getDocumentOptions() }, callback)


    override fun onTagged(callback: LegacyPluginBase<*>?, provinceId: String) =
        apiClient.fetchModel({ kycRepo.getCities(provinceId) }, callback)

    /** Sends the KYC form for review (POST profile/verify-liveness) with the liveness result. */
    fun submitData(params: app.kyc.VerifyKycPostModel, callBack: LegacyPluginBase<*>?) =
        apiClient.fetchModel({ kycRepo.verifyLiveness(it, params) }, callBack)

    /* The financial form's option lists, under the names it requests them by. */

    /** The yearly income ranges (general/yearly-income). */
    fun getYearlyIncomes(callback: LegacyPluginBase<*>?) = onPinned(callback)

    /** The sources of funds (general/source-of-fund). */
    fun getSourceOfFunds(callback: LegacyPluginBase<*>?) = onRestored(callback)

    /** The purposes of opening the account (general/reason-opening-account). */
    fun getAccountPurposes(callback: LegacyPluginBase<*>?) = onRemoved(callback)

    /** The monthly trading budgets (general/monthly-trading-budget). */
    fun getTradingBudgets(callback: LegacyPluginBase<*>?) = onUnpinned(callback)

    /** Who will use the account (general/will-use-account). */
    fun getAccountHolders(callback: LegacyPluginBase<*>?) = onFetched(callback)
}
