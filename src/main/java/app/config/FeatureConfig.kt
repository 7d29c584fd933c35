/*
 * Holds remote feature flags and settings that Gson fills from JSON. Each property is matched by
 * its @SerializedName key, not its Kotlin name, so the key is_price_alarm_enable lands in
 * isBradaRoEnable. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor, and keys missing from the JSON keep their defaults. Nested JSON objects are read
 * into VersionTradeApp and VersionRegistrationFlow. The class implements java.io.Serializable so
 * an instance can go through Java serialization.
 */
package app.config

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Defaults fall into three groups. Nullable flags start at null, so null means the key was absent
 * or sent as null. Non-null var flags start at false, so a missing key reads as off. The val
 * Boolean flags from isWaOtpActive onward start at true, newRegistrationFlow starts as a default
 * VersionRegistrationFlow, and none of these can be reassigned from Kotlin code.
 * requireKitasKitap, isNewWdIdrPhase2, isUsingGauthSafeya and androidTradingPlatform are typed
 * String, so their values are text, not truth values.
 */
class FeatureConfig(

    //Feature Revamp OTP
    @SerializedName("revamp_otp_config")
    var revampOtpConfig: List<RevampOtpConfig>? = null,

    //Status News
    @SerializedName("is_news_actived")
    var isNewsActived: Boolean = false,

    //Toggle On/Off US Stock
    @SerializedName("is_us_stock_enable")
    var isUsStockEnable: Boolean = false,

    @SerializedName("is_using_provider")
    var isUsingProvider: Boolean? = null,

    @SerializedName("device_check_enable")
    var deviceCheckEnable: List<DeviceCheckConfig>? = null,
    //Feature Require KITAS/KITAP
    @SerializedName("require_kitas_kitap")
    var requireKitasKitap: String? = null,
    @SerializedName("is_pnl_coin")
    var isPnlCoin: Boolean? = null,
    //New Database
    @SerializedName("is_using_new_db")
    var isUsingNewDb: Boolean? = null,
    //Feature Referral
    @SerializedName("is_referral_enable")
    var isReferralEnable: Boolean? = null,
    //Feature Slippage
    @SerializedName("is_slippery_enable")
    var isSlippageEnable: Boolean? = null,
    //New WD
    @SerializedName("is_new_wd_idr_phase_2")
    var isNewWdIdrPhase2: String? = null,
    @SerializedName("is_decom_citcall")
    var isDecomCitcall: Boolean? = null,
    //Order History
    @SerializedName("is_revamp_order_history_enable")
    var isRevampOrderHistoryEnable: Boolean? = null,
    //Feature Safeya
    @SerializedName("is_using_gauth_safeya")
    var isUsingGauthSafeya: String? = null,
    @SerializedName("is_new_trade_endpoint")
    var isNewTradeEndpoint: Boolean? = null,
    @SerializedName("android_trading_platform")
    var androidTradingPlatform: String? = null,
    @SerializedName("is_vision_actived")
    var isVisionActived: Boolean? = null,
    @SerializedName("is_realtime_actived")
    var isRealtimeActived: Boolean? = null,
    @SerializedName("require_additional_info")
    var requireAdditionalInfo: Boolean? = null,
    // Trading App Version
    @SerializedName("trade_app")
    var tradeApp: VersionTradeApp? = null,
    @SerializedName("is_android_biometric_active")
    var isAndroidBiometricActive: Boolean = false,
    @SerializedName("is_earn_enable")
    var isEarnEnable: Boolean = false,
    @SerializedName("is_portfolio_actived")
    var isPortfolioActived: Boolean = false,
    @SerializedName("is_price_alarm_enable")
    var isBradaRoEnable: Boolean = false,
    @SerializedName("is_dca_enable")
    var isDcaEnable: Boolean = false,
    @SerializedName("is_stop_limit_android_enable")
    var isStopLimitAndroidEnable: Boolean = false,
    @SerializedName("is_multi_factor_auth_enable")
    var isMultiFactorAuthEnable: Boolean = false,
    @SerializedName("is_new_wd_idr_flow")
    var isNewWdIdrFlow: Boolean = false,
    @SerializedName("is_new_wd_coin_flow")
    var isNewWdCoinFlow: Boolean = false,
    @SerializedName("is_new_delete_account_flow")
    var isNewDeleteAccountFlow: Boolean = false,
    @SerializedName("is_general_otp_enable")
    var isGeneralOtpEnable: Boolean = false,

    //Feature otp by WA
    @SerializedName("is_wa_otp_active")
    val isWaOtpActive: Boolean = true,
    @SerializedName("is_travel_rule")
    val isBrimeVan: Boolean = true,
    @SerializedName("new_registration_flow")
    val newRegistrationFlow: VersionRegistrationFlow = VersionRegistrationFlow(),
    // Feature Liveness
    @SerializedName("is_modify_data_liveness")
    val isModifyDataLiveness: Boolean = true,
    @SerializedName("is_lost_phone_email_enable")
    val isLostPhoneEmailEnable: Boolean = true
) : Serializable
