/*
 * JSON model that wraps the serialized "list" of pairs, which is null when absent.
 */
package app.pairs.model

import java.io.Serializable
import json.SerializedName

data class PairsResponse(
  @SerializedName("list") val list: ArrayList<PairsResponseList>? = null
): Serializable
