/*
 * Withdraw method from JSON with an id, a value, a description and logos in png and svg form.
 */
package withdraw3

import json.JsonKey

data class WithdrawMethodModel(
    @JsonKey("id") var id: String,
    @JsonKey("value") var value: String,
    @JsonKey("description") var description: String,
    @JsonKey("logo_png") var logoPng: String,
    @JsonKey("logo_svg") var logoSvg: String
) {
    /**
     * Prints value under the label title, matching the title name used by WithdrawMethodItemModel.
     */
    override fun toString(): String {
        return "WithdrawMethodModel(id=$id, title=$value, description=$description, logoPng=$logoPng, logoSvg=$logoSvg)"
    }
}
