/*
 * Holds typed references to the conversion history page's views. inflate builds the page from its
 * layout and passes it to bind. bind looks up seven children by id into an array and hands it to
 * the private constructor, which casts each slot to its field type. The id order in bind and the
 * index order in the constructor must match, or a field gets the wrong view or a
 * ClassCastException is thrown.
 */
package app.ui.bindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The US stock conversion history page, under its pull-to-refresh root: the filter button and
 * badge, the filter summary list, and a switcher between the history list and its empty state,
 * with a loading bar.
 */
public final class FragmentTrxConversionStockBinding implements ViewBinding {
    /**
     * The swipe-refresh layout is the root itself rather than a looked-up child, so it is reached
     * only through getRoot.
     */
    @NonNull
    private final CustomSwipeRefreshLayout rootView;
    @NonNull
    public final ImageView ivBadgeFilter;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final RecyclerView rvFilterInfo;
    @NonNull
    public final ViewSwitcher vsHistory;
    @NonNull
    public final RecyclerView rvTrxHistory;
    @NonNull
    public final LinearLayout lyHistoryEmpty;
    @NonNull
    public final ProgressBar pbHistory;

    /**
     * views must hold seven non-null entries in bind's id order; for example, slot 3 is cast to
     * the ViewSwitcher.
     */
    private FragmentTrxConversionStockBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        ivBadgeFilter = (ImageView) views[0];
        ivFilter = (ImageView) views[1];
        rvFilterInfo = (RecyclerView) views[2];
        vsHistory = (ViewSwitcher) views[3];
        rvTrxHistory = (RecyclerView) views[4];
        lyHistoryEmpty = (LinearLayout) views[5];
        pbHistory = (ProgressBar) views[6];
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrxConversionStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrxConversionStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand below, so layout params still come from parent
        // when one is given.
        View view = inflater.inflate(R.layout.fragment_trx_conversion_stock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentTrxConversionStockBinding bind(@NonNull View view) {
        // The index of each id here is the slot the constructor reads; for example, R.id.vsHistory
        // at index 3 becomes vsHistory.
        int[] ids = {
            R.id.ivBadgeFilter, R.id.ivFilter, R.id.rvFilterInfo, R.id.vsHistory,
            R.id.rvTrxHistory, R.id.lyHistoryEmpty, R.id.pbHistory
        };
        // Filled slot by slot; a null never reaches the constructor, because the loop throws
        // first.
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // The cast needs the layout's top view to be a CustomSwipeRefreshLayout; any other root
        // throws ClassCastException, but only after all seven lookups succeed.
        return new FragmentTrxConversionStockBinding((CustomSwipeRefreshLayout) view, views);
    }
}
