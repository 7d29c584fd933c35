/*
 * Binds the US stock detail layout. bind resolves every required view by id through find, and the
 * constructor splits them between two places: the MarketDetailBinding base receives the root, the
 * scroll view and the four price views, and this class keeps its own public fields. No instance is
 * built unless all forty lookups succeed, so each field of a binding is non-null. The two inflate
 * overloads differ only in whether a parent is given. Both inflate without attaching and then
 * delegate to bind, so bind is the single place that checks the layout.
 */
package id.co.alrozo.market_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.marketdetail.binding.MarketDetailBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.stockkycbox.USStockKYCBoxComponent;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.lib.lib_chart.chart.ChartView;

/**
 * Views of the US stock detail screen (activity_market_detail_stock): toolbar, the price section
 * and the title bar's price (from {@link MarketDetailBinding}, which the price and scroll listeners
 * read), the chart, the stock's figures and description, the KYC box and the buy / sell buttons.
 * Three views are reachable under a second name because the screen's observers name them so:
 * kycStateBox, swipeRefresh and the base's scrollView are kycBoxDetail, swipeRefreshStockDetail
 * and nsvMarketDetailStock.
 */
public final class ActivityMarketDetailStockBinding extends MarketDetailBinding {
    @NonNull
    public final CustomToolbarTextAlign appBarMarketDetail;
    @NonNull
    public final ChartView cvChart;
    @NonNull
    public final USStockKYCBoxComponent kycBoxDetail;
    /**
     * The same object the constructor also passes to the base as its scroll view, so the base's
     * listeners and any code using this field act on one view.
     */
    @NonNull
    public final NestedScrollView nsvMarketDetailStock;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshStockDetail;
    /**
     * Typed as plain View, like the layout containers below, so only View methods such as
     * visibility and click listeners reach it without a cast.
     */
    @NonNull
    public final View clWebLink;
    @NonNull
    public final Button btnBuyStock;
    @NonNull
    public final Button btnSellStock;
    @NonNull
    public final ImageView ivTransactionHistory;
    @NonNull
    public final TextView btnSeeMore;
    /**
     * Typed as View, so whatever class the layout uses at these ids, callers can only toggle or
     * listen on them as plain views. A class change in the layout needs no change here.
     */
    @NonNull
    public final View actionContainer;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View emptyStateLayout;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View maintenanceLayout;
    @NonNull
    public final View primaryActionLayout;
    @NonNull
    public final View secondaryActionLayout;
    @NonNull
    public final ImageView ivEstReturnPercentage;
    @NonNull
    public final ImageView ivStockIcon;
    @NonNull
    public final TextView tvChangePercentageDetail;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvDescriptionTitle;
    @NonNull
    public final TextView tvEarningPerShare;
    @NonNull
    public final TextView tvEstReturnCurrency;
    @NonNull
    public final TextView tvEstReturnPercentage;
    @NonNull
    public final TextView tvMarketCap;
    @NonNull
    public final TextView tvOneYearHighest;
    @NonNull
    public final TextView tvOneYearLowest;
    @NonNull
    public final TextView tvPortfolioTitle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceTitle;
    @NonNull
    public final TextView tvServiceLicense;
    @NonNull
    public final TextView tvSymbol;
    /**
     * The same object as kycBoxDetail, not a second view: showing or hiding it through either name
     * changes the one box.
     */
    @NonNull
    public final USStockKYCBoxComponent kycStateBox;
    /**
     * The same layout as swipeRefreshStockDetail, so stopping the refresh indicator through either
     * name stops the one indicator.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvOwnedShares;
    @NonNull
    public final TextView tvStockNominal;
    @NonNull
    public final TextView tvStatisticsTitle;

    /**
     * Private: every instance comes from bind, which has resolved all forty views before this
     * runs.
     */
    private ActivityMarketDetailStockBinding(@NonNull View rootView, @NonNull View priceSection, @NonNull TextView tvPriceDetail, @NonNull View stockTitle, @NonNull TextView tvStockTitlePrice, @NonNull CustomToolbarTextAlign appBarMarketDetail, @NonNull ChartView cvChart, @NonNull USStockKYCBoxComponent kycBoxDetail, @NonNull NestedScrollView nsvMarketDetailStock, @NonNull CustomSwipeRefreshLayout swipeRefreshStockDetail, @NonNull View clWebLink, @NonNull Button btnBuyStock, @NonNull Button btnSellStock, @NonNull ImageView ivTransactionHistory, @NonNull TextView btnSeeMore, @NonNull View actionContainer, @NonNull View contentLayout, @NonNull View emptyStateLayout, @NonNull View footerLayout, @NonNull View maintenanceLayout, @NonNull View primaryActionLayout, @NonNull View secondaryActionLayout, @NonNull ImageView ivEstReturnPercentage, @NonNull ImageView ivStockIcon, @NonNull TextView tvChangePercentageDetail, @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle, @NonNull TextView tvEarningPerShare, @NonNull TextView tvEstReturnCurrency, @NonNull TextView tvEstReturnPercentage, @NonNull TextView tvMarketCap, @NonNull TextView tvOneYearHighest, @NonNull TextView tvOneYearLowest, @NonNull TextView tvPortfolioTitle, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle, @NonNull TextView tvServiceLicense, @NonNull TextView tvSymbol, @NonNull TextView tvOwnedShares, @NonNull TextView tvStockNominal, @NonNull TextView tvStatisticsTitle) {
        // super must run first, so the base gets the root, the scroll view and the price views
        // before any field here is set. nsvMarketDetailStock is passed here and is also stored in
        // its own field below.
        super(rootView, nsvMarketDetailStock, priceSection, tvPriceDetail, stockTitle, tvStockTitlePrice);
        this.appBarMarketDetail = appBarMarketDetail;
        this.cvChart = cvChart;
        this.kycBoxDetail = kycBoxDetail;
        this.nsvMarketDetailStock = nsvMarketDetailStock;
        this.swipeRefreshStockDetail = swipeRefreshStockDetail;
        this.clWebLink = clWebLink;
        this.btnBuyStock = btnBuyStock;
        this.btnSellStock = btnSellStock;
        this.ivTransactionHistory = ivTransactionHistory;
        this.btnSeeMore = btnSeeMore;
        this.actionContainer = actionContainer;
        this.contentLayout = contentLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.footerLayout = footerLayout;
        this.maintenanceLayout = maintenanceLayout;
        this.primaryActionLayout = primaryActionLayout;
        this.secondaryActionLayout = secondaryActionLayout;
        this.ivEstReturnPercentage = ivEstReturnPercentage;
        this.ivStockIcon = ivStockIcon;
        this.tvChangePercentageDetail = tvChangePercentageDetail;
        this.tvDescription = tvDescription;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvEarningPerShare = tvEarningPerShare;
        this.tvEstReturnCurrency = tvEstReturnCurrency;
        this.tvEstReturnPercentage = tvEstReturnPercentage;
        this.tvMarketCap = tvMarketCap;
        this.tvOneYearHighest = tvOneYearHighest;
        this.tvOneYearLowest = tvOneYearLowest;
        this.tvPortfolioTitle = tvPortfolioTitle;
        this.tvPrice = tvPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvServiceLicense = tvServiceLicense;
        this.tvSymbol = tvSymbol;
        // These assign the same parameters as kycBoxDetail and swipeRefreshStockDetail above. No
        // extra lookup is made, and each pair cannot drift apart.
        this.kycStateBox = kycBoxDetail;
        this.swipeRefresh = swipeRefreshStockDetail;
        this.tvOwnedShares = tvOwnedShares;
        this.tvStockNominal = tvStockNominal;
        this.tvStatisticsTitle = tvStatisticsTitle;
    }

