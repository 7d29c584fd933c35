package app.config

import java.io.Serializable
import jc.b_2

class FeatureConfig(

    //Feature Revamp OTP
    @b_2("revamp_otp_config")
    var revampOtpConfig: List<RevampOtpConfig>? = null,

    //Status News
    @b_2("is_news_actived")
    var isNewsActived: Boolean = false,

    //Toggle On/Off US Stock
    @b_2("is_us_stock_enable")
    var isUsStockEnable: Boolean = false,

    @b_2("is_using_provider")
    var isUsingProvider: Boolean? = null,

    @b_2("device_check_enable")
    var deviceCheckEnable: List<DeviceCheckConfig>? = null,
    //Feature Require KITAS/KITAP
    @b_2("require_kitas_kitap")
    var requireKitasKitap: String? = null,
    @b_2("is_pnl_coin")
    var isPnlCoin: Boolean? = null,
    //New Database
    @b_2("is_using_new_db")
    var isUsingNewDb: Boolean? = null,
    //Feature Referral
    @b_2("is_referral_enable")
    var isReferralEnable: Boolean? = null,
    //Feature Slippage
    @b_2("is_slippery_enable")
    var isSlippageEnable: Boolean? = null,
    //New WD
    @b_2("is_new_wd_idr_phase_2")
    var isNewWdIdrPhase2: String? = null,
    @b_2("is_decom_citcall")
    var isDecomCitcall: Boolean? = null,
    //Order History
    @b_2("is_revamp_order_history_enable")
    var isRevampOrderHistoryEnable: Boolean? = null,
    //Feature Safeya
    @b_2("is_using_gauth_safeya")
    var isUsingGauthSafeya: String? = null,
    @b_2("is_new_trade_endpoint")
    var isNewTradeEndpoint: Boolean? = null,
    @b_2("android_trading_platform")
    var androidTradingPlatform: String? = null,
    @b_2("is_vision_actived")
    var isVisionActived: Boolean? = null,
    @b_2("is_realtime_actived")
    var isRealtimeActived: Boolean? = null,
    @b_2("require_additional_info")
    var requireAdditionalInfo: Boolean? = null,
    // Trading App Version
    @b_2("trade_app")
    var tradeApp: VersionTradeApp? = null,
    @b_2("is_android_biometric_active")
    var isAndroidBiometricActive: Boolean = false,
    @b_2("is_earn_enable")
    var isEarnEnable: Boolean = false,
    @b_2("is_portfolio_actived")
    var isPortfolioActived: Boolean = false,
    @b_2("is_price_alarm_enable")
    var isBradaRoEnable: Boolean = false,
    @b_2("is_dca_enable")
    var isDcaEnable: Boolean = false,
    @b_2("is_stop_limit_android_enable")
    var isStopLimitAndroidEnable: Boolean = false,
    @b_2("is_multi_factor_auth_enable")
    var isMultiFactorAuthEnable: Boolean = false,
    @b_2("is_new_wd_idr_flow")
    var isNewWdIdrFlow: Boolean = false,
    @b_2("is_new_wd_coin_flow")
    var isNewWdCoinFlow: Boolean = false,
    @b_2("is_new_delete_account_flow")
    var isNewDeleteAccountFlow: Boolean = false,
    @b_2("is_general_otp_enable")
    var isGeneralOtpEnable: Boolean = false,

    //Feature otp by WA
    @b_2("is_wa_otp_active")
    val isWaOtpActive: Boolean = true,
    @b_2("is_travel_rule")
    val isBrimeVan: Boolean = true,
    @b_2("new_registration_flow")
    val newRegistrationFlow: VersionRegistrationFlow = VersionRegistrationFlow(),
    // Feature Liveness
    @b_2("is_modify_data_liveness")
    val isModifyDataLiveness: Boolean = true,
    @b_2("is_lost_phone_email_enable")
    val isLostPhoneEmailEnable: Boolean = true
) : Serializable
