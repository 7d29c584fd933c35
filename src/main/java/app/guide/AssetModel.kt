package app.guide

import jc.b_2

/**
 * Both fields default to one fixed asset, in png and svg form.
 */
data class AssetModel(
    @b_2("png")
    var png: String? = "https://assets.exchange.example/fiat/png/xendit_kki_va_permata.png",
    @b_2("svg")
    var svg: String? = "https://assets.exchange.example/fiat/svg/xendit_kki_va_permata.svg"
)
