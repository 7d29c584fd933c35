/*
 * Click handler that opens the market filter dialog for PelroLorFragment. It reuses the fragment's
 * pending item list, creating a single switch row the first time, and before showing the dialog it
 * writes the fragment's balance mode into the key of every row. The dialog gets that list, a
 * MarketAlarmListener bound to the fragment for item events and a dismiss listener, and is shown
 * through the fragment's child fragment manager.
 */
package pelrolor;

import android.view.View;

import app.api4.GeneralModel2;
import app.dialog.ItemListDialog;
import id.co.alrozo.R;
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment;

import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;

public final class PelroLorFilterClickListener implements View.OnClickListener {
    public final PelroLorFragment fragment;

    public PelroLorFilterClickListener(PelroLorFragment pelroLorFragment) {
        this.fragment = pelroLorFragment;
    }

    @Override
    public final void onClick(View view) {
        PelroLorFragment pelroLorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pelroLorFragment, "this$0");
        ArrayList<GeneralModel2> pendingItems = pelroLorFragment.getPendingItems();
        // The row is created only when the list is empty, so later clicks keep the same row and
        // only refresh its key; its key is the current mode as text, "true" or "false".
        if (pendingItems.size() == 0) {
            String description = pelroLorFragment.getHostContext().getResources().getString(R.string.filter_asset_desc);
            pendingItems.add(new GeneralModel2("filter_zero_asset", String.valueOf(pelroLorFragment.isBalanceMode), description, null, 0, null, false, false, null, null, 1016));
        } else {
            // The switch row's key holds the current balance mode ("true" / "false").
            for (GeneralModel2 item : pendingItems) {
                item.setKey(String.valueOf(pelroLorFragment.isBalanceMode));
            }
        }
        new ArrayList<>();
        String string = pelroLorFragment.getHostContext().getResources().getString(R.string.filter);
        Intrinsics.checkNotNullExpressionValue(string, "mContext.resources.getString(R.string.filter)");
        // The dialog's items field refers to the fragment's own pending list, not a copy.
        ArrayList<GeneralModel2> arrayList = pendingItems;
        Intrinsics.checkNotNullParameter(arrayList, "data");
        MarketAlarmListener dialogItemListener = new MarketAlarmListener(pelroLorFragment);
        PelroLorDismissListener onDismissListener = new PelroLorDismissListener();

        ItemListDialog itemListDialog = new ItemListDialog();
        itemListDialog.message = string;
        itemListDialog.items = arrayList;
        itemListDialog.listener = dialogItemListener;
        // The switch style is set here, and the row keys written above carry the current mode into
        // that style.
        itemListDialog.style = "STYLE_SWITCH";
        itemListDialog.selectedPosition = -1;
        itemListDialog.selectedPositions = null;
        itemListDialog.dismissListener = onDismissListener;
        itemListDialog.maxHeight = null;
        itemListDialog.wrapHeight = false;
        // The dialog is attached to the fragment's child fragment manager, with an empty string as
        // its tag.
        itemListDialog.show(pelroLorFragment.getChildFragmentManager(), "");

    }
}
