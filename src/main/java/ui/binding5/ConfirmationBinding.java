/*
 * Keeps the quick-buy confirmation screen's views: the coin, amount, payment and fee texts, the
 * agreement check box, the confirm button and the attention block. All views are passed in and
 * stay fixed. Three extra fields re-expose existing views under the names the price-update click
 * handler reads, so that handler and code using the original names act on the same widgets.
 */
package ui.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see ConfirmationQuickBuyFragment.kt).
 */
public final class ConfirmationBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * Also reached as checkBox; both names hold the same object, so they share one checked state.
     */
    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivTooltipReceivedAmount;

    /**
     * Typed ConstraintLayout; priceUpdateView is this same view.
     */
    @NonNull
    public final ConstraintLayout llAttention;

    @NonNull
    public final LinearLayout llServiceFee;

    @NonNull
    public final TextView tvAmount;

    /**
     * Also reached as lastPriceText; text set through either name appears in this one view.
     */
    @NonNull
    public final TextView tvCoinLastPrice;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvDcaInformation;

    @NonNull
    public final TextView tvEstTransactionFee;

    @NonNull
    public final TextView tvPaymentAmount;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvTermAndCondition;

    @NonNull
    public final TextView tvUpdatePrice;

    /** The views the price-update click (quickbuy.ClickListener) reads, under its names. */
    @NonNull
    public final TextView lastPriceText;

    @NonNull
    public final ConstraintLayout priceUpdateView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Takes seventeen views. The three aliases have no parameters of their own and are copied at
     * the end from tvCoinLastPrice, llAttention and cbAgree. Most parameters are TextView and
     * positional, so swapping two of them compiles and shows values in the wrong views.
     */
    public ConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull CheckBox cbAgree, @NonNull ImageView icBack, @NonNull ImageView ivCoin, @NonNull ImageView ivTooltipReceivedAmount, @NonNull ConstraintLayout llAttention, @NonNull LinearLayout llServiceFee, @NonNull TextView tvAmount, @NonNull TextView tvCoinLastPrice, @NonNull TextView tvCoinName, @NonNull TextView tvDcaInformation, @NonNull TextView tvEstTransactionFee, @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentMethod, @NonNull TextView tvTermAndCondition, @NonNull TextView tvUpdatePrice) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbAgree = cbAgree;
        this.icBack = icBack;
        this.ivCoin = ivCoin;
        this.ivTooltipReceivedAmount = ivTooltipReceivedAmount;
        this.llAttention = llAttention;
        this.llServiceFee = llServiceFee;
        this.tvAmount = tvAmount;
        this.tvCoinLastPrice = tvCoinLastPrice;
        this.tvCoinName = tvCoinName;
        this.tvDcaInformation = tvDcaInformation;
        this.tvEstTransactionFee = tvEstTransactionFee;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvTermAndCondition = tvTermAndCondition;
        this.tvUpdatePrice = tvUpdatePrice;
        this.lastPriceText = tvCoinLastPrice;
        this.priceUpdateView = llAttention;
        this.checkBox = cbAgree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
