package app.market.model

import jc.b_2

/**
 * Two notice text variants, keyed text_en and text_id; either may be null.
 */
data class MarketNoticeMessage(
    @b_2("text_en")
    val textEn: String? = null,
    @b_2("text_id")
    val textId: String? = null
)
