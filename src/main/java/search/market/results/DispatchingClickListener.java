/*
 * Handles two kinds of click. Kind 0 clears the stored search history of the SearchActivityPro
 * given as payload. Every other kind hands the MarketResponse2 payload to the target listener's
 * onError.
 */
package search.market.results;

import android.view.View;


import id.co.alrozo.feature.search.pro.ui.SearchActivityPro;

import market.MarketResponse2;



import callbacks3.RequestListener;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Only 0 is told apart, and any other value takes the listener branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // The history's delete button: the stored history is removed and its section
                    // hidden.
                    SearchActivityPro activity = (SearchActivityPro) payload;
                    SearchHistoryClearAction.clear(activity);
                    break;
                }
            default:
                {
                    // For kind 0 the target is never read. Here both the target and the payload
                    // must match their casts, or the click throws ClassCastException.
                    RequestListener onItemSelectedListener = (RequestListener) target;
                    MarketResponse2 marketResponse = (MarketResponse2) payload;
                    onItemSelectedListener.onError(marketResponse);
                    break;
                }
        }
    }
}
