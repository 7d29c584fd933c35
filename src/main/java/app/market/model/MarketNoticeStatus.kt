/*
 * Gson-mapped switches for the market notice and its popup, along with the message itself.
 */
package app.market.model

import com.google.gson.annotations.SerializedName

/**
 * The message defaults to an empty MarketNoticeMessage rather than null.
 */
data class MarketNoticeStatus(
    @SerializedName("market_notice_enabled")
    val marketNoticeEnabled: Boolean? = null,
    @SerializedName("market_notice_popup_enabled")
    val marketNoticePopupEnabled: Boolean? = null,
    @SerializedName("market_notice_message")
    val marketNoticeMessage: MarketNoticeMessage? = MarketNoticeMessage()
)
