/*
 * Inflates or binds one coin row of the pro wallet list and resolves its ten child views by id
 * into typed fields. bind collects the views into an array in id order, and the private
 * constructor reads that array by fixed index. The ids list and the constructor's indexes are
 * therefore one ordering that must change together. The row's own root is also exposed as
 * rlParent.
 */
package app.fund.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * One row of the pro wallet's coin list (CoinAssetAdapter): coin icon, names, amounts, change and PnL, with the maintenance and NDS badges.
 * The row's root is rlParent.
 */
public final class ItemCoinAssetListProBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View rlParent;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvCoinAmount;
    @NonNull
    public final TextView tvIdrAmount;
    @NonNull
    public final View assetUnderMaintenance;
    @NonNull
    public final ImageView ivNds;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvPnl;
    @NonNull
    public final TextView tvUnrealized;

    /**
     * Casts each slot to its field type, so a view found under the right id but of another class
     * fails here with a ClassCastException. assetUnderMaintenance is kept as a plain View and
     * accepts any view type.
     */
    private ItemCoinAssetListProBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        rlParent = rootView;
        ivCoin = (ImageView) views[0];
        tvNickname = (TextView) views[1];
        tvName = (TextView) views[2];
        tvCoinAmount = (TextView) views[3];
        tvIdrAmount = (TextView) views[4];
        assetUnderMaintenance = views[5];
        ivNds = (ImageView) views[6];
        tvChange = (TextView) views[7];
        tvPnl = (TextView) views[8];
        tvUnrealized = (TextView) views[9];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoinAssetListProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoinAssetListProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached from parent. When attachToParent is true, the view is then
        // added with addView, which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_coin_asset_list_pro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ItemCoinAssetListProBinding bind(@NonNull View view) {
        int[] ids = {
            R.id.ivCoin, R.id.tvNickname, R.id.tvName, R.id.tvCoinAmount, R.id.tvIdrAmount, R.id.assetUnderMaintenance, R.id.ivNds, R.id.tvChange, R.id.tvPnl, R.id.tvUnrealized
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Stops at the first absent id. For example, with ten ids, if ivNds at index 6 is
            // missing, indexes 0 to 5 are resolved first, the thrown message names ivNds, and the
            // remaining three are never checked.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new ItemCoinAssetListProBinding(view, views);
    }
}
