/*
 * Holds the screen's root ConstraintLayout, a second ConstraintLayout, two ImageViews, the KYC
 * box, the swipe-refresh layout and a TextView as final fields, fixed once at construction.
 * getRoot hands back the rootView given first, the outermost view that the ViewBinding contract
 * expects it to return.
 */
package marketbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.alrozo.core.core_common.shared_component.stockkycbox.USStockKYCBoxComponent;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see MarketListFragment.kt).
 */
public final class MarketListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTransitionToCrypto;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final USStockKYCBoxComponent kycBox;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvInternalTools;

    public MarketListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTransitionToCrypto, @NonNull ImageView ivHistory, @NonNull ImageView ivSearch, @NonNull USStockKYCBoxComponent kycBox, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView tvInternalTools) {
        this.rootView = rootView;
        this.clTransitionToCrypto = clTransitionToCrypto;
        this.ivHistory = ivHistory;
        this.ivSearch = ivSearch;
        this.kycBox = kycBox;
        this.swipeRefresh = swipeRefresh;
        this.tvInternalTools = tvInternalTools;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object on every call, since the field is final and nothing replaces it
        // after construction.
        return rootView;
    }
}
