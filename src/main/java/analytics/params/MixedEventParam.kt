/*
 * Maps two generic strings onto one of six key pairs chosen by variant: 2FA submit, home menu,
 * login 2FA, login failure, coin amount, or the fallback lite-trade start. toMap writes the pair
 * into the inherited params map and returns it.
 */
package analytics.params

import java.util.HashMap
import java.util.Locale

class MixedEventParam(
    var first: String,
    var second: String,
    val variant: Int,
): BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        // Any variant outside 0 to 4, negatives included, falls to the lite-trade keys.
        when (variant) {
            0 -> {
                params["ma_2fa_submit_usage"] = first
                params["ma_2fa_submit_type"] = second
                return params
            }
            1 -> {
                // Only the home menu case adds a third value, appMode, taken from the base class.
                params["ma_home_menu_app_mode"] = appMode
                params["ma_home_menu_icon"] = first
                params["ma_home_menu_lang"] = second
                return params
            }
            2 -> {
                params["ma_login_2fa_type"] = first
                params["ma_login_2fa_attempt"] = second
                return params
            }
            3 -> {
                params["ma_login_fail_reason"] = first
                params["ma_login_start_fail_by"] = second
                return params
            }
            4 -> {
                params["coin_id"] = first
                params["amount"] = second
                return params
            }
            else -> {
                // Locale.ROOT keeps the lowering independent of the device language, so "MARKET"
                // becomes "market" everywhere.
                params["ma_trade_start_lite_type"] = first.lowercase(Locale.ROOT)
                params["ma_trade_start_lite_pair"] = second
                return params
            }
        }
    }
}
