/*
 * Pairs an optional provider with its optional list of pulsa options from JSON.
 */
package withdraw3

import json.JsonKey

data class WithdrawPulsaItemModel(
    @JsonKey("provider") val provider: ProviderModel? = null,
    @JsonKey("pulsa_list") val pulsaList: List<String>? = null
)
