/*
 * Lets the market history screen reach its views by field: two ConstraintLayout containers, a
 * RecyclerView, a ProgressBar, an ErrorPage, a LinearLayout and five TextViews, all under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, then calls
 * bind. bind resolves the eleven ids one after another and builds the instance only if every
 * lookup succeeds. The constructor is public, so code that already holds the views can build an
 * instance without a lookup, as long as it supplies non-null views in the declared order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage;

/**
 * Views of the layout fragment_market_detail_history: the root and the views the screen looks up.
 */
public final class FragmentMarketDetailHistoryBinding implements ViewBinding {
    /**
     * Root of the tree; it is the only view bind does not look up by id, since it is bind's own
     * argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout llEmptyHistory;

    /**
     * ErrorPage is a project view type; bind only checks that a view is present under this id.
     */
    @NonNull
    public final ErrorPage lyErrorComponent;

    @NonNull
    public final ProgressBar pbHistoryLoadMore;

    @NonNull
    public final RecyclerView rvContentHistory;

    @NonNull
    public final TextView tvDescEmptyState;

    @NonNull
    public final TextView tvPriceHistory;

    @NonNull
    public final TextView tvQuantityHistory;

    @NonNull
    public final TextView tvTimeHistory;

    @NonNull
    public final TextView tvTitleEmptyState;

    public FragmentMarketDetailHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout llEmptyHistory, @NonNull ErrorPage lyErrorComponent, @NonNull ProgressBar pbHistoryLoadMore, @NonNull RecyclerView rvContentHistory, @NonNull TextView tvDescEmptyState, @NonNull TextView tvPriceHistory, @NonNull TextView tvQuantityHistory, @NonNull TextView tvTimeHistory, @NonNull TextView tvTitleEmptyState) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.constraintLayout = constraintLayout;
        this.llEmptyHistory = llEmptyHistory;
        this.lyErrorComponent = lyErrorComponent;
        this.pbHistoryLoadMore = pbHistoryLoadMore;
        this.rvContentHistory = rvContentHistory;
        this.tvDescEmptyState = tvDescEmptyState;
        this.tvPriceHistory = tvPriceHistory;
        this.tvQuantityHistory = tvQuantityHistory;
        this.tvTimeHistory = tvTimeHistory;
        this.tvTitleEmptyState = tvTitleEmptyState;
    }

    /**
     * The covariant return type lets callers use ConstraintLayout methods on the root without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketDetailHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps the return value the layout root
        // in both cases, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_market_detail_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentMarketDetailHistoryBinding bind(@NonNull View rootView) {
        // The id under lookup; it is left holding the failing id when a check breaks out.
        int id = 0;
        missingId: {
            // Lookups run in field order. For example, if both llEmptyHistory and tvTimeHistory
            // were missing, the message would name llEmptyHistory, the first one reached.
            id = R.id.clHeader;
            ConstraintLayout clHeader = ViewFinder.findView(id, rootView);
            if (clHeader == null) {
                break missingId;
            }
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewFinder.findView(id, rootView);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.llEmptyHistory;
            LinearLayout llEmptyHistory = ViewFinder.findView(id, rootView);
            if (llEmptyHistory == null) {
                break missingId;
            }
            id = R.id.lyErrorComponent;
            ErrorPage lyErrorComponent = ViewFinder.findView(id, rootView);
            if (lyErrorComponent == null) {
                break missingId;
            }
            id = R.id.pbHistoryLoadMore;
            ProgressBar pbHistoryLoadMore = ViewFinder.findView(id, rootView);
            if (pbHistoryLoadMore == null) {
                break missingId;
            }
            id = R.id.rvContentHistory;
            RecyclerView rvContentHistory = ViewFinder.findView(id, rootView);
            if (rvContentHistory == null) {
                break missingId;
            }
            id = R.id.tvDescEmptyState;
            TextView tvDescEmptyState = ViewFinder.findView(id, rootView);
            if (tvDescEmptyState == null) {
                break missingId;
            }
            id = R.id.tvPriceHistory;
            TextView tvPriceHistory = ViewFinder.findView(id, rootView);
            if (tvPriceHistory == null) {
                break missingId;
            }
            id = R.id.tvQuantityHistory;
            TextView tvQuantityHistory = ViewFinder.findView(id, rootView);
            if (tvQuantityHistory == null) {
                break missingId;
            }
            id = R.id.tvTimeHistory;
            TextView tvTimeHistory = ViewFinder.findView(id, rootView);
            if (tvTimeHistory == null) {
                break missingId;
            }
            id = R.id.tvTitleEmptyState;
            TextView tvTitleEmptyState = ViewFinder.findView(id, rootView);
            if (tvTitleEmptyState == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout; otherwise every
            // argument is already known to be non-null.
            return new FragmentMarketDetailHistoryBinding((ConstraintLayout) rootView, clHeader, constraintLayout, llEmptyHistory, lyErrorComponent, pbHistoryLoadMore, rvContentHistory, tvDescEmptyState, tvPriceHistory, tvQuantityHistory, tvTimeHistory, tvTitleEmptyState);
        }
        // Fails with the resource name of the first absent view, instead of leaving a null field
        // for the screen to trip over later.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
