package app.market.model

import jc.b_2

/**
 * Nullable flags let absent differ from false; the message defaults to an empty instance.
 */
data class MarketNoticeStatus(
    @b_2("market_notice_enabled")
    val marketNoticeEnabled: Boolean? = null,
    @b_2("market_notice_popup_enabled")
    val marketNoticePopupEnabled: Boolean? = null,
    @b_2("market_notice_message")
    val marketNoticeMessage: MarketNoticeMessage? = MarketNoticeMessage()
)
