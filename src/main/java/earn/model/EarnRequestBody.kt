package earn.model

import jc.b_2

/**
 * The asset may be null. It is sent under the key "asset".
 */
data class EarnRequestBody(
    @b_2("asset")
    val asset: String?
)
