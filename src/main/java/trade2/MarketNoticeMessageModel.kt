package trade2

import jc.b_2

/**
 * Both texts default to null, so callers must handle either one being absent.
 */
data class MarketNoticeMessageModel(@b_2("text_en")
                                    var textEn: String? = null,
                                    @b_2("text_id")
                                    var textId: String? = null)
