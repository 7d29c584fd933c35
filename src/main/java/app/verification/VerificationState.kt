package app.verification

import account2.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.config.FeatureConfig
import app.listener.DashboardActionListener
import app.repository3.RepoProvider
import app.repository3.VersionMapper
import plugin.LegacyPluginBase
import settings.ServerConfig
import user.profile.ProfileResponse

/**
 * The app-wide switches the version check ("general/version") turns on or off, as live data the
 * screens observe, together with the version result itself. Every switch starts off (false) and
 * is set from the FeatureConfig by [updateLiveData]. The object itself is the switch the unlock
 * screen reads to hide its OTP field.
 */
object VerificationState : MutableLiveData<Boolean>(false) {

    /** The latest version result, observed by the splash screen. */
    @JvmField
    val versionResponse = MutableLiveData<ApiResult<FeatureConfig>>()

    @JvmField
    val versionResult = versionResponse

    /** The config of the last successful version check; null until one has come in. */
    @JvmField
    val versionResponseAlias = MutableLiveData<FeatureConfig?>()

    /** The server's version settings, compared with the installed version. */
    @JvmField
    val verificationResultAlias = MutableLiveData<ServerConfig>()

    /** The multi-factor authentication switch, under the name the add-address screen observes. */
    val result: MutableLiveData<Boolean> get() = addressEnabledAlias

    @JvmField
    val newTradeEndpointLive = MutableLiveData(false)

    @JvmField
    val realtimeEnabledAlias = MutableLiveData(false)

    @JvmField
    val visionEnabledAlias = MutableLiveData(false)

    @JvmField
    val earnEnabledAlias = MutableLiveData(false)

    @JvmField
    val portfolioEnabledAlias = MutableLiveData(false)

    /** The BradaRo switch. */
    @JvmField
    val recurringEnabledAlias = MutableLiveData(false)

    @JvmField
    val verificationStateLiveData = recurringEnabledAlias

    /** The recurring-buy (DCA) switch. */
    @JvmField
    val quickBuyEnabledAlias = MutableLiveData(false)

    /** The news switch. */
    @JvmField
    val stepEnabledAlias = MutableLiveData(false)

    /** Profit and loss per coin. */
    @JvmField
    val sanctionsEnabledAlias = MutableLiveData(false)

    /** The referral programme. */
    @JvmField
    val pepEnabledAlias = MutableLiveData(false)

    /** Sign-in through a provider (social sign-in). */
    @JvmField
    val kycEnabledAlias = MutableLiveData(false)

    @JvmField
    val alias = kycEnabledAlias

    /** The slippage setting. */
    @JvmField
    val isUnverified = MutableLiveData(false)

    /** Multi-factor authentication. */
    @JvmField
    val addressEnabledAlias = MutableLiveData(false)

    /** The general OTP flow. */
    @JvmField
    val verificationConfigAlias = MutableLiveData(false)

    /** Liveness when personal data is changed. */
    @JvmField
    val faceEnabledMirror = MutableLiveData(false)

    /** Recovery of a lost phone number by email. */
    @JvmField
    val emailVia = MutableLiveData(false)

    /** The revamped order history (the fund history's Order tab), with the revamp_order_history feature switch. */
    @JvmField
    val reviewEnabledAlias = MutableLiveData(false)

    @JvmField
    val verified = MutableLiveData(false)

    @JvmField
    val sourceOfFundsEnabledAlias = MutableLiveData(false)

    @JvmField
    val configToggle = MutableLiveData(false)

    @JvmField
    val isAlreadyHandleVerification = MutableLiveData(false)

    fun getRecurringEnabledAlias(): MutableLiveData<Boolean> = recurringEnabledAlias

    fun getQuickBuyEnabledAlias(): MutableLiveData<Boolean> = quickBuyEnabledAlias

    fun getStepEnabledAlias(): MutableLiveData<Boolean> = stepEnabledAlias

    /** Applies a version config to every switch. Call on the main thread. */
    fun updateLiveData(config: FeatureConfig) {
        versionResponseAlias.value = config
        newTradeEndpointLive.value = config.isNewTradeEndpoint == true
        realtimeEnabledAlias.value = config.isRealtimeActived == true
        visionEnabledAlias.value = config.isVisionActived == true
        earnEnabledAlias.value = config.isEarnEnable
        portfolioEnabledAlias.value = config.isPortfolioActived
        recurringEnabledAlias.value = config.isBradaRoEnable
        quickBuyEnabledAlias.value = config.isDcaEnable
        stepEnabledAlias.value = config.isNewsActived
        sanctionsEnabledAlias.value = config.isPnlCoin == true
        pepEnabledAlias.value = config.isReferralEnable == true
        kycEnabledAlias.value = config.isUsingProvider == true
        isUnverified.value = config.isSlippageEnable == true
        addressEnabledAlias.value = config.isMultiFactorAuthEnable
        verificationConfigAlias.value = config.isGeneralOtpEnable
        faceEnabledMirror.value = config.isModifyDataLiveness
        emailVia.value = config.isLostPhoneEmailEnable
        reviewEnabledAlias.value = config.isRevampOrderHistoryEnable == true
    }

    /**
     * Loads a section again from the server: 1 the version config, 3 the signed-in user's
     * profile. The listener hears how it went.
     */
    fun retryVerification(section: Int, context: Context, listener: DashboardActionListener?) {
        listener?.onLoading()
        val repoProvider = RepoProvider(context)
        when (section) {
            1 -> repoProvider.getSfRepo().fetchModel(VersionMapper(repoProvider), VersionCheckCallback(context, listener))
            3 -> repoProvider.getSfRepo().fetchModel({ token: String -> repoProvider.profileRepo.getAccount(token) }, ProfileSectionCallback(listener))
            else -> listener?.onFailure()
        }
    }

    /**
     * Section 3's answer: the profile, kept where the app keeps it ([AccountManager.accountLiveData]);
     * [ResponseLiveDataHolder.accountLiveData] is the emergency-number screen's relationship list.
     */
    private class ProfileSectionCallback(
        private val listener: DashboardActionListener?
    ) : LegacyPluginBase<ProfileResponse>() {

        override fun onEventReady(response: ApiResponse<ProfileResponse>) {
            val profile = response.data
            if (profile == null) {
                onFailure("")
                return
            }
            AccountManager.accountLiveData.value = profile
            // onComplete first: the account screens' listeners raise their loader there, and each outcome closes it.
            listener?.onComplete()
            listener?.onSuccess()
        }

        override fun onFailure(message: String?) {
            listener?.onComplete()
            listener?.onFailure()
        }
    }
}
