/*
 * Describes a provider by a label and logo references in svg and png form, each optional.
 */
package withdraw3

import json.JsonKey

data class ProviderModel(
    @JsonKey("svg") val svg: String? = null,
    @JsonKey("png") val png: String? = null,
    @JsonKey("label") val label: String? = null
)
