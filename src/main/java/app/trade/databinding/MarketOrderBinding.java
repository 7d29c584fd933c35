/*
 * Gives the order page's code typed fields for its views; getRoot returns the LinearLayout passed
 * in. Four views are reachable under two names each: btnSubmit and placeOrderButton, edtStockCount
 * and amountInput, rvPercentage and amountSlider, swipeToRefresh and swipeRefreshLayout. The
 * constructor fills each pair from one argument, so both names always point at the same object.
 */
package app.trade.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.trade.ui.component.AssetPercentage;
import id.co.alrozo.usstock.trade.ui.component.TradeEditText;
import androidx.viewbinding.ViewBinding;

/**
 * The US stock market order page (fragment_market_order), built by MarketOrderFragment.createBinding
 * from the views it looks up. app.trade.marketorder also calls edtStockCount amountInput,
 * rvPercentage amountSlider, btnSubmit placeOrderButton and swipeToRefresh swipeRefreshLayout.
 */
public final class MarketOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnSubmit;
    /**
     * This is the very Button in btnSubmit. A listener or enabled state set through either name
     * acts on the one view.
     */
    @NonNull
    public final Button placeOrderButton;
    @NonNull
    public final CustomBox cbRiskWarning;
    @NonNull
    public final TradeEditText edtStockCount;
    /**
     * This is the same TradeEditText as edtStockCount, so text read through either name is
     * identical.
     */
    @NonNull
    public final TradeEditText amountInput;
    @NonNull
    public final ImageView ivStockLogo;
    @NonNull
    public final ImageView ivTooltipBuyingPower;
    @NonNull
    public final AssetPercentage rvPercentage;
    @NonNull
    public final AssetPercentage amountSlider;
    @NonNull
    public final CustomSwipeRefreshLayout swipeToRefresh;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBuyingPower;
    @NonNull
    public final TextView tvStock;
    @NonNull
    public final TextView tvStockName;

    public MarketOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull CustomBox cbRiskWarning, @NonNull TradeEditText edtStockCount, @NonNull ImageView ivStockLogo, @NonNull ImageView ivTooltipBuyingPower, @NonNull AssetPercentage rvPercentage, @NonNull CustomSwipeRefreshLayout swipeToRefresh, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvBuyingPower, @NonNull TextView tvStock, @NonNull TextView tvStockName) {
        this.rootView = rootView;
        // Chained assignment sets placeOrderButton first, then btnSubmit to the same value. A
        // change to one name's assignment must keep its partner in step, or the two names would
        // diverge.
        this.btnSubmit = placeOrderButton = btnSubmit;
        this.cbRiskWarning = cbRiskWarning;
        this.edtStockCount = amountInput = edtStockCount;
        this.ivStockLogo = ivStockLogo;
        this.ivTooltipBuyingPower = ivTooltipBuyingPower;
        this.rvPercentage = amountSlider = rvPercentage;
        // swipeRefreshLayout and swipeToRefresh share this argument, so a refresh listener or
        // spinner state set through either name acts on the one layout.
        this.swipeToRefresh = swipeRefreshLayout = swipeToRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvBuyingPower = tvBuyingPower;
        this.tvStock = tvStock;
        this.tvStockName = tvStockName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
