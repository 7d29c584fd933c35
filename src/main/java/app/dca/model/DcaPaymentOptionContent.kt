/*
 * Holds one key and value pair that DcaPaymentOption lists under content_connect_wallet, compared
 * and hashed by both strings.
 */
package app.dca.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DcaPaymentOptionContent : Serializable {
  @SerializedName("key") val key: String? = null
  @SerializedName("value") val value: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DcaPaymentOptionContent) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Order matters: key "a" with a null value hashes to 97 times 31, which is 3007, while the
   * reverse hashes to 97.
   */
  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DcaPaymentOptionContent(key=$key, value=$value)"
  }
}
