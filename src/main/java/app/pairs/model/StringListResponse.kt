/*
 * JSON model holding a "list" of strings, which stays null until it is set or deserialized.
 */
package app.pairs.model

import java.io.Serializable
import json.SerializedName

class StringListResponse: Serializable {

  @SerializedName("list") var list: List<String>? = null

}
