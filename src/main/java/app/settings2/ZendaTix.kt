package app.settings2

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Fees stay as raw strings, and any absent key leaves its field null.
 */
data class ZendaTix(

  @SerializedName("title") val title: String? = null,
  @SerializedName("maker_fee_buy") val buyMaker: String? = null,
  @SerializedName("maker_fee_sell") val sellMaker: String? = null,
  @SerializedName("taker_fee_buy") val buyTaker: String? = null,
  @SerializedName("taker_fee_sell") val sellTaker: String? = null

) : Serializable {
  /** The four fees under the names the market fee list reads them by. */
  val makerFeeBuy: String? get() = buyMaker
  val takerFeeBuy: String? get() = buyTaker
  val makerFeeSell: String? get() = sellMaker
  val takerFeeSell: String? get() = sellTaker
}
