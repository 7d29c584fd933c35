/*
 * Gson-mapped app configuration made of two version strings plus feature switches.
 */
package id.co.alrozo.models.response.version;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VersionModel implements Serializable {
    @SerializedName("android_trading_platform_v2")
    public String androidTradingPlatformV2;
    @SerializedName("android_trading_platform_v2_beta_ended")
    public String androidTradingPlatformV2BetaEnded;
    /**
     * Boolean wrappers, so a switch missing from the JSON is null rather than false; unboxing one
     * directly throws NullPointerException, so callers need a null check.
     */
    @SerializedName("is_vision_actived")
    public Boolean isVisionActived;
    @SerializedName("is_realtime_v2_actived")
    public Boolean isRealtimeV2Actived;
    @SerializedName("is_liveness_actived")
    public Boolean isLivenessActived;
    @SerializedName("require_additional_info")
    public Boolean requireAdditionalInfo;
    @SerializedName("is_use_core_trading_ui")
    public Boolean isUseCoreTradingUi;
    @SerializedName("reopen_btt")
    public Boolean reopenBtt;
}
