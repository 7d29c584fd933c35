/*
 * Formats an amount and writes it, with the selected coin's unit, into the coin amount label on
 * the withdraw step-2 screen. A null amount leaves the label unchanged.
 */
package coin.withdraw.callbacks

import android.widget.TextView
import app.util.SharedHelpers
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity
import id.co.alrozo.wd_coin.R
import id.co.alrozo.wd_coin.databinding.ActivityCoinWdStep2Binding

class AmountTextUpdater(private val activity: CoinWDStep2Activity) : (Double?) -> Unit {
    override fun invoke(amount: Double?) {
        amount?.let {
            // Double.toString gives exponent form for small values, so 0.00000001 becomes
            // "1.0E-8"; that text goes through toPlainNumber before formatCoinAmount.
            val formatted = SharedHelpers.formatCoinAmount(SharedHelpers.toPlainNumber(it.toString()))
            val textView: TextView = (activity.binding!! as ActivityCoinWdStep2Binding).tvValueCoin
            val resources = activity.resources
            // A null coin or unit gives an empty unit in the label.
            val unit = activity.coin?.unit.orEmpty()
            textView.text = resources.getString(
                R.string.buy_sell_detail_trx_amount_coin,
                formatted,
                unit
            )
        }
    }
}
