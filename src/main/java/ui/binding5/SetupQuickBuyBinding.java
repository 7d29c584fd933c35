/*
 * Collects the views of the quick-buy setup screen: the amount inputs and their error texts, the
 * payment method row, the FAQ accordion, the pending-payment counter and the header's view stub.
 * The constructor fills every field once from views the caller found, and nothing is looked up
 * here. Seven extra fields re-expose the amount inputs, their containers, their error texts and
 * the buy button under the names the amount listeners read. These point at the same objects, so a
 * change made through either name lands on one widget.
 */
package ui.binding5;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import id.co.alrozo.core.core_common.shared_component.accordions.CustomAccordion;
import id.co.alrozo.core.core_common.shared_component.cardguide.CardGuideComponent;
import id.co.alrozo.core.core_common.shared_component.dca.NominalSuggestionComponent;
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText;
import id.co.alrozo.core.core_common.shared_component.step_guide.ZalviRaComponent;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout that the screen looks up by id and hands in (see SetupQuickBuyFragment.kt).
 */
public final class SetupQuickBuyBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CustomAccordion accordionFaq;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final CardGuideComponent cardGuide;

    @NonNull
    public final ConstraintLayout clPaymentMethod;

    @NonNull
    public final ConstraintLayout clQuickBuy;

    @NonNull
    public final CardView cvIcon;

    /**
     * Shared with assetAmountInput.
     */
    @NonNull
    public final FormattedEditText etAssetAmount;

    /**
     * Shared with purchaseAmountInput.
     */
    @NonNull
    public final FormattedEditText etPurchaseAmount;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivAsset;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDepositPending;

    @NonNull
    public final ImageView ivHistoryQuickBuy;

    @NonNull
    public final ImageView ivPaymentMethod;

    /**
     * Container of the purchase amount, reached also as purchaseAmountLayout; the asset amount's
     * container is llInputAssetAmount.
     */
    @NonNull
    public final LinearLayout llInputAmount;

    @NonNull
    public final LinearLayout llInputAssetAmount;

    @NonNull
    public final LinearLayout llWaitingPayment;

    @NonNull
    public final NominalSuggestionComponent nominalSuggestion;

    @NonNull
    public final ShimmerLayout shimmerLastPrice;

    @NonNull
    public final ZalviRaComponent zalviRa;

    @NonNull
    public final TextView tvAsset;

    @NonNull
    public final TextView tvCoinLastPrice;

    @NonNull
    public final TextView tvCountWaitingForPayment;

    @NonNull
    public final TextView tvFaqTitle;

    @NonNull
    public final TextView tvIdr;

    @NonNull
    public final TextView tvLearnMoreFaq;

    @NonNull
    public final TextView tvMaintenance;

    @NonNull
    public final TextView tvPaymentName;

    @NonNull
    public final TextView tvPaymentType;

    /**
     * Reached also as assetAmountError; the purchase side's error text is tvQuickBuyIdrError.
     */
    @NonNull
    public final TextView tvQuickBuyAssetError;

    @NonNull
    public final TextView tvQuickBuyIdrError;

    @NonNull
    public final TextView tvSelectPaymentMethod;

    @NonNull
    public final TextView tvTitleAsset;

    /**
     * A ViewStub, not the header itself. The header views exist only after the stub is inflated.
     * Inflating removes the stub from its parent, so this field then refers to a detached stub,
     * and a second inflate through it fails.
     */
    @NonNull
    public final ViewStub vsQuickBuyWelcomeBinding;

    /** The quick-buy amount listeners' names for the same views. */
    @NonNull
    public final FormattedEditText assetAmountInput;

    @NonNull
    public final FormattedEditText purchaseAmountInput;

    @NonNull
    public final LinearLayout assetAmountLayout;

    @NonNull
    public final LinearLayout purchaseAmountLayout;

    @NonNull
    public final TextView assetAmountError;

    @NonNull
    public final TextView purchaseAmountError;

    @NonNull
    public final Button buyButton;

    /**
     * Takes thirty-five views in field order, and the aliases are not parameters. Many parameters
     * share a type (two FormattedEditText, six ImageView, thirteen TextView), so swapping two of
     * the same type compiles and silently rebinds views.
     */
    public SetupQuickBuyBinding(@NonNull CoordinatorLayout rootView, @NonNull CustomAccordion accordionFaq, @NonNull Button btnBuy, @NonNull CardGuideComponent cardGuide, @NonNull ConstraintLayout clPaymentMethod, @NonNull ConstraintLayout clQuickBuy, @NonNull CardView cvIcon, @NonNull FormattedEditText etAssetAmount, @NonNull FormattedEditText etPurchaseAmount, @NonNull ImageView ivArrow, @NonNull ImageView ivAsset, @NonNull ImageView ivBack, @NonNull ImageView ivDepositPending, @NonNull ImageView ivHistoryQuickBuy, @NonNull ImageView ivPaymentMethod, @NonNull LinearLayout llInputAmount, @NonNull LinearLayout llInputAssetAmount, @NonNull LinearLayout llWaitingPayment, @NonNull NominalSuggestionComponent nominalSuggestion, @NonNull ShimmerLayout shimmerLastPrice, @NonNull ZalviRaComponent zalviRa, @NonNull TextView tvAsset, @NonNull TextView tvCoinLastPrice, @NonNull TextView tvCountWaitingForPayment, @NonNull TextView tvFaqTitle, @NonNull TextView tvIdr, @NonNull TextView tvLearnMoreFaq, @NonNull TextView tvMaintenance, @NonNull TextView tvPaymentName, @NonNull TextView tvPaymentType, @NonNull TextView tvQuickBuyAssetError, @NonNull TextView tvQuickBuyIdrError, @NonNull TextView tvSelectPaymentMethod, @NonNull TextView tvTitleAsset, @NonNull ViewStub vsQuickBuyWelcomeBinding) {
        this.rootView = rootView;
        this.accordionFaq = accordionFaq;
        this.btnBuy = btnBuy;
        this.cardGuide = cardGuide;
        this.clPaymentMethod = clPaymentMethod;
        this.clQuickBuy = clQuickBuy;
        this.cvIcon = cvIcon;
        this.etAssetAmount = etAssetAmount;
        this.etPurchaseAmount = etPurchaseAmount;
        this.ivArrow = ivArrow;
        this.ivAsset = ivAsset;
        this.ivBack = ivBack;
        this.ivDepositPending = ivDepositPending;
        this.ivHistoryQuickBuy = ivHistoryQuickBuy;
        this.ivPaymentMethod = ivPaymentMethod;
        this.llInputAmount = llInputAmount;
        this.llInputAssetAmount = llInputAssetAmount;
        this.llWaitingPayment = llWaitingPayment;
        this.nominalSuggestion = nominalSuggestion;
        this.shimmerLastPrice = shimmerLastPrice;
        this.zalviRa = zalviRa;
        this.tvAsset = tvAsset;
        this.tvCoinLastPrice = tvCoinLastPrice;
        this.tvCountWaitingForPayment = tvCountWaitingForPayment;
        this.tvFaqTitle = tvFaqTitle;
        this.tvIdr = tvIdr;
        this.tvLearnMoreFaq = tvLearnMoreFaq;
        this.tvMaintenance = tvMaintenance;
        this.tvPaymentName = tvPaymentName;
        this.tvPaymentType = tvPaymentType;
        this.tvQuickBuyAssetError = tvQuickBuyAssetError;
        this.tvQuickBuyIdrError = tvQuickBuyIdrError;
        this.tvSelectPaymentMethod = tvSelectPaymentMethod;
        this.tvTitleAsset = tvTitleAsset;
        // The alias block. Each line copies a reference stored above: assetAmount names go to
        // etAssetAmount, llInputAssetAmount and tvQuickBuyAssetError, and purchaseAmount names go
        // to etPurchaseAmount, llInputAmount and tvQuickBuyIdrError.
        this.assetAmountInput = etAssetAmount;
        this.purchaseAmountInput = etPurchaseAmount;
        this.assetAmountLayout = llInputAssetAmount;
        this.purchaseAmountLayout = llInputAmount;
        this.assetAmountError = tvQuickBuyAssetError;
        this.purchaseAmountError = tvQuickBuyIdrError;
        this.buyButton = btnBuy;
        // Assigned after the aliases; the order has no effect because each final field is set
        // exactly once before the constructor returns.
        this.vsQuickBuyWelcomeBinding = vsQuickBuyWelcomeBinding;
    }

    /**
     * Widens the CoordinatorLayout to View; rootView keeps the exact type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
