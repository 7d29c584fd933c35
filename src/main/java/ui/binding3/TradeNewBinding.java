/*
 * Gathers the views of the buy/sell order entry form into one ViewBinding whose fields are set
 * once in the constructor and never change. Besides each view's own field, several extra fields
 * point at the very same view objects. Code written against different names therefore shares one
 * set of widgets: setting text, adding a listener or changing visibility through an alias acts on
 * the view behind its original field. The constructor takes only the original views and derives
 * every alias from them, so no caller can make an alias point elsewhere.
 */
package ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import id.co.alrozo.core.core_common.shared_component.trade.PercentageComponent;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the pro trade form (buy/sell order entry). TradeNewComponent looks each one up and hands them in.
 */
public final class TradeNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The form's single button; actionButton, submitButton and btnSubmit all refer to it.
     */
    @NonNull
    public final Button btnBuySell;

    /**
     * Exposed again as gatedContent, typed as a plain View.
     */
    @NonNull
    public final ConstraintLayout clHelper;

    /**
     * Also reached as loadingView.
     */
    @NonNull
    public final ConstraintLayout clLoading;

    @NonNull
    public final ConstraintLayout clMaintenance;

    @NonNull
    public final ConstraintLayout clPrice;

    @NonNull
    public final ConstraintLayout clStopLimitOrder;

    /**
     * Also reached as amountInput, priceField and secondInput.
     */
    @NonNull
    public final EditText etAmount;

    /**
     * Also reached as priceInput, amountField and firstInput.
     */
    @NonNull
    public final EditText etPrice;

    /**
     * Shared by stopLimitInput and etStopPrice.
     */
    @NonNull
    public final EditText etStopLimitOrder;

    /**
     * Shared by totalInput and totalField.
     */
    @NonNull
    public final EditText etTotal;

    @NonNull
    public final Group groupTradeEngine;

    /**
     * Also reached as percentageBar.
     */
    @NonNull
    public final PercentageComponent pSellBuy;

    @NonNull
    public final Spinner snJenis;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceLabel;

    /**
     * Exposed again as gatedFooter, typed as View, so code using that name sees only View methods
     * unless it casts.
     */
    @NonNull
    public final TextView tvFeeDetail;

    @NonNull
    public final TextView tvMaintenanceBody;

    @NonNull
    public final TextView tvMinusAmount;

    @NonNull
    public final TextView tvMinusPrice;

    @NonNull
    public final TextView tvMinusStopLimit;

    @NonNull
    public final TextView tvPlusAmount;

    @NonNull
    public final TextView tvPlusPrice;

    @NonNull
    public final TextView tvPlusStopLimit;

    /** The same views under the names the order form's listeners and binders read them by. */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText priceInput;

    /** The amount, as the total-from-amount step (AmountChangeCoroutine) reads it: its coin amount. */
    @NonNull
    public final EditText priceField;

    @NonNull
    public final EditText amountInput;

    /** The price, which that step reads as rupiah on a rupiah pair. */
    @NonNull
    public final EditText amountField;

    @NonNull
    public final EditText totalInput;

    @NonNull
    public final EditText totalField;

    @NonNull
    public final EditText stopLimitInput;

    @NonNull
    public final EditText etStopPrice;

    @NonNull
    public final PercentageComponent percentageBar;

    @NonNull
    public final ConstraintLayout loadingView;

    /* The pro trade state handler's names: the two inputs that take focus once pair data is in, and the signed-in-only balance area and fee line. */
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final View gatedContent;
    @NonNull
    public final View gatedFooter;

    /**
     * Takes twenty-four views, root included, in field order. Every alias assigned below copies
     * one of these references, so each alias is non-null whenever its source argument is.
     */
    public TradeNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuySell, @NonNull ConstraintLayout clHelper, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clMaintenance, @NonNull ConstraintLayout clPrice, @NonNull ConstraintLayout clStopLimitOrder, @NonNull EditText etAmount, @NonNull EditText etPrice, @NonNull EditText etStopLimitOrder, @NonNull EditText etTotal, @NonNull Group groupTradeEngine, @NonNull PercentageComponent pSellBuy, @NonNull Spinner snJenis, @NonNull TextView tvBalance, @NonNull TextView tvBalanceLabel, @NonNull TextView tvFeeDetail, @NonNull TextView tvMaintenanceBody, @NonNull TextView tvMinusAmount, @NonNull TextView tvMinusPrice, @NonNull TextView tvMinusStopLimit, @NonNull TextView tvPlusAmount, @NonNull TextView tvPlusPrice, @NonNull TextView tvPlusStopLimit) {
        this.rootView = rootView;
        this.btnBuySell = btnBuySell;
        this.clHelper = clHelper;
        this.clLoading = clLoading;
        this.clMaintenance = clMaintenance;
        this.clPrice = clPrice;
        this.clStopLimitOrder = clStopLimitOrder;
        this.etAmount = etAmount;
        this.etPrice = etPrice;
        this.etStopLimitOrder = etStopLimitOrder;
        this.etTotal = etTotal;
        this.groupTradeEngine = groupTradeEngine;
        this.pSellBuy = pSellBuy;
        this.snJenis = snJenis;
        this.tvBalance = tvBalance;
        this.tvBalanceLabel = tvBalanceLabel;
        this.tvFeeDetail = tvFeeDetail;
        this.tvMaintenanceBody = tvMaintenanceBody;
        this.tvMinusAmount = tvMinusAmount;
        this.tvMinusPrice = tvMinusPrice;
        this.tvMinusStopLimit = tvMinusStopLimit;
        this.tvPlusAmount = tvPlusAmount;
        this.tvPlusPrice = tvPlusPrice;
        this.tvPlusStopLimit = tvPlusStopLimit;
        // The alias block starts here. Each line copies a reference already stored above and
        // creates no new view, so a name is pointed at a different view only by changing its line
        // here.
        this.actionButton = btnBuySell;
        this.submitButton = btnBuySell;
        this.btnSubmit = btnBuySell;
        this.priceInput = etPrice;
        this.priceField = etAmount;
        this.amountInput = etAmount;
        this.amountField = etPrice;
        this.totalInput = etTotal;
        this.totalField = etTotal;
        this.stopLimitInput = etStopLimitOrder;
        this.etStopPrice = etStopLimitOrder;
        this.percentageBar = pSellBuy;
        this.loadingView = clLoading;
        this.firstInput = etPrice;
        this.secondInput = etAmount;
        this.gatedContent = clHelper;
        this.gatedFooter = tvFeeDetail;
    }

    /**
     * Returns the root widened to View; callers that need the ConstraintLayout read rootView
     * directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
