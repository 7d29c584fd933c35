/*
 * Sends a click either to a banner adapter's selection listener or to a home coin price row's item
 * callback, chosen by type. Type 0 expects a BannerAdapter owner and a ListBanner payload. Every
 * other value expects a HomeCoinPriceAdapter.HomeCoinPriceViewHolder and a Pair2, so the
 * constructor arguments must match the type.
 */
package app.coin;

import android.view.View;

import java.io.Serializable;

import app.pair.Pair2;

import home.model.ListBanner;

import kotlin.jvm.functions.Function1;

import listener.SelectionListener;

import runtime.RuntimeChecks;

public final class BannerClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final Serializable banner;

    public BannerClickListener(Object owner, Serializable banner, int type) {
        this.type = type;
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BannerAdapter adapter = (BannerAdapter) this.owner;
                ListBanner banner = (ListBanner) this.banner;
                RuntimeChecks.checkNotNullParameter(adapter, "this$0");
                RuntimeChecks.checkNotNullParameter(banner, "$banner");
                // When the adapter has no listener, the click does nothing.
                SelectionListener selectionListener = adapter.getListener();
                if (selectionListener != null) {
                    String link = banner.getLink();
                    String title = banner.getTitle();
                    // A null title is replaced by an empty string, while the link is passed on
                    // exactly as returned.
                    selectionListener.onSelected(link, title != null ? title : "");
                    return;
                }
                return;
            default:
                HomeCoinPriceAdapter.HomeCoinPriceViewHolder coinHolder = (HomeCoinPriceAdapter.HomeCoinPriceViewHolder) this.owner;
                Pair2 listCoin3 = (Pair2) this.banner;
                int i2 = HomeCoinPriceAdapter.HomeCoinPriceViewHolder.DEFAULT_STATE;
                RuntimeChecks.checkNotNullParameter(coinHolder, "this$0");
                RuntimeChecks.checkNotNullParameter(listCoin3, "$listCoin3");
                // The row's callback is invoked with the captured coin pair only when one is set.
                Function1 function1 = coinHolder.getOnItemClick();
                if (function1 != null) {
                    function1.invoke(listCoin3);
                    return;
                }
                return;
        }
    }
}
