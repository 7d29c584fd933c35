/*
 * Forwards a click on a list row to its owner's callback. The owner and payload are captured at
 * construction, and type decides how both are cast. Type 0 treats the owner as a
 * CoinPairAdapter.ViewHolder with a Pair2 payload, and type 1 as an AnnouncementAdapter with an
 * AnnouncementModel. Any other value means a HomeCoinPriceAdapter.HomeCoinPriceViewHolder with a
 * Pair2. If the owner or data class does not match the type, the click fails at the cast.
 */
package app.coin;

import android.view.View;

import java.io.Serializable;

import app.pair.Pair2;

import home.model.AnnouncementModel;

import kotlin.jvm.functions.Function1;

import runtime.RuntimeChecks;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is a coin pair row, 1 is an announcement, and anything else
     * is a home coin price row.
     */
    public final int type;
    public final Object owner;
    public final Serializable data;

    public ActionClickListener(Object owner, Serializable data, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CoinPairAdapter.ViewHolder holder = (CoinPairAdapter.ViewHolder) this.owner;
                Pair2 data = (Pair2) this.data;
                RuntimeChecks.checkNotNullParameter(holder, "this$0");
                RuntimeChecks.checkNotNullParameter(data, "$data");
                // The callback is optional; when none is set, the click is ignored.
                Function1 function1 = holder.getItemClickListener();
                if (function1 != null) {
                    function1.invoke(data);
                    return;
                }
                return;
            case 1:
                AnnouncementAdapter adapter = (AnnouncementAdapter) this.owner;
                AnnouncementModel announcement = (AnnouncementModel) this.data;
                int i2 = AnnouncementAdapter.VIEW_TYPE;
                RuntimeChecks.checkNotNullParameter(adapter, "this$0");
                RuntimeChecks.checkNotNullParameter(announcement, "$announcement");
                // Announcement clicks only pass the checks above and return without any further
                // action.
                return;
            default:
                HomeCoinPriceAdapter.HomeCoinPriceViewHolder coinHolder = (HomeCoinPriceAdapter.HomeCoinPriceViewHolder) this.owner;
                Pair2 listCoin2 = (Pair2) this.data;
                int i3 = HomeCoinPriceAdapter.HomeCoinPriceViewHolder.DEFAULT_STATE;
                RuntimeChecks.checkNotNullParameter(coinHolder, "this$0");
                RuntimeChecks.checkNotNullParameter(listCoin2, "$listCoin2");
                // Same pattern as type 0: the row's callback receives the captured coin pair only
                // when one is set.
                Function1 function12 = coinHolder.getOnItemClick();
                if (function12 != null) {
                    function12.invoke(listCoin2);
                    return;
                }
                return;
        }
    }
}
