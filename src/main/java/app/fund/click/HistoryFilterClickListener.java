/*
 * Captures three strings and a list at construction and, on each click, opens a new
 * RenvoNixProFragment built from them in the fund detail activity.
 */
package app.fund.click;

import android.view.View;

import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity;
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryFilterClickListener implements View.OnClickListener {
    public final FundMainDetailActivity activity;
    public final String assetCode;
    public final List filterList;
    public final String searchQuery;
    public final String dateRange;

    public HistoryFilterClickListener(FundMainDetailActivity fundMainDetailActivity, String str, List list, String str2, String str3) {
        this.activity = fundMainDetailActivity;
        this.searchQuery = str;
        this.filterList = list;
        this.dateRange = str2;
        this.assetCode = str3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundMainDetailActivity fundMainDetailActivity = this.activity;
        String str = this.searchQuery;
        List list = this.filterList;
        String str2 = this.dateRange;
        String str3 = this.assetCode;
        Intrinsics.checkNotNullParameter(fundMainDetailActivity, "this$0");
        // newInstance takes the values in a different order than the constructor, with the list
        // last, so this mapping must be kept when either signature changes; a new fragment is made
        // on every click.
        fundMainDetailActivity.setFragmentVisible(RenvoNixProFragment.Factory.newInstance(str, str2, str3, list), false);
    }
}
