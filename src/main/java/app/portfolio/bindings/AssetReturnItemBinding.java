/*
 * Holds the views of an asset-return layout: a ConstraintLayout root, one AssetReturnItem and a
 * LinearLayout of rows, with getRoot returning the root. Each child view is stored under two field
 * names: item and lastItem are always the same view, and so are container and llContainer.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.feature.fund.portfolio.ui.assetreturn.AssetReturnItem;
import androidx.viewbinding.ViewBinding;

public final class AssetReturnItemBinding implements ViewBinding {
    @NonNull
    public final AssetReturnItem item;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout container;
    /** The bottom item and the rows' container under the names the portfolio screen reads. */
    @NonNull
    public final AssetReturnItem lastItem;
    @NonNull
    public final LinearLayout llContainer;

    public AssetReturnItemBinding(@NonNull ConstraintLayout linearLayout, @NonNull AssetReturnItem item2, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.item = item2;
        this.container = linearLayout2;
        // Each alias is set from the same argument as its partner, so an edit to this constructor
        // must keep both names of a pair on one view.
        this.lastItem = item2;
        this.llContainer = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
