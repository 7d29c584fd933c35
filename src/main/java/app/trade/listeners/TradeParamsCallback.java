/*
 * Network callback object that keeps a TradeComponent and a tag string; its shown body only stores
 * the two constructor arguments.
 */
package app.trade.listeners;

import app.network.NetworkCallback;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent;

public final class TradeParamsCallback implements NetworkCallback {
    public final String tag;
    public final TradeComponent trade;

    public TradeParamsCallback(TradeComponent tradeComponent, String tag) {
        this.tag = tag;
        this.trade = tradeComponent;
    }
}
