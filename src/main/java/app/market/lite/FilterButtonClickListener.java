/*
 * Opens the market lite filter dialog. It first makes sure the fragment's item list holds entries
 * keyed by the current isRefreshing flag. It then shows an item list dialog in switch style over
 * those items, with a change listener bound to the fragment and a dismiss listener. The dialog is
 * handed a reference to the fragment's own items list, not a copy.
 */
package app.market.lite;

import android.view.View;

import app.api4.GeneralModel2;
import app.collections.CollectionUtils;
import app.dialog.ItemListDialog;

import id.co.alrozo.R;
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonClickListener implements View.OnClickListener {
    public final MarketLiteFragment fragment;

    public FilterButtonClickListener(MarketLiteFragment marketLiteFragment) {
        this.fragment = marketLiteFragment;
    }

    @Override
    public final void onClick(View view) {
        MarketLiteFragment marketLiteFragment = this.fragment;
        int i = MarketLiteFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(marketLiteFragment, "this$0");
        // On the first click the list is empty, so one filter_zero_asset entry is created, with
        // the flag as its string key and the filter description as its text. Later clicks instead
        // rewrite the key of every existing entry from the flag.
        if (marketLiteFragment.items.size() == 0) {
            marketLiteFragment.items.add(new GeneralModel2("filter_zero_asset", String.valueOf(marketLiteFragment.isRefreshing), marketLiteFragment.getHostContext().getResources().getString(R.string.filter_asset_desc), null, 0, null, false, false, null, null, 1016));
        } else {
            ArrayList<GeneralModel2> items = marketLiteFragment.items;
            ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(items, 10));
            for (GeneralModel2 model : items) {
                model.setKey(String.valueOf(marketLiteFragment.isRefreshing));
                list.add(Unit.INSTANCE);
            }
        }
        ArrayList arrayList = new ArrayList();
        String string = marketLiteFragment.getHostContext().getResources().getString(R.string.filter);
        Intrinsics.checkNotNullExpressionValue(string, "mContext.resources.getString(R.string.filter)");
        ArrayList data = marketLiteFragment.items;
        Intrinsics.checkNotNullParameter(data, "data");
        FilterChangeListener filterChangeListener = new FilterChangeListener(marketLiteFragment);
        DismissListener dismissListener = new DismissListener();
        ItemListDialog itemListDialog = new ItemListDialog();
        itemListDialog.message = string;
        itemListDialog.items = data;
        itemListDialog.listener = filterChangeListener;
        itemListDialog.style = "STYLE_SWITCH";
        itemListDialog.selectedPosition = -1;
        itemListDialog.selectedPositions = null;
        itemListDialog.dismissListener = dismissListener;
        itemListDialog.maxHeight = null;
        itemListDialog.wrapHeight = false;
        // Showing through the child fragment manager ties the dialog to this fragment; the tag is
        // empty.
        itemListDialog.show(marketLiteFragment.getChildFragmentManager(), "");
    }
}
