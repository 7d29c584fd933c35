package trade2

import jc.b_2

/**
 * Null flags are distinct from false. The message defaults to an empty model rather than null, but
 * it may still be set to null.
 */
data class MarketNoticeStatusModel(@b_2("market_notice_enabled")
                                   var marketNoticeEnabled: Boolean? = null,
                                   @b_2("market_notice_popup_enabled")
                                   var marketNoticePopupEnabled: Boolean? = null,
                                   @b_2("market_notice_message")
                                   var marketNoticeMessage: MarketNoticeMessageModel? = MarketNoticeMessageModel())
