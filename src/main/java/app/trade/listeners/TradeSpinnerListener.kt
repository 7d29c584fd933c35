/*
 * Reacts to spinner selections by setting the component's orderType from the position and
 * adjusting the trade form. Positions 0, 1 and 2 map to "limit", "market" and "stop"; any other
 * position changes nothing. Each case sets the IDR row's and percentage row's visibility and
 * whether the amount field is editable, so the form reflects only the last selection.
 */
package app.trade.listeners

import android.view.View
import android.widget.AdapterView
import app.dialog3.AppHelper
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent
import ui.binding3.TradeBinding

class TradeSpinnerListener(private val component: TradeComponent) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                component.orderType = "limit"
                // equals on baseCurrency is case-sensitive, so "IDR" hides the row.
                if(component.baseCurrency.equals("idr")){
                    (component.binding as TradeBinding).idrRow.setVisibility(View.VISIBLE)
                }else{
                    (component.binding as TradeBinding).idrRow.setVisibility(View.GONE)
                }
                (component.binding as TradeBinding).amountField.setEnabled(true)
                (component.binding as TradeBinding).percentageRow.setVisibility(View.VISIBLE)
            }
            // Market orders lock the amount field and fill it with the first price from a list
            // chosen by side, formatted for idr or otherwise; it shows "0" when that list is
            // empty.
            1 -> {
                component.orderType = "market"
                if(component.baseCurrency.equals("idr")){
                    (component.binding as TradeBinding).idrRow.setVisibility(View.VISIBLE)
                }else{
                    (component.binding as TradeBinding).idrRow.setVisibility(View.GONE)
                }
                (component.binding as TradeBinding).percentageRow.setVisibility(View.GONE)
                (component.binding as TradeBinding).amountField.setEnabled(false)
                // Side matches "Buy" ignoring case, so "buy" also takes this branch; every other
                // side reads openOrders.
                if(component.side.equals("Buy", true)){
                    if(component.orderHistory.size>0){
                        if(component.baseCurrency.equals("idr")){
                            (component.binding as TradeBinding).amountField.setText(AppHelper.formatIdrNumber(component.orderHistory[0].price))
                        }else{
                            (component.binding as TradeBinding).amountField.setText(AppHelper.formatPrice(component.orderHistory[0].price, ""))
                        }
                    }else{
                        (component.binding as TradeBinding).amountField.setText("0")
                    }
                }else{
                    if(component.openOrders.size>0){
                        if(component.baseCurrency.equals("idr")){
                            (component.binding as TradeBinding).amountField.setText(AppHelper.formatIdrNumber(component.openOrders[0].price))
                        }else{
                            (component.binding as TradeBinding).amountField.setText(AppHelper.formatPrice(component.openOrders[0].price, ""))
                        }
                    }else{
                        (component.binding as TradeBinding).amountField.setText("0")
                    }
                }
            }
            // Stop orders always hide the IDR row, whatever the base currency, and keep the amount
            // editable with the percentage row shown.
            2 -> {
                component.orderType = "stop"
                (component.binding as TradeBinding).idrRow.setVisibility(View.GONE)
                (component.binding as TradeBinding).amountField.setEnabled(true)
                (component.binding as TradeBinding).percentageRow.setVisibility(View.VISIBLE)
            }
        }
    }
    /**
     * Clearing the selection leaves orderType and the form as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
