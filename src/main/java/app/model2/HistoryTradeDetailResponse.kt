package app.model2

import jc.b_2

/**
 * The single order defaults to null; check it before reading fields.
 */
data class HistoryTradeDetailResponse(

    @b_2("order")
    val order: HistoryTradeItem? = null
)
