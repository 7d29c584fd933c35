/*
 * Inflates or binds the pro wallet layout, resolves its twenty-seven views by id and exposes them
 * as typed fields, several under more than one name. bind fills a view array in the order of its
 * id list, and the private constructor reads that array by fixed index. Adding a view therefore
 * means appending its id and reading the matching new index. Alias fields hold the same object as
 * the field they copy. Five names share the coin list, three share the pull-to-refresh, and two
 * each share the search field and the asset value. A listener or adapter set through one name is
 * seen through all of them.
 */
package app.fund.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The pro wallet page (WalletProFragment): the estimated asset value with its loading shimmers,
 * the deposit / withdraw / earn shortcuts, the portfolio block, the coin search and the coin list
 * or its empty state, under a pull-to-refresh. The wallet helpers name the pull-to-refresh
 * swipeRefreshFunds, swipeRefresh and swipeRefreshLayout, the coin list recyclerListCoinToken,
 * listView, walletList and recyclerView, and the search field etSearchCoin and searchInput.
 */
public final class WalletProBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshFunds;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvAssetValue;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final ShimmerLayout shimmerLoadingEstAsset;
    @NonNull
    public final ShimmerLayout shimmerLoadingBtcEstimation;
    @NonNull
    public final ImageView ivHistoryTrx;
    @NonNull
    public final ImageView ivPortfolio;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView ivBadgeFilter;
    @NonNull
    public final View btnDeposit;
    @NonNull
    public final View btnWithdraw;
    @NonNull
    public final View btnEarn;
    @NonNull
    public final View portfolioHeader;
    @NonNull
    public final View portfolioPnl;
    @NonNull
    public final View portfolioChart;
    @NonNull
    public final RecyclerView rvAssetReturn;
    @NonNull
    public final View viewPager;
    @NonNull
    public final TextInputLayout tilSearchCoin;
    @NonNull
    public final EditText etSearchCoin;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView recyclerListCoinToken;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView walletList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final TextView emptyDesc;
    @NonNull
    public final View loadingOverlay;
    /** The coin / token result list (the same view as recyclerListCoinToken). */
    @NonNull
    public final RecyclerView resultList;
    /** The no-result block holding emptyTitle and emptyDesc. */
    @NonNull
    public final View emptyState;
    /** The IDR estimate, with the eye icon as its end drawable (the same view as tvAssetValue). */
    @NonNull
    public final TextView balanceLabel;
    /** The BTC estimate. */
    @NonNull
    public final TextView balanceValue;
    /** Shown while "hide zero balance" or the compact view is on. */
    @NonNull
    public final View filterBar;

    private WalletProBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        appbar = (AppBarLayout) views[0];
        // Casts views[1] once and stores it in three fields. A pull-to-refresh found under
        // swipeRefreshFunds but of another class fails here with a ClassCastException.
        swipeRefreshFunds = swipeRefresh = swipeRefreshLayout = (CustomSwipeRefreshLayout) views[1];
        tvAssetValue = (TextView) views[2];
        tvInfo = (TextView) views[3];
        shimmerLoadingEstAsset = (ShimmerLayout) views[4];
        shimmerLoadingBtcEstimation = (ShimmerLayout) views[5];
        ivHistoryTrx = (ImageView) views[6];
        ivPortfolio = (ImageView) views[7];
        ivFilter = (ImageView) views[8];
        ivBadgeFilter = (ImageView) views[9];
        btnDeposit = views[10];
        btnWithdraw = views[11];
        btnEarn = views[12];
        portfolioHeader = views[13];
        portfolioPnl = views[14];
        portfolioChart = views[15];
        rvAssetReturn = (RecyclerView) views[16];
        // viewPager, like the deposit, withdraw, earn and portfolio views, is kept as a plain
        // View, so no cast constrains its class.
        viewPager = views[17];
        tilSearchCoin = (TextInputLayout) views[18];
        etSearchCoin = searchInput = (EditText) views[19];
        // Five references end up on views[20]: these four here, and resultList below.
        recyclerListCoinToken = listView = walletList = recyclerView = (RecyclerView) views[20];
        emptyTitle = (TextView) views[21];
        emptyDesc = (TextView) views[22];
        loadingOverlay = views[23];
        // These two lines read fields already assigned above, so they must stay after the list and
        // asset-value assignments. Java's definite-assignment rule rejects reading a final field
        // before it is set.
        resultList = recyclerListCoinToken;
        balanceLabel = tvAssetValue;
        // The last three slots come from ids whose names differ from the fields. Index 24 is
        // llEmptyState, read as emptyState, and index 25 is tvBtcEstimation, read as balanceValue.
        emptyState = views[24];
        balanceValue = (TextView) views[25];
        filterBar = views[26];
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view that was given to bind. rootView is private, so callers reach the root
        // through this method.
        return rootView;
    }

    @NonNull
    public static WalletProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when a parent is given. The view is added to parent afterwards
        // only if attachToParent is true, and parent must then be non-null.
        View view = inflater.inflate(R.layout.fragment_wallet_pro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static WalletProBinding bind(@NonNull View view) {
        // There are twenty-seven ids, at indexes 0 to 26. An id inserted in the middle shifts
        // every later index the constructor reads, so new ids must be appended or the constructor
        // renumbered.
        int[] ids = {
            R.id.appbar, R.id.swipeRefreshFunds, R.id.tvAssetValue, R.id.tvInfo,
            R.id.shimmerLoadingEstAsset, R.id.shimmerLoadingBtcEstimation, R.id.ivHistoryTrx, R.id.ivPortfolio,
            R.id.ivFilter, R.id.ivBadgeFilter, R.id.btnDeposit, R.id.btnWithdraw,
            R.id.btnEarn, R.id.portfolioHeader, R.id.portfolioPnl, R.id.portfolioChart,
            R.id.rvAssetReturn, R.id.viewPager, R.id.tilSearchCoin, R.id.etSearchCoin,
            R.id.recyclerListCoinToken, R.id.emptyTitle, R.id.emptyDesc, R.id.loadingOverlay,
            R.id.llEmptyState, R.id.tvBtcEstimation, R.id.filterBar
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // For example, if tvBtcEstimation is missing, indexes 0 to 24 are resolved first and
            // the exception names it; filterBar at index 26 is never looked up.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new WalletProBinding(view, views);
    }
}
