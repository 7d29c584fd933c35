/*
 * Gives the stock-search screen typed access to seven child views: a ConstraintLayout, an
 * AppCompatEditText, two ImageViews, a RecyclerView, a CustomSwipeRefreshLayout and a TextView.
 * inflate builds the view tree detached, adds it to a parent only when asked, and then calls bind.
 * bind resolves the children in a fixed order and stops at the first absent one, reporting its id.
 * Otherwise it wraps the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_market_search_stock: the root and the views the screen looks up.
 */
public final class MarketSearchStockBinding implements ViewBinding {
    /**
     * The root handed to bind; clStockHistory, by contrast, is found inside it by its own id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStockHistory;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvHistorySearch;

    /**
     * Typed as CustomSwipeRefreshLayout, so the layout has to declare that class under
     * swipeRefresh for bind to succeed.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvDeleteHistorySearch;

    public MarketSearchStockBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clStockHistory, @NonNull AppCompatEditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull RecyclerView rvHistorySearch, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView tvDeleteHistorySearch) {
        this.rootView = rootView;
        this.clStockHistory = clStockHistory;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.rvHistorySearch = rvHistorySearch;
        this.swipeRefresh = swipeRefresh;
        this.tvDeleteHistorySearch = tvDeleteHistorySearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketSearchStockBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketSearchStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is hard-coded false; when attaching is requested, it is done by the
        // explicit addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_market_search_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays there.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static MarketSearchStockBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before every possible break, so the throw below never
        // formats id 0.
        int id = 0;
        missingId: {
            // Lookup order decides which id is reported: with etSearch and ivBack both absent, the
            // error names etSearch because it is tried first.
            id = R.id.clStockHistory;
            ConstraintLayout clStockHistory = ViewFinder.findView(id, rootView);
            if (clStockHistory == null) {
                break missingId;
            }
            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewFinder.findView(id, rootView);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewFinder.findView(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvHistorySearch;
            RecyclerView rvHistorySearch = ViewFinder.findView(id, rootView);
            if (rvHistorySearch == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.tvDeleteHistorySearch;
            TextView tvDeleteHistorySearch = ViewFinder.findView(id, rootView);
            if (tvDeleteHistorySearch == null) {
                break missingId;
            }
            // The root is cast only after all seven children are found; a non-ConstraintLayout
            // root surfaces as ClassCastException, not as the missing-view error.
            return new MarketSearchStockBinding((ConstraintLayout) rootView, clStockHistory, etSearch, ivBack, ivClose, rvHistorySearch, swipeRefresh, tvDeleteHistorySearch);
        }
        // Reached only through a break; the message ends with the resource name of the last id
        // assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
