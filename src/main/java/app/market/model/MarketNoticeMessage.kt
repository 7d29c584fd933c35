/*
 * Market notice text in two variants, keyed by Gson names.
 */
package app.market.model

import com.google.gson.annotations.SerializedName

data class MarketNoticeMessage(
    @SerializedName("text_en")
    val textEn: String? = null,
    @SerializedName("text_id")
    val textId: String? = null
)
