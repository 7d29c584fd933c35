package tradeform

import android.view.View
import app.main2.BaseFragment
import databinding.FragmentTradeLeftViewFormbuysellBinding
import id.co.alrozo.R
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent

/**
 * The pro order form's (TradeComponent) focus listener for its inputs, by [kind]: 2 is the amount
 * field, which gets the dark blue border while focused and the rounded background again on blur,
 * as app.trade.listeners.TradeFocusListener does for the price field.
 */
class CameraSession(private val target: BaseFragment<*>, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val binding = (target as TradeComponent).binding as FragmentTradeLeftViewFormbuysellBinding
        val field = if (kind == 2) binding.etAmount else return
        field.setBackgroundResource(if (hasFocus) R.drawable.border_stroke_dark_blue else R.drawable.bg_rounded_not_transparent)
    }
}
