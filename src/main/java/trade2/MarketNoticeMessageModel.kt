/*
 * Notice text in two nullable strings, read from keys text_en and text_id.
 */
package trade2

import com.google.gson.annotations.SerializedName

data class MarketNoticeMessageModel(@SerializedName("text_en")
                                    var textEn: String? = null,
                                    @SerializedName("text_id")
                                    var textId: String? = null)
