/*
 * Sends one string under a key chosen by variant, with its own key table and a default variant of
 * 2. Variants 0 and 1 return a fresh map, while 2, 3 and 4 write into params.
 */
package analytics.params

import java.util.HashMap

class ValueParam(
    var value: String,
    /** Without a variant the value is the market detail's tab menu (2), as that screen sends it. */
    val variant: Int = 2,
): BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        when (variant) {
            0 -> return hashMapOf(
                "ma_change_data_type" to value,
            )
            1 -> return hashMapOf(
                "ma_kyc_reason" to value,
            )
            2 -> {
                params["ma_market_detail_tab_menu"] = value
                return params
            }
            3 -> {
                params["ma_referral_id"] = value
                return params
            }
            4 -> {
                params["ma_signup_verify_account_success_by"] = value
                return params
            }
            else -> {
                // Negatives and anything above 4 land here; for example, variant 5 sends value as
                // ma_withdraw_idr_request_amount.
                params["ma_withdraw_idr_request_amount"] = value
                return params
            }
        }
    }
}
