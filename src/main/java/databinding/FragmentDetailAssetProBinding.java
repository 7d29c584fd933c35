/*
 * Gives the pro asset-detail screen typed handles to the views of fragment_detail_asset_pro, built
 * along one of two paths. bind, used by both inflate overloads, looks up each id under the root in
 * a fixed order, stops at the first one not found with a NullPointerException that names it, and
 * hands all views to the full constructor. The shorter public constructor instead takes the views
 * a caller already holds and fetches the rest through required. Either way, the full constructor
 * stores each view once and then points the alias fields at those same objects, so a view reached
 * by two names is one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.warningboxwithwebview.WarningBoxWithWebview;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Views of the layout fragment_detail_asset_pro: the root and the views the screen looks up.
 */
public final class FragmentDetailAssetProBinding implements ViewBinding {
    /**
     * The CoordinatorLayout returned by getRoot; the coordinatorLayout field is set to this same
     * object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Found first by bind; with no appbar in the tree, nothing else is searched.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final WarningBoxWithWebview cbAttention;

    /**
     * Like clTop, collapsingTopWallet, ivStaking, llListHistory, llTabAction, llTotalAsset,
     * tbCollapse, tvLabelStaking, both side separators and both borders, the short constructor
     * fetches this itself with required instead of taking it as an argument.
     */
    @NonNull
    public final ConstraintLayout clTabAction;

    /**
     * Stored three ways: clTop, contentLayout and headerView.
     */
    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clUnrealizedPnl;

    @NonNull
    public final CollapsingToolbarLayout collapsingTopWallet;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivStaking;

    /**
     * A ConstraintLayout despite the ll prefix; bind's lookup must return that type.
     */
    @NonNull
    public final ConstraintLayout llInvestasiEarn;

    @NonNull
    public final LinearLayout llListHistory;

    @NonNull
    public final LinearLayout llTabAction;

    @NonNull
    public final LinearLayout llTotalAsset;

    @NonNull
    public final LinearLayout lyHistoryEmpty;

    @NonNull
    public final ProgressBar pbHistory;

    @NonNull
    public final RecyclerView recyclerViewHistoryTrx;

    /**
     * Stored under three names: this one, refreshLayout and swipeRefresh.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshPullDown;

    @NonNull
    public final ShimmerLayout shimmerLoadingCardView;

    @NonNull
    public final ShimmerLayout shimmerLoadingEarn;

    /**
     * Also reachable as collapsedTitle; the short constructor fetches it with required.
     */
    @NonNull
    public final Toolbar tbCollapse;

    @NonNull
    public final TextView tvAssetBalance;

    @NonNull
    public final TextView tvAssetName;

    @NonNull
    public final TextView tvAssetValue;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvLabelStaking;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvPnl;

    @NonNull
    public final TextView tvUnrealizedLabel;

    @NonNull
    public final TextView tvValueStaking;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final View vSeparatorLeft;

    @NonNull
    public final View vSeparatorRight;

    @NonNull
    public final View vSeparatorUnrealized;

    @NonNull
    public final ViewSwitcher vsHistoryAssetDetailPro;

    /**
     * Guideline is a View subclass, so these are found like any other child; bind looks them up
     * last, left before right.
     */
    @NonNull
    public final Guideline leftBorder;

    @NonNull
    public final Guideline rightBorder;

    /** The root again, under its own name (the screen's build passes it twice). */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /*
     * The same views under the names the page's handlers read them by (milanor.handlers,
     * AppBarOffsetListener, fund.pro.wallet.DeferredViewAction): the pull-to-refresh layout, the
     * card shimmer shown while loading, the history list (the scrolling content), the top block,
     * the header and the collapsed toolbar, the action buttons, the asset texts and the
     * attention (memo) box.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;
    /**
     * A third name for refreshPullDown, alongside refreshLayout; all three fields hold one object,
     * so a change made through any name shows through the others.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    /**
     * Only the card shimmer, shimmerLoadingCardView; the earn shimmer has no alias.
     */
    @NonNull
    public final ShimmerLayout loadingView;
    /**
     * Both contentView and content hold recyclerViewHistoryTrx.
     */
    @NonNull
    public final RecyclerView contentView;
    @NonNull
    public final RecyclerView content;
    /**
     * Set to clTop, the same object as headerView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The deposit, withdraw and trade aliases are TextViews (tvDeposit, tvWithdraw, tvMarket), so
     * callers handle them as text views, not Button widgets.
     */
    @NonNull
    public final TextView depositButton;
    @NonNull
    public final TextView withdrawButton;
    @NonNull
    public final TextView tradeButton;
    @NonNull
    public final TextView assetInfoText;
    /**
     * Holds tvAssetValue; tvAssetBalance has no alias.
     */
    @NonNull
    public final TextView tvTotalBalancePnl;
    @NonNull
    public final TextView pnlValue;
    /**
     * The same WarningBoxWithWebview as cbAttention.
     */
    @NonNull
    public final WarningBoxWithWebview memoLayout;
    @NonNull
    public final ConstraintLayout headerView;
    /**
     * The collapsing toolbar tbCollapse, typed as a Toolbar rather than as a text view.
     */
    @NonNull
    public final Toolbar collapsedTitle;

