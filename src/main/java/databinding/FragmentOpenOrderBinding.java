/*
 * Binds the open-order screen's layout, rooted in a CustomSwipeRefreshLayout, to five child views
 * found by id. inflate creates the layout and calls bind, which fetches the children in a fixed
 * order, stops at the first null, and only then casts the root and builds the holder, whose fields
 * never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Views of the layout fragment_open_order: the root and the views the screen looks up.
 */
public final class FragmentOpenOrderBinding implements ViewBinding {
    /**
     * No public field names the swipe-refresh container; callers reach it through getRoot, already
     * typed as CustomSwipeRefreshLayout so no cast is needed.
     */
    @NonNull
    private final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout lyOpenOrderEmpty;

    @NonNull
    public final ProgressBar pbLoadMore;

    @NonNull
    public final ProgressBar pbOpenOrder;

    @NonNull
    public final RecyclerView rvOpenOrder;

    /**
     * A ViewSwitcher shows one child at a time; this class never changes which one, so that is
     * left to the caller.
     */
    @NonNull
    public final ViewSwitcher vsOpenOrder;

    public FragmentOpenOrderBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull LinearLayout lyOpenOrderEmpty, @NonNull ProgressBar pbLoadMore, @NonNull ProgressBar pbOpenOrder, @NonNull RecyclerView rvOpenOrder, @NonNull ViewSwitcher vsOpenOrder) {
        this.rootView = rootView;
        this.lyOpenOrderEmpty = lyOpenOrderEmpty;
        this.pbLoadMore = pbLoadMore;
        this.pbOpenOrder = pbOpenOrder;
        this.rvOpenOrder = rvOpenOrder;
        this.vsOpenOrder = vsOpenOrder;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpenOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, without layout params derived
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpenOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_open_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentOpenOrderBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before each lookup, so whenever the throw runs it holds a
        // real id from R, the one whose lookup failed.
        int id = 0;
        missingId: {
            id = R.id.lyOpenOrderEmpty;
            LinearLayout lyOpenOrderEmpty = ViewFinder.findView(id, rootView);
            if (lyOpenOrderEmpty == null) {
                break missingId;
            }
            id = R.id.pbLoadMore;
            ProgressBar pbLoadMore = ViewFinder.findView(id, rootView);
            if (pbLoadMore == null) {
                break missingId;
            }
            id = R.id.pbOpenOrder;
            ProgressBar pbOpenOrder = ViewFinder.findView(id, rootView);
            if (pbOpenOrder == null) {
                break missingId;
            }
            id = R.id.rvOpenOrder;
            RecyclerView rvOpenOrder = ViewFinder.findView(id, rootView);
            if (rvOpenOrder == null) {
                break missingId;
            }
            id = R.id.vsOpenOrder;
            ViewSwitcher vsOpenOrder = ViewFinder.findView(id, rootView);
            if (vsOpenOrder == null) {
                break missingId;
            }
            // The cast is deferred until every child is found, so a missing child is reported with
            // its name before a wrong root type could surface.
            return new FragmentOpenOrderBinding((CustomSwipeRefreshLayout) rootView, lyOpenOrderEmpty, pbLoadMore, pbOpenOrder, rvOpenOrder, vsOpenOrder);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
