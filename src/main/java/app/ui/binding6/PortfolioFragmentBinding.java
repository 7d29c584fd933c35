/*
 * Binds the fragment_portfolio layout: inflate creates it, bind resolves seventeen ids into an
 * array, and the private constructor casts each array slot into its field. Some fields are second
 * names for one view, set by chained assignment: touchContainer is the root, swipeRefresh is
 * srlPorto and stocksList is rvStocks. A change made through either name shows through the other.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The US stock portfolio page: balances (USD, IDR and their estimates, with loading shimmers),
 * the deposit / withdraw / conversion shortcuts, the stock list or its empty state, under a
 * pull-to-refresh. The app.portfolio3 helpers call srlPorto swipeRefresh and rvStocks stocksList.
 */
public final class PortfolioFragmentBinding implements ViewBinding {
    /**
     * Same object as touchContainer.
     */
    @NonNull
    private final View rootView;
    /** The root, whose parent is told to stop or resume intercepting touches. */
    @NonNull
    public final View touchContainer;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CustomSwipeRefreshLayout srlPorto;
    /**
     * Not looked up separately; it holds the same layout as srlPorto, from slot 1.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ConstraintLayout clBalanceUsd;
    @NonNull
    public final ConstraintLayout clBalanceIdr;
    @NonNull
    public final TextView tvEstUsd;
    @NonNull
    public final TextView tvEstIdr;
    @NonNull
    public final TextView tvUsdBalance;
    @NonNull
    public final TextView tvIdrBalance;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final ShimmerLayout shimmerLoadingEstAsset;
    @NonNull
    public final ShimmerLayout shimmerLoadingBtcEstimation;
    @NonNull
    public final ImageView ivHistoryTrx;
    @NonNull
    public final LinearLayout llDepoIdr;
    @NonNull
    public final LinearLayout llWdIdr;
    @NonNull
    public final LinearLayout llConvertion;
    @NonNull
    public final RecyclerView rvStocks;
    /**
     * Same RecyclerView as rvStocks, from slot 15.
     */
    @NonNull
    public final RecyclerView stocksList;
    @NonNull
    public final LinearLayout llStocksEmpty;

    /**
     * Reads views strictly by position, so views must follow the order of the ids array in bind;
     * shifting one without the other gives a ClassCastException or a field holding the wrong view.
     */
    private PortfolioFragmentBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = touchContainer = rootView;
        appbar = (AppBarLayout) views[0];
        swipeRefresh = srlPorto = (CustomSwipeRefreshLayout) views[1];
        clBalanceUsd = (ConstraintLayout) views[2];
        clBalanceIdr = (ConstraintLayout) views[3];
        tvEstUsd = (TextView) views[4];
        tvEstIdr = (TextView) views[5];
        tvUsdBalance = (TextView) views[6];
        tvIdrBalance = (TextView) views[7];
        tvInfo = (TextView) views[8];
        shimmerLoadingEstAsset = (ShimmerLayout) views[9];
        shimmerLoadingBtcEstimation = (ShimmerLayout) views[10];
        ivHistoryTrx = (ImageView) views[11];
        llDepoIdr = (LinearLayout) views[12];
        llWdIdr = (LinearLayout) views[13];
        llConvertion = (LinearLayout) views[14];
        stocksList = rvStocks = (RecyclerView) views[15];
        llStocksEmpty = (LinearLayout) views[16];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PortfolioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortfolioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here so that inflate returns the layout's own root
        // rather than the parent, which bind needs; the parent still supplies layout params.
        View view = inflater.inflate(R.layout.fragment_portfolio, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static PortfolioFragmentBinding bind(@NonNull View view) {
        // To add a view, append its id here and put its cast at the same index in the constructor.
        int[] ids = {
            R.id.appbar, R.id.srlPorto, R.id.clBalanceUsd, R.id.clBalanceIdr,
            R.id.tvEstUsd, R.id.tvEstIdr, R.id.tvUsdBalance, R.id.tvIdrBalance,
            R.id.tvInfo, R.id.shimmerLoadingEstAsset, R.id.shimmerLoadingBtcEstimation, R.id.ivHistoryTrx,
            R.id.llDepoIdr, R.id.llWdIdr, R.id.llConvertion, R.id.rvStocks,
            R.id.llStocksEmpty
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                // Views after the missing one are not looked up; for example, without rvStocks the
                // loop stops at index 15 and the message ends with the full resource name of
                // id/rvStocks.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // The given view becomes the binding's root, so bind also works on a layout that was
        // inflated elsewhere.
        return new PortfolioFragmentBinding(view, views);
    }
}
