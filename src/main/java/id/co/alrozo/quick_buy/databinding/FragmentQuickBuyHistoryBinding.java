/*
 * Binds the quick-buy history fragment layout, whose root is itself the pull-to-refresh. bind
 * walks seven required lookups, each nested inside the previous one, and advances missingId before
 * each. The binding is built only in the innermost branch, and any absent view falls through to a
 * single throw that names it.
 */
package id.co.alrozo.quick_buy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The quick-buy history list (fragment_quick_buy_history): a pull-to-refresh root holding the
 * filter chips, the filter button, the list, and a switcher between the progress bar and the
 * empty view.
 */
public final class FragmentQuickBuyHistoryBinding implements ViewBinding {
    /**
     * Typed as the refresh layout rather than View, so getRoot can return it with that type and
     * callers need no cast.
     */
    @NonNull
    private final CustomSwipeRefreshLayout rootView;
    /** The root pull-to-refresh, under the name the list's state handler reads. */
    @NonNull
    public final CustomSwipeRefreshLayout secondRefreshLayout;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final View lyOrderHistoryEmpty;
    @NonNull
    public final ProgressBar pbOrderHistory;
    @NonNull
    public final RecyclerView rvFilterInfo;
    @NonNull
    public final RecyclerView rvOrderHistory;
    @NonNull
    public final ViewSwitcher vsOrderHistory;
    /** ivBadgeFilter, the filter's badge, under the name ToggleVisibilityAction reads. */
    @NonNull
    public final ImageView firstImage;

    /**
     * There is no separate refresh-layout parameter: secondRefreshLayout is set from rootView, so
     * both fields always hold the one object.
     */
    private FragmentQuickBuyHistoryBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull ImageView ivFilter,
            @NonNull View lyOrderHistoryEmpty, @NonNull ProgressBar pbOrderHistory, @NonNull RecyclerView rvFilterInfo,
            @NonNull RecyclerView rvOrderHistory, @NonNull ViewSwitcher vsOrderHistory, @NonNull ImageView firstImage) {
        this.rootView = rootView;
        this.secondRefreshLayout = rootView;
        this.ivFilter = ivFilter;
        this.lyOrderHistoryEmpty = lyOrderHistoryEmpty;
        this.pbOrderHistory = pbOrderHistory;
        this.rvFilterInfo = rvFilterInfo;
        this.rvOrderHistory = rvOrderHistory;
        this.vsOrderHistory = vsOrderHistory;
        this.firstImage = firstImage;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuickBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuickBuyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout parameters. addView attaches
        // afterwards and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_quick_buy_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentQuickBuyHistoryBinding bind(@NonNull View view) {
        // missingId always holds the id of the lookup about to run, so when one returns null the
        // throw below reports it. For example, if ivFilter and lyOrderHistoryEmpty are found but
        // pbOrderHistory is absent, missingId is R.id.pbOrderHistory at the throw.
        int missingId = R.id.ivFilter;
        ImageView ivFilter = ViewFinder.findChildViewById(R.id.ivFilter, view);
        if (ivFilter != null) {
            missingId = R.id.lyOrderHistoryEmpty;
            View lyOrderHistoryEmpty = ViewFinder.findChildViewById(R.id.lyOrderHistoryEmpty, view);
            if (lyOrderHistoryEmpty != null) {
                missingId = R.id.pbOrderHistory;
                ProgressBar pbOrderHistory = ViewFinder.findChildViewById(R.id.pbOrderHistory, view);
                if (pbOrderHistory != null) {
                    missingId = R.id.rvFilterInfo;
                    RecyclerView rvFilterInfo = ViewFinder.findChildViewById(R.id.rvFilterInfo, view);
                    if (rvFilterInfo != null) {
                        missingId = R.id.rvOrderHistory;
                        RecyclerView rvOrderHistory = ViewFinder.findChildViewById(R.id.rvOrderHistory, view);
                        if (rvOrderHistory != null) {
                            missingId = R.id.vsOrderHistory;
                            ViewSwitcher vsOrderHistory = ViewFinder.findChildViewById(R.id.vsOrderHistory, view);
                            if (vsOrderHistory != null) {
                                // The badge is looked up by R.id.ivBadgeFilter but stored as
                                // firstImage. Renaming the layout id means changing both lines
                                // here, while the field keeps its name.
                                missingId = R.id.ivBadgeFilter;
                                ImageView firstImage = ViewFinder.findChildViewById(R.id.ivBadgeFilter, view);
                                if (firstImage != null) {
                                    // The cast requires the layout's root to be a
                                    // CustomSwipeRefreshLayout. With any other root, every lookup
                                    // can succeed and this line still fails with
                                    // ClassCastException.
                                    return new FragmentQuickBuyHistoryBinding((CustomSwipeRefreshLayout) view, ivFilter,
                                            lyOrderHistoryEmpty, pbOrderHistory, rvFilterInfo, rvOrderHistory, vsOrderHistory, firstImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the innermost branch returns.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
