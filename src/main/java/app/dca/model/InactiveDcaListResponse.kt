/*
 * Wraps the dca_inactive list; an absent key leaves the empty list, which hashes to 1, while an
 * explicit JSON null sets null, which hashes to 0.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

class InactiveDcaListResponse {
  @SerializedName("dca_inactive") val inactiveDca: List<InactiveDcaModel>? = ArrayList()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InactiveDcaListResponse) return false
    if (inactiveDca != other.inactiveDca) return false
    return true
  }

  override fun hashCode(): Int {
    return inactiveDca?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "InactiveDcaListResponse(inactiveDca=$inactiveDca)"
  }
}
