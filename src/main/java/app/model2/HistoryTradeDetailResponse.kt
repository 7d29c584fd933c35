/*
 * Wraps a single HistoryTradeItem found under the JSON key "order".
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HistoryTradeDetailResponse(

    @SerializedName("order")
    val order: HistoryTradeItem? = null
)
