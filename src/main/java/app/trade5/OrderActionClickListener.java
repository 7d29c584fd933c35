/*
 * One click handler shared by three actions, with owner and order typed as Object and cast
 * according to the action code. Actions 0 and 1 expect an OpenOrderAdapter and an OpenOrderItem
 * and forward the order, or only its id, to the adapter's item-click or cancel callback. Any other
 * action expects a TradeNewBinding and a TradeNewComponent. A mismatch between the action code and
 * the object types passed in throws ClassCastException on click.
 */
package app.trade5;

import android.view.View;

import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent;

import kotlin.jvm.functions.Function1;

import openorder.OpenOrderItem;

import ui.binding3.TradeNewBinding;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object order;

    public OrderActionClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.owner = obj;
        this.order = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                OpenOrderAdapter adapter = (OpenOrderAdapter) this.owner;
                OpenOrderItem openOrder = (OpenOrderItem) this.order;
                // The callback is fetched at click time; when none is set the click is ignored.
                Function1 callback = adapter.getOnItemClick();
                if (callback != null) {
                    callback.invoke(openOrder);
                }
                return;
            }
            case 1: {
                OpenOrderAdapter adapter = (OpenOrderAdapter) this.owner;
                OpenOrderItem openOrder = (OpenOrderItem) this.order;
                Function1 callback = adapter.getOnCancelClick();
                if (callback != null) {
                    // Cancel passes only the order id, while action 0 passes the whole order
                    // object.
                    callback.invoke(openOrder.getOrderId());
                }
                return;
            }
            default: {
                TradeNewBinding binding = (TradeNewBinding) this.owner;
                TradeNewComponent component = (TradeNewComponent) this.order;
                // Focus moves to the stop-limit field before stepValue is called on the component.
                binding.etStopLimitOrder.requestFocus();
                component.stepValue(2, 0);
                return;
            }
        }
    }
}
