/*
 * Binds the market list layout: a header frame, an image view, a CustomSwipeRefreshLayout, a
 * TabLayout and a ViewPager2 under a ConstraintLayout root. inflate creates the tree and passes it
 * to bind, which resolves the five ids in order and fails on the first one absent. The resulting
 * fields never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Views of the layout fragment_market_list: the root and the views the screen looks up.
 */
public final class FragmentMarketListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final ImageView ivMoreCoin;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshMarket;

    @NonNull
    public final TabLayout tlCategory;

    @NonNull
    public final ViewPager2 vpMarketList;

    /**
     * Stores the views as given; bind is the usual caller and supplies them in lookup order.
     */
    public FragmentMarketListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeader, @NonNull ImageView ivMoreCoin, @NonNull CustomSwipeRefreshLayout swipeRefreshMarket, @NonNull TabLayout tlCategory, @NonNull ViewPager2 vpMarketList) {
        this.rootView = rootView;
        this.flHeader = flHeader;
        this.ivMoreCoin = ivMoreCoin;
        this.swipeRefreshMarket = swipeRefreshMarket;
        this.tlCategory = tlCategory;
        this.vpMarketList = vpMarketList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to parent by addView, so parent must not be
     * null; the binding still wraps the layout root, not the parent.
     */
    @NonNull
    public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_market_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentMarketListBinding bind(@NonNull View rootView) {
        // Tracks the id now being looked up, so a failure message can name it.
        int id = 0;
        missingId: {
            // Each lookup result is null-checked before the next one; the first null jumps
            // straight past the return to the throw.
            id = R.id.flHeader;
            FrameLayout flHeader = ViewFinder.findView(id, rootView);
            if (flHeader == null) {
                break missingId;
            }
            id = R.id.ivMoreCoin;
            ImageView ivMoreCoin = ViewFinder.findView(id, rootView);
            if (ivMoreCoin == null) {
                break missingId;
            }
            id = R.id.swipeRefreshMarket;
            CustomSwipeRefreshLayout swipeRefreshMarket = ViewFinder.findView(id, rootView);
            if (swipeRefreshMarket == null) {
                break missingId;
            }
            id = R.id.tlCategory;
            TabLayout tlCategory = ViewFinder.findView(id, rootView);
            if (tlCategory == null) {
                break missingId;
            }
            id = R.id.vpMarketList;
            ViewPager2 vpMarketList = ViewFinder.findView(id, rootView);
            if (vpMarketList == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentMarketListBinding((ConstraintLayout) rootView, flHeader, ivMoreCoin, swipeRefreshMarket, tlCategory, vpMarketList);
        }
        // Only reached through a break; turns the numeric id into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
