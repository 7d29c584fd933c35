/*
 * Holds png and svg image links; Gson keeps these defaults when the keys are absent, but an
 * explicit JSON null overrides them.
 */
package app.guide

import com.google.gson.annotations.SerializedName

data class AssetModel(
    @SerializedName("png")
    var png: String? = "https://assets.exchange.example/fiat/png/xendit_kki_va_permata.png",
    @SerializedName("svg")
    var svg: String? = "https://assets.exchange.example/fiat/svg/xendit_kki_va_permata.svg"
)
