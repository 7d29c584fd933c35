/*
 * Holds a pair read from the name and value keys, compared and hashed by both strings.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

class MethodItem {
  @SerializedName("name") val name: String? = null
  @SerializedName("value") val value: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MethodItem) return false
    if (name != other.name) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Both null hashes to 0; name "a" alone gives 97 times 31, which is 3007.
   */
  override fun hashCode(): Int {
    var result = name?.hashCode() ?: 0
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "MethodItem(name=$name, value=$value)"
  }
}
