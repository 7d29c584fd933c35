/*
 * Flags for whether a market notice and its popup are enabled, plus the notice message.
 */
package trade2

import com.google.gson.annotations.SerializedName

/**
 * The message defaults to an empty MarketNoticeMessageModel rather than null, so a missing key
 * leaves it non-null.
 */
data class MarketNoticeStatusModel(@SerializedName("market_notice_enabled")
                                   var marketNoticeEnabled: Boolean? = null,
                                   @SerializedName("market_notice_popup_enabled")
                                   var marketNoticePopupEnabled: Boolean? = null,
                                   @SerializedName("market_notice_message")
                                   var marketNoticeMessage: MarketNoticeMessageModel? = MarketNoticeMessageModel())
