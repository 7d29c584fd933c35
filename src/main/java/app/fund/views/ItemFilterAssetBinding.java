/*
 * Keeps the check mark, coin image and asset name of a filter row as final references set once in
 * the constructor, and hands back the outer ConstraintLayout as the row's root.
 */
package app.fund.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one asset row of the history asset filter.
 */
public final class ItemFilterAssetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheckedAsset;

    @NonNull
    public final ImageView ivCoinImg;

    @NonNull
    public final TextView tvAssetName;

    /**
     * Stores the four views unchanged; nothing is looked up or checked here, so each must already
     * belong to the inflated row.
     */
    public ItemFilterAssetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckedAsset, @NonNull ImageView ivCoinImg, @NonNull TextView tvAssetName) {
        this.rootView = rootView;
        this.ivCheckedAsset = ivCheckedAsset;
        this.ivCoinImg = ivCoinImg;
        this.tvAssetName = tvAssetName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
