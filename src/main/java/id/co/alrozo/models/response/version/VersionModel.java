package id.co.alrozo.models.response.version;

import java.io.Serializable;

import jc.b_2;

public class VersionModel implements Serializable {
    /**
     * The flags are boxed Booleans, so an absent key leaves null; unboxing one without a check
     * throws.
     */
    @b_2("android_trading_platform_v2")
    public String androidTradingPlatformV2;
    @b_2("android_trading_platform_v2_beta_ended")
    public String androidTradingPlatformV2BetaEnded;
    @b_2("is_vision_actived")
    public Boolean isVisionActived;
    @b_2("is_realtime_v2_actived")
    public Boolean isRealtimeV2Actived;
    @b_2("is_liveness_actived")
    public Boolean isLivenessActived;
    @b_2("require_additional_info")
    public Boolean requireAdditionalInfo;
    @b_2("is_use_core_trading_ui")
    public Boolean isUseCoreTradingUi;
    @b_2("reopen_btt")
    public Boolean reopenBtt;
}
