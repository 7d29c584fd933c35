/*
 * Keeps the trade form in step with the spinner: each selection stores its position, picks the
 * order type from it, refreshes the title and resets the inputs.
 */
package app.trade.listeners

import android.view.View
import android.widget.AdapterView
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent

class ItemSelectionListener(private val component: TradeNewComponent) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        component.selectedIndex = position
        component.selectOrderType(position)
        component.updateTitle(true)
        component.resetInputs()
    }

    /**
     * Clearing the selection leaves the form's state unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
