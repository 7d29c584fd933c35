/*
 * JSON model for one pair entry. Each field takes the JSON key named in its annotation, for
 * example "url_logo_png", and stays null when that key is missing.
 */
package app.pairs.model

import java.io.Serializable
import json.SerializedName

data class PairsResponseList(

  @SerializedName("id"              ) val id             : String? = null,
  @SerializedName("symbol"          ) val symbol         : String? = null,
  @SerializedName("base_currency"   ) val base_currency   : String? = null,
  @SerializedName("traded_currency" ) val traded_currency : String? = null,
  @SerializedName("description"     ) val description    : String? = null,
  @SerializedName("url_logo"        ) val url_logo       : String? = null,
  @SerializedName("url_logo_png"        ) val url_logo_png        : String? = null

): Serializable
