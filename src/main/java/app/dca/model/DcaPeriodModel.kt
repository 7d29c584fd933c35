/*
 * Maps one period entry whose JSON label is read into value, while key stays private yet still
 * counts in equals, hashCode and toString, so two periods with the same label but different keys
 * are unequal.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

class DcaPeriodModel {
  @SerializedName("key") private val key: String? = null
  @SerializedName("label") val value: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DcaPeriodModel) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DcaPeriodModel(key=$key, value=$value)"
  }
}
