/*
 * Sends one string under a key chosen by variant: change type, dark mode, KYC OCR failure, login
 * 2FA type, page name, signup init, or a generic reason for any other variant.
 */
package analytics.params

import java.util.HashMap

class SingleValueParam(
    var value: String,
    val variant: Int,
): BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        when (variant) {
            // Variant 0 returns a new one-entry map, so only this key comes back, unlike the other
            // cases, which return the inherited params map.
            0 -> {
                return hashMapOf(
                    "ma_change_data_type" to value,
                )
            }
            1 -> {
                params["ma_user_enable_darkmode"] = value
                return params
            }
            2 -> {
                params["ma_kyc_ocr_fail_reason"] = value
                return params
            }
            3 -> {
                params["ma_login_2fa_type"] = value
                return params
            }
            4 -> {
                params["ma_page_name"] = value
                return params
            }
            5 -> {
                params["ma_signup_init_by"] = value
                return params
            }
            else -> {
                params["reason"] = value
                return params
            }
        }
    }
}
