/*
 * Click handler that passes the open order's symbol to the adapter's onSymbolClick callback. The
 * callback is read at click time, so one set after this listener was built is used, and a null
 * callback makes the click do nothing.
 */
package app.trade5;

import android.view.View;

import kotlin.jvm.functions.Function1;

import openorder.OpenOrderItem;

public final class OpenOrderClickListener implements View.OnClickListener {
    public final OpenOrderAdapter owner;
    public final OpenOrderItem openOrder;

    public OpenOrderClickListener(OpenOrderAdapter openOrderAdapter, OpenOrderItem openOrderItem) {
        this.owner = openOrderAdapter;
        this.openOrder = openOrderItem;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.owner.onSymbolClick;
        if (callback != null) {
            callback.invoke(this.openOrder.getSymbol());
        }
    }
}
