/*
 * Click listener whose handler changes nothing; it only reads a constant from TradeNewComponent.
 */
package app.trade.listeners;

import android.view.View;

import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent;

public final class TradeNewNoOpListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        int i = TradeNewComponent.INITIAL_STATE;
    }
}