    /**
     * The screen's own build (CoinAssetDetailProFragment.createBinding): the views it reads, the
     * root twice; the tab row, collapsing bar, staking label, list rows, separators and borders it
     * only checks are found under the root here.
     */
    public FragmentDetailAssetProBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull WarningBoxWithWebview cbAttention, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout clUnrealizedPnl, @NonNull ImageView ivIcon, @NonNull ConstraintLayout llInvestasiEarn, @NonNull LinearLayout lyHistoryEmpty, @NonNull ProgressBar pbHistory, @NonNull RecyclerView recyclerViewHistoryTrx, @NonNull CustomSwipeRefreshLayout refreshPullDown, @NonNull ShimmerLayout shimmerLoadingCardView, @NonNull ShimmerLayout shimmerLoadingEarn, @NonNull TextView tvAssetBalance, @NonNull TextView tvAssetName, @NonNull TextView tvAssetValue, @NonNull TextView tvChange, @NonNull TextView tvDeposit, @NonNull TextView tvMarket, @NonNull TextView tvPnl, @NonNull TextView tvUnrealizedLabel, @NonNull TextView tvValueStaking, @NonNull TextView tvWithdraw, @NonNull View vSeparatorUnrealized, @NonNull ViewSwitcher vsHistoryAssetDetailPro) {
        // Arguments are evaluated left to right before the full constructor runs, so the required
        // calls happen in that order, and the first absent id ends construction with its name in
        // the error. For example, with clTop present but ivStaking absent, the lookups of
        // clTabAction, clTop and collapsingTopWallet succeed and the error names ivStaking. The
        // coordinatorLayout argument is not forwarded; the full constructor sets that field from
        // rootView.
        this(rootView, appbar, cbAttention, required(rootView, R.id.clTabAction), required(rootView, R.id.clTop), clUnrealizedPnl,
                required(rootView, R.id.collapsingTopWallet), ivIcon, required(rootView, R.id.ivStaking), llInvestasiEarn,
                required(rootView, R.id.llListHistory), required(rootView, R.id.llTabAction), required(rootView, R.id.llTotalAsset),
                lyHistoryEmpty, pbHistory, recyclerViewHistoryTrx, refreshPullDown, shimmerLoadingCardView, shimmerLoadingEarn,
                required(rootView, R.id.tbCollapse), tvAssetBalance, tvAssetName, tvAssetValue, tvChange, tvDeposit,
                required(rootView, R.id.tvLabelStaking), tvMarket, tvPnl, tvUnrealizedLabel, tvValueStaking, tvWithdraw,
                required(rootView, R.id.vSeparatorLeft), required(rootView, R.id.vSeparatorRight), vSeparatorUnrealized,
                vsHistoryAssetDetailPro, required(rootView, R.id.leftBorder), required(rootView, R.id.rightBorder));
    }

    /** The view of [id] under the root; a missing one throws, naming its id. */
    @NonNull
    private static <T extends View> T required(@NonNull View rootView, int id) {
        // T is inferred from the parameter each result is passed to, so a view of the wrong type
        // passes here and fails with ClassCastException at the call in the constructor.
        T view = ViewFinder.findView(id, rootView);
        if (view == null) {
            // Same message as bind, so both build paths report an absent view alike.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Stores every view first, then the alias fields, all by reference; no view is looked up or
     * checked here, so callers of this public constructor must pass views from one tree
     * themselves.
     */
    public FragmentDetailAssetProBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull WarningBoxWithWebview cbAttention, @NonNull ConstraintLayout clTabAction, @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clUnrealizedPnl, @NonNull CollapsingToolbarLayout collapsingTopWallet, @NonNull ImageView ivIcon, @NonNull ImageView ivStaking, @NonNull ConstraintLayout llInvestasiEarn, @NonNull LinearLayout llListHistory, @NonNull LinearLayout llTabAction, @NonNull LinearLayout llTotalAsset, @NonNull LinearLayout lyHistoryEmpty, @NonNull ProgressBar pbHistory, @NonNull RecyclerView recyclerViewHistoryTrx, @NonNull CustomSwipeRefreshLayout refreshPullDown, @NonNull ShimmerLayout shimmerLoadingCardView, @NonNull ShimmerLayout shimmerLoadingEarn, @NonNull Toolbar tbCollapse, @NonNull TextView tvAssetBalance, @NonNull TextView tvAssetName, @NonNull TextView tvAssetValue, @NonNull TextView tvChange, @NonNull TextView tvDeposit, @NonNull TextView tvLabelStaking, @NonNull TextView tvMarket, @NonNull TextView tvPnl, @NonNull TextView tvUnrealizedLabel, @NonNull TextView tvValueStaking, @NonNull TextView tvWithdraw, @NonNull View vSeparatorLeft, @NonNull View vSeparatorRight, @NonNull View vSeparatorUnrealized, @NonNull ViewSwitcher vsHistoryAssetDetailPro, @NonNull Guideline leftBorder, @NonNull Guideline rightBorder) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cbAttention = cbAttention;
        this.clTabAction = clTabAction;
        this.clTop = clTop;
        this.clUnrealizedPnl = clUnrealizedPnl;
        this.collapsingTopWallet = collapsingTopWallet;
        this.ivIcon = ivIcon;
        this.ivStaking = ivStaking;
        this.llInvestasiEarn = llInvestasiEarn;
        this.llListHistory = llListHistory;
        this.llTabAction = llTabAction;
        this.llTotalAsset = llTotalAsset;
        this.lyHistoryEmpty = lyHistoryEmpty;
        this.pbHistory = pbHistory;
        this.recyclerViewHistoryTrx = recyclerViewHistoryTrx;
        this.refreshPullDown = refreshPullDown;
        this.shimmerLoadingCardView = shimmerLoadingCardView;
        this.shimmerLoadingEarn = shimmerLoadingEarn;
        this.tbCollapse = tbCollapse;
        this.tvAssetBalance = tvAssetBalance;
        this.tvAssetName = tvAssetName;
        this.tvAssetValue = tvAssetValue;
        this.tvChange = tvChange;
        this.tvDeposit = tvDeposit;
        this.tvLabelStaking = tvLabelStaking;
        this.tvMarket = tvMarket;
        this.tvPnl = tvPnl;
        this.tvUnrealizedLabel = tvUnrealizedLabel;
        this.tvValueStaking = tvValueStaking;
        this.tvWithdraw = tvWithdraw;
        this.vSeparatorLeft = vSeparatorLeft;
        this.vSeparatorRight = vSeparatorRight;
        this.vSeparatorUnrealized = vSeparatorUnrealized;
        this.vsHistoryAssetDetailPro = vsHistoryAssetDetailPro;
        this.leftBorder = leftBorder;
        this.rightBorder = rightBorder;
        // From here on, each field is an extra name for a view already stored above; no new views
        // are made, so, for instance, headerView, contentLayout and clTop are one object.
        this.coordinatorLayout = rootView;
        this.refreshLayout = refreshPullDown;
        this.swipeRefresh = refreshPullDown;
        this.loadingView = shimmerLoadingCardView;
        // contentView and content both take the history list.
        this.contentView = recyclerViewHistoryTrx;
        this.content = recyclerViewHistoryTrx;
        // contentLayout and headerView both take clTop.
        this.contentLayout = clTop;
        this.depositButton = tvDeposit;
        this.withdrawButton = tvWithdraw;
        this.tradeButton = tvMarket;
        // assetInfoText takes the asset name text; tvAssetBalance and tvChange keep only their own
        // names.
        this.assetInfoText = tvAssetName;
        this.tvTotalBalancePnl = tvAssetValue;
        this.pnlValue = tvPnl;
        // memoLayout takes the attention box; collapsedTitle below takes the collapsing toolbar.
        this.memoLayout = cbAttention;
        this.headerView = clTop;
        this.collapsedTitle = tbCollapse;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout root, the same object as coordinatorLayout.
        return rootView;
    }

    @NonNull
    public static FragmentDetailAssetProBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailAssetProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the call yields the layout root, which bind casts; addView
        // then attaches it when asked, and it needs a non-null parent for that.
        View root = inflater.inflate(R.layout.fragment_detail_asset_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentDetailAssetProBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw can name the failing id; bind checks all 36
        // children, whereas the short constructor fetches only 13 of them.
        int id = 0;
        missingId: {
            // Lookup order follows the full constructor's parameter order, so the first absent
            // view in that order is the one reported.
            id = R.id.appbar;
            AppBarLayout appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.cbAttention;
            WarningBoxWithWebview cbAttention = ViewFinder.findView(id, rootView);
            if (cbAttention == null) {
                break missingId;
            }
            id = R.id.clTabAction;
            ConstraintLayout clTabAction = ViewFinder.findView(id, rootView);
            if (clTabAction == null) {
                break missingId;
            }
            id = R.id.clTop;
            ConstraintLayout clTop = ViewFinder.findView(id, rootView);
            if (clTop == null) {
                break missingId;
            }
            id = R.id.clUnrealizedPnl;
            ConstraintLayout clUnrealizedPnl = ViewFinder.findView(id, rootView);
            if (clUnrealizedPnl == null) {
                break missingId;
            }
            id = R.id.collapsingTopWallet;
            CollapsingToolbarLayout collapsingTopWallet = ViewFinder.findView(id, rootView);
            if (collapsingTopWallet == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView ivIcon = ViewFinder.findView(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.ivStaking;
            ImageView ivStaking = ViewFinder.findView(id, rootView);
            if (ivStaking == null) {
                break missingId;
            }
            id = R.id.llInvestasiEarn;
            ConstraintLayout llInvestasiEarn = ViewFinder.findView(id, rootView);
            if (llInvestasiEarn == null) {
                break missingId;
            }
            id = R.id.llListHistory;
            LinearLayout llListHistory = ViewFinder.findView(id, rootView);
            if (llListHistory == null) {
                break missingId;
            }
            id = R.id.llTabAction;
            LinearLayout llTabAction = ViewFinder.findView(id, rootView);
            if (llTabAction == null) {
                break missingId;
            }
            id = R.id.llTotalAsset;
            LinearLayout llTotalAsset = ViewFinder.findView(id, rootView);
            if (llTotalAsset == null) {
                break missingId;
            }
            id = R.id.lyHistoryEmpty;
            LinearLayout lyHistoryEmpty = ViewFinder.findView(id, rootView);
            if (lyHistoryEmpty == null) {
                break missingId;
            }
            id = R.id.pbHistory;
            ProgressBar pbHistory = ViewFinder.findView(id, rootView);
            if (pbHistory == null) {
                break missingId;
            }
            // The history list found here is also stored as contentView and content.
            id = R.id.recyclerViewHistoryTrx;
            RecyclerView recyclerViewHistoryTrx = ViewFinder.findView(id, rootView);
            if (recyclerViewHistoryTrx == null) {
                break missingId;
            }
            id = R.id.refreshPullDown;
            CustomSwipeRefreshLayout refreshPullDown = ViewFinder.findView(id, rootView);
            if (refreshPullDown == null) {
                break missingId;
            }
            id = R.id.shimmerLoadingCardView;
            ShimmerLayout shimmerLoadingCardView = ViewFinder.findView(id, rootView);
            if (shimmerLoadingCardView == null) {
                break missingId;
            }
            id = R.id.shimmerLoadingEarn;
            ShimmerLayout shimmerLoadingEarn = ViewFinder.findView(id, rootView);
            if (shimmerLoadingEarn == null) {
                break missingId;
            }
            // The tbCollapse found here also becomes collapsedTitle.
            id = R.id.tbCollapse;
            Toolbar tbCollapse = ViewFinder.findView(id, rootView);
            if (tbCollapse == null) {
                break missingId;
            }
            id = R.id.tvAssetBalance;
            TextView tvAssetBalance = ViewFinder.findView(id, rootView);
            if (tvAssetBalance == null) {
                break missingId;
            }
            id = R.id.tvAssetName;
            TextView tvAssetName = ViewFinder.findView(id, rootView);
            if (tvAssetName == null) {
                break missingId;
            }
            id = R.id.tvAssetValue;
            TextView tvAssetValue = ViewFinder.findView(id, rootView);
            if (tvAssetValue == null) {
                break missingId;
            }
            id = R.id.tvChange;
            TextView tvChange = ViewFinder.findView(id, rootView);
            if (tvChange == null) {
                break missingId;
            }
            // tvDeposit also becomes depositButton.
            id = R.id.tvDeposit;
            TextView tvDeposit = ViewFinder.findView(id, rootView);
            if (tvDeposit == null) {
                break missingId;
            }
            id = R.id.tvLabelStaking;
            TextView tvLabelStaking = ViewFinder.findView(id, rootView);
            if (tvLabelStaking == null) {
                break missingId;
            }
            // tvMarket also becomes tradeButton.
            id = R.id.tvMarket;
            TextView tvMarket = ViewFinder.findView(id, rootView);
            if (tvMarket == null) {
                break missingId;
            }
            id = R.id.tvPnl;
            TextView tvPnl = ViewFinder.findView(id, rootView);
            if (tvPnl == null) {
                break missingId;
            }
            id = R.id.tvUnrealizedLabel;
            TextView tvUnrealizedLabel = ViewFinder.findView(id, rootView);
            if (tvUnrealizedLabel == null) {
                break missingId;
            }
            id = R.id.tvValueStaking;
            TextView tvValueStaking = ViewFinder.findView(id, rootView);
            if (tvValueStaking == null) {
                break missingId;
            }
            id = R.id.tvWithdraw;
            TextView tvWithdraw = ViewFinder.findView(id, rootView);
            if (tvWithdraw == null) {
                break missingId;
            }
            id = R.id.vSeparatorLeft;
            View vSeparatorLeft = ViewFinder.findView(id, rootView);
            if (vSeparatorLeft == null) {
                break missingId;
            }
            id = R.id.vSeparatorRight;
            View vSeparatorRight = ViewFinder.findView(id, rootView);
            if (vSeparatorRight == null) {
                break missingId;
            }
            // Unlike the left and right separators, this one is an argument of the short
            // constructor rather than being fetched with required.
            id = R.id.vSeparatorUnrealized;
            View vSeparatorUnrealized = ViewFinder.findView(id, rootView);
            if (vSeparatorUnrealized == null) {
                break missingId;
            }
            id = R.id.vsHistoryAssetDetailPro;
            ViewSwitcher vsHistoryAssetDetailPro = ViewFinder.findView(id, rootView);
            if (vsHistoryAssetDetailPro == null) {
                break missingId;
            }
            // Guidelines are checked last, after every other child.
            id = R.id.leftBorder;
            Guideline leftBorder = ViewFinder.findView(id, rootView);
            if (leftBorder == null) {
                break missingId;
            }
            id = R.id.rightBorder;
            Guideline rightBorder = ViewFinder.findView(id, rootView);
            if (rightBorder == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout, or this cast throws ClassCastException before
            // any field is set.
            return new FragmentDetailAssetProBinding((CoordinatorLayout) rootView, appbar, cbAttention, clTabAction, clTop, clUnrealizedPnl, collapsingTopWallet, ivIcon, ivStaking, llInvestasiEarn, llListHistory, llTabAction, llTotalAsset, lyHistoryEmpty, pbHistory, recyclerViewHistoryTrx, refreshPullDown, shimmerLoadingCardView, shimmerLoadingEarn, tbCollapse, tvAssetBalance, tvAssetName, tvAssetValue, tvChange, tvDeposit, tvLabelStaking, tvMarket, tvPnl, tvUnrealizedLabel, tvValueStaking, tvWithdraw, vSeparatorLeft, vSeparatorRight, vSeparatorUnrealized, vsHistoryAssetDetailPro, leftBorder, rightBorder);
        }
        // getResourceName yields the full package:type/entry name; the message ends in
        // :id/leftBorder when that guideline is absent, for example.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
