/*
 * Holds one inactive entry with its id, coin name and image, amount and frequency, compared by all
 * five values; the coin_image key is read into coinImg.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

class InactiveDcaModel {
  @SerializedName("dca_id") val dcaId: Int? = null
  @SerializedName("coin_name") val coinName: String? = null
  @SerializedName("coin_image") val coinImg: String? = null
  @SerializedName("amount") val amount: String? = null
  @SerializedName("frequency") val frequency: DcaFrequencyModel? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InactiveDcaModel) return false
    if (dcaId != other.dcaId) return false
    if (coinName != other.coinName) return false
    if (coinImg != other.coinImg) return false
    if (amount != other.amount) return false
    if (frequency != other.frequency) return false
    return true
  }

  /**
   * An Int hashes to itself, so dcaId seeds the result directly, with null as 0; with dcaId 5 and
   * everything else null, the four later steps give 5 times 31 to the fourth, which is 4617605.
   */
  override fun hashCode(): Int {
    var result = dcaId ?: 0
    result = 31 * result + (coinName?.hashCode() ?: 0)
    result = 31 * result + (coinImg?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + (frequency?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "InactiveDcaModel(dcaId=$dcaId, coinName=$coinName, coinImg=$coinImg, amount=$amount, frequency=$frequency)"
  }
}
