/*
 * Handles clicks on the transaction history filter screens, chosen by kind, with target and extra
 * cast per branch: 0 closes a sheet and calls onStop, 1 closes a sheet and opens help, 2 moves the
 * single selection in the asset filter list, and any other kind clears the asset search. The help
 * branch turns the remote help-link config into a key/value map and looks up the frozen_balance
 * entry. The selection branch keeps the adapter's selectedPosition and its listener in step with
 * the rows it redraws.
 */
package dialog;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.config.ConfigEntry;
import app.config.ConfigItemList;
import app.feature.GeneralUseCase;
import app.fund.views.SearchBinding;
import app.history_filter.ScrollToTopRunnable;
import app.listeners.LifecycleListener;
import app.status.model.Asset;
import app.util.CommonHelpers;
import app.wallet.history.AssetFilterAdapter;

/**
 * Click handlers for filter, history, or related.
 */
public final class TrxFilterClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TrxFilterClickHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    LifecycleListener listener = (LifecycleListener) extra;
                    bottomSheet.dismiss();
                    listener.onStop();
                    return;
                }
            case 1:
                {
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    Context context = (Context) extra;
                    bottomSheet.dismiss();
                    // Build a key/value map from the remote config entries
                    ConfigItemList configList = GeneralUseCase.getHelpLink(context);
                    Iterable<ConfigEntry> entries;
                    Map<String, String> map;
                    if (configList != null && (entries = configList.getItems()) != null) {
                        // Capacity comes from the entry count (10 when the items are not a
                        // collection) and is raised to at least 16; e.g. 20 entries give 27, 6
                        // entries give 16.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                        int size = capacity < 16 ? 16 : capacity;
                        map = new LinkedHashMap<>(size);
                        for (ConfigEntry entry : entries) {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    } else {
                        // Missing config or items leave map null, so openHelp receives null, as it
                        // also does when the map has no frozen_balance key.
                        map = null;
                    }
                    CommonHelpers.openHelp(context, map != null ? map.get("frozen_balance") : null, null);
                    return;
                }
            case 2:
                {
                    AssetFilterAdapter adapter = (AssetFilterAdapter) target;
                    AssetFilterAdapter.AssetViewHolder holder = (AssetFilterAdapter.AssetViewHolder) extra;
                    // The old row is redrawn before selectedPosition changes so it rebinds as
                    // unselected, then the clicked row is redrawn as selected; clicking the
                    // already selected row redraws it twice.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = holder.getAdapterPosition();
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    AssetFilterAdapter.AssetSelectionListener assetListener = adapter.listener;
                    if (assetListener != null) {
                        assetListener.onItemSelected(adapter.getItemAt(holder.getAdapterPosition()));
                    }
                    return;
                }
            default:
                {
                    RenvoNixAssetProFragment fragment = (RenvoNixAssetProFragment) target;
                    SearchBinding binding = (SearchBinding) extra;
                    fragment.setSelectedAssetName("");
                    binding.searchInput.setText("");
                    fragment.getAssetAdapter().submitList(fragment.getAssetItems());
                    // The scroll is posted to the list view so it runs after this click returns,
                    // once the full list has been resubmitted.
                    binding.assetList.post(new ScrollToTopRunnable(binding));
                    return;
                }
        }
    }
}
