/*
 * Holds the nineteen views of a fee table row: a ConstraintLayout root, seventeen TextViews and a
 * separator. The constructor stores each argument and performs no lookup or null check. getRoot
 * exposes the root as a ConstraintLayout. Each maker and taker value has trading, tax and clearing
 * parts for both buy and sell, so a row carries four totals and twelve parts.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a fee table row with the maker and taker fees of the buy and sell columns, each split
 * into trading, tax and clearing parts (see ZendaTixAdapter.kt, which looks them up and hands
 * them in).
 */
public final class ZendaTixBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four Value fields hold the totals: buy maker, buy taker, sell maker and sell taker.
     */
    @NonNull
    public final TextView tvBuyMakerValue;

    @NonNull
    public final TextView tvBuyTakerValue;

    /**
     * Each part field is named by maker or taker, then trading fee, tax or clearing fee, then Buy
     * or Sell. For example, tvMakerTaxSell is the tax part of the sell maker value.
     */
    @NonNull
    public final TextView tvMakerClearingFeeBuy;

    @NonNull
    public final TextView tvMakerClearingFeeSell;

    @NonNull
    public final TextView tvMakerTaxBuy;

    @NonNull
    public final TextView tvMakerTaxSell;

    @NonNull
    public final TextView tvMakerTradingFeeBuy;

    @NonNull
    public final TextView tvMakerTradingFeeSell;

    @NonNull
    public final TextView tvSellMakerValue;

    @NonNull
    public final TextView tvSellTakerValue;

    @NonNull
    public final TextView tvTakerClearingFeeBuy;

    @NonNull
    public final TextView tvTakerClearingFeeSell;

    @NonNull
    public final TextView tvTakerTaxBuy;

    @NonNull
    public final TextView tvTakerTaxSell;

    @NonNull
    public final TextView tvTakerTradingFeeBuy;

    @NonNull
    public final TextView tvTakerTradingFeeSell;

    /**
     * tvTitle heads the row. vSeparator is a plain View used as the divider.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vSeparator;

    public ZendaTixBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBuyMakerValue, @NonNull TextView tvBuyTakerValue, @NonNull TextView tvMakerClearingFeeBuy, @NonNull TextView tvMakerClearingFeeSell, @NonNull TextView tvMakerTaxBuy, @NonNull TextView tvMakerTaxSell, @NonNull TextView tvMakerTradingFeeBuy, @NonNull TextView tvMakerTradingFeeSell, @NonNull TextView tvSellMakerValue, @NonNull TextView tvSellTakerValue, @NonNull TextView tvTakerClearingFeeBuy, @NonNull TextView tvTakerClearingFeeSell, @NonNull TextView tvTakerTaxBuy, @NonNull TextView tvTakerTaxSell, @NonNull TextView tvTakerTradingFeeBuy, @NonNull TextView tvTakerTradingFeeSell, @NonNull TextView tvTitle, @NonNull View vSeparator) {
        this.rootView = rootView;
        this.tvBuyMakerValue = tvBuyMakerValue;
        this.tvBuyTakerValue = tvBuyTakerValue;
        this.tvMakerClearingFeeBuy = tvMakerClearingFeeBuy;
        this.tvMakerClearingFeeSell = tvMakerClearingFeeSell;
        this.tvMakerTaxBuy = tvMakerTaxBuy;
        this.tvMakerTaxSell = tvMakerTaxSell;
        this.tvMakerTradingFeeBuy = tvMakerTradingFeeBuy;
        this.tvMakerTradingFeeSell = tvMakerTradingFeeSell;
        this.tvSellMakerValue = tvSellMakerValue;
        this.tvSellTakerValue = tvSellTakerValue;
        this.tvTakerClearingFeeBuy = tvTakerClearingFeeBuy;
        this.tvTakerClearingFeeSell = tvTakerClearingFeeSell;
        this.tvTakerTaxBuy = tvTakerTaxBuy;
        this.tvTakerTaxSell = tvTakerTaxSell;
        this.tvTakerTradingFeeBuy = tvTakerTradingFeeBuy;
        this.tvTakerTradingFeeSell = tvTakerTradingFeeSell;
        this.tvTitle = tvTitle;
        this.vSeparator = vSeparator;
    }

    /**
     * Unlike the other bindings here, getRoot returns ConstraintLayout, so callers get the root's
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
