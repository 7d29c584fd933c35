package app.trade.listeners

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import ui.binding3.TradeNewBinding

class TertiaryInputDoneListener(
    private val component: TradeNewComponent, private val binding: TradeNewBinding) : TextView.OnEditorActionListener{
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Done action is handled: hiding the keyboard via etAmount's window token and
        // returning true consumes it; other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm =
                component.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etAmount.windowToken, 0)
            return true
        }
        return false
    }
}
