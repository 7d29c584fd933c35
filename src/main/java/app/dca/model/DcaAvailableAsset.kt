/*
 * One asset offered for DCA: image, name, id and pair strings, all nullable and Serializable,
 * mapped from snake_case JSON keys.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DcaAvailableAsset(
    @SerializedName("coin_image") val coinImage: String? = null,
    @SerializedName("coin_name") val coinName: String? = null,
    @SerializedName("coin_id") val coinId: String? = null,
    @SerializedName("pair") val pair: String? = null
) : Serializable