    @NonNull
    public static ActivityMarketDetailStockBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root's layout parameters are not resolved against
        // any parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarketDetailStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false: parent, when given, only supplies layout parameters. The optional
        // addView attaches afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_market_detail_stock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind checks the whole layout even when a parent is given. A failure there throws after
        // the view may already have been added to parent.
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityMarketDetailStockBinding bind(@NonNull View view) {
        // The base's four views come first, then this class's fields in declaration order. find
        // throws at the first absent id, so later ids are not looked up and the message names only
        // that one.
        View priceSection = find(view, R.id.priceSection);
        TextView tvPriceDetail = find(view, R.id.tvPriceDetail);
        View stockTitle = find(view, R.id.stockTitle);
        TextView tvStockTitlePrice = find(view, R.id.tvStockTitlePrice);
        CustomToolbarTextAlign appBarMarketDetail = find(view, R.id.appBarMarketDetail);
        ChartView cvChart = find(view, R.id.cvChart);
        USStockKYCBoxComponent kycBoxDetail = find(view, R.id.kycBoxDetail);
        NestedScrollView nsvMarketDetailStock = find(view, R.id.nsvMarketDetailStock);
        CustomSwipeRefreshLayout swipeRefreshStockDetail = find(view, R.id.swipeRefreshStockDetail);
        View clWebLink = find(view, R.id.clWebLink);
        Button btnBuyStock = find(view, R.id.btnBuyStock);
        Button btnSellStock = find(view, R.id.btnSellStock);
        ImageView ivTransactionHistory = find(view, R.id.ivTransactionHistory);
        TextView btnSeeMore = find(view, R.id.btnSeeMore);
        View actionContainer = find(view, R.id.actionContainer);
        View contentLayout = find(view, R.id.contentLayout);
        View emptyStateLayout = find(view, R.id.emptyStateLayout);
        View footerLayout = find(view, R.id.footerLayout);
        View maintenanceLayout = find(view, R.id.maintenanceLayout);
        View primaryActionLayout = find(view, R.id.primaryActionLayout);
        View secondaryActionLayout = find(view, R.id.secondaryActionLayout);
        ImageView ivEstReturnPercentage = find(view, R.id.ivEstReturnPercentage);
        ImageView ivStockIcon = find(view, R.id.ivStockIcon);
        TextView tvChangePercentageDetail = find(view, R.id.tvChangePercentageDetail);
        TextView tvDescription = find(view, R.id.tvDescription);
        TextView tvDescriptionTitle = find(view, R.id.tvDescriptionTitle);
        TextView tvEarningPerShare = find(view, R.id.tvEarningPerShare);
        TextView tvEstReturnCurrency = find(view, R.id.tvEstReturnCurrency);
        TextView tvEstReturnPercentage = find(view, R.id.tvEstReturnPercentage);
        TextView tvMarketCap = find(view, R.id.tvMarketCap);
        TextView tvOneYearHighest = find(view, R.id.tvOneYearHighest);
        TextView tvOneYearLowest = find(view, R.id.tvOneYearLowest);
        TextView tvPortfolioTitle = find(view, R.id.tvPortfolioTitle);
        TextView tvPrice = find(view, R.id.tvPrice);
        TextView tvPriceTitle = find(view, R.id.tvPriceTitle);
        TextView tvServiceLicense = find(view, R.id.tvServiceLicense);
        TextView tvSymbol = find(view, R.id.tvSymbol);
        TextView tvOwnedShares = find(view, R.id.tvOwnedShares);
        TextView tvStockNominal = find(view, R.id.tvStockNominal);
        TextView tvStatisticsTitle = find(view, R.id.tvStatisticsTitle);
        // Argument order must match the constructor's parameter list exactly. Most parameters
        // share the types View, TextView or ImageView, so swapping two of one type still compiles
        // and silently binds the wrong view.
        return new ActivityMarketDetailStockBinding(view, priceSection, tvPriceDetail, stockTitle, tvStockTitlePrice, appBarMarketDetail, cvChart, kycBoxDetail, nsvMarketDetailStock, swipeRefreshStockDetail, clWebLink, btnBuyStock, btnSellStock, ivTransactionHistory, btnSeeMore, actionContainer, contentLayout, emptyStateLayout, footerLayout, maintenanceLayout, primaryActionLayout, secondaryActionLayout, ivEstReturnPercentage, ivStockIcon, tvChangePercentageDetail, tvDescription, tvDescriptionTitle, tvEarningPerShare, tvEstReturnCurrency, tvEstReturnPercentage, tvMarketCap, tvOneYearHighest, tvOneYearLowest, tvPortfolioTitle, tvPrice, tvPriceTitle, tvServiceLicense, tvSymbol, tvOwnedShares, tvStockNominal, tvStatisticsTitle);
    }

    /**
     * Generic over the view type, so each call site in bind gets its declared class without a
     * written cast. Because of erasure, the class check happens at the assignment in bind. A view
     * of the wrong class at a present id throws ClassCastException there, while an absent id
     * throws the NullPointerException below.
     */
    @NonNull
    private static <T extends View> T find(@NonNull View view, int id) {
        // A null result is what marks the view as missing.
        T found = ViewFinder.findChildViewById(id, view);
        if (found == null) {
            // getResourceName puts the id's resource name in the message rather than its raw
            // integer value.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
