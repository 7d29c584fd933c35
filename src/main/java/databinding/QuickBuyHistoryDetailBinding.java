/*
 * Holds references to the views of one inflated activity_quick_buy_history_detail tree: a
 * ConstraintLayout root and twenty-five descendants. These include a retry button, a CustomBox, a
 * toolbar, two ImageViews, a LinearLayout and nineteen TextViews. Both inflate overloads build the
 * tree and pass its root to bind. bind searches the twenty-five ids one after another, setting id
 * before each search and leaving at the first null result, so the thrown message names exactly
 * that view. Only a complete set of views reaches the constructor, whose final fields tie the
 * binding to that single tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_quick_buy_history_detail: the root and the views the screen looks up.
 */
public final class QuickBuyHistoryDetailBinding implements ViewBinding {
    /**
     * Private; reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRetry;

    /**
     * Typed CustomBox, so the layout must declare that class at cbDetailInfo or the assignment in
     * bind fails.
     */
    @NonNull
    public final CustomBox cbDetailInfo;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivTransactionInfo;

    /**
     * llLoadingRetry and btnRetry are separate ids, each required by bind.
     */
    @NonNull
    public final LinearLayout llLoadingRetry;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCoinPrice;

    @NonNull
    public final TextView tvCoinPriceEst;

    /**
     * tvCopyTransactionID and tvTransactionId are distinct ids that differ in wording and case;
     * bind requires both.
     */
    @NonNull
    public final TextView tvCopyTransactionID;

    @NonNull
    public final TextView tvHelpCenter;

    @NonNull
    public final TextView tvPaymentAmount;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvPaymentTime;

    @NonNull
    public final TextView tvPurchaseTime;

    @NonNull
    public final TextView tvPurchaseTimeLabel;

    /**
     * tvReceivedAmount, tvReceivedAmountEstimate, tvReceivedAmountHeader and tvReceivedAmountLabel
     * are four separate ids, each checked on its own in bind.
     */
    @NonNull
    public final TextView tvReceivedAmount;

    @NonNull
    public final TextView tvReceivedAmountEstimate;

    @NonNull
    public final TextView tvReceivedAmountHeader;

    @NonNull
    public final TextView tvReceivedAmountLabel;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTransactionFee;

    @NonNull
    public final TextView tvTransactionFeeLabel;

    @NonNull
    public final TextView tvTransactionId;

    @NonNull
    public final TextView tvValueCoin;

    /**
     * Takes the twenty-six views in the order bind passes them and stores them without checks.
     * Swapping two arguments of the same type still compiles, so the argument positions must stay
     * aligned with the parameter list.
     */
    public QuickBuyHistoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry, @NonNull CustomBox cbDetailInfo, @NonNull ImageView ivCoin, @NonNull ImageView ivTransactionInfo, @NonNull LinearLayout llLoadingRetry, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvCoinName, @NonNull TextView tvCoinPrice, @NonNull TextView tvCoinPriceEst, @NonNull TextView tvCopyTransactionID, @NonNull TextView tvHelpCenter, @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentTime, @NonNull TextView tvPurchaseTime, @NonNull TextView tvPurchaseTimeLabel, @NonNull TextView tvReceivedAmount, @NonNull TextView tvReceivedAmountEstimate, @NonNull TextView tvReceivedAmountHeader, @NonNull TextView tvReceivedAmountLabel, @NonNull TextView tvStatus, @NonNull TextView tvTransactionFee, @NonNull TextView tvTransactionFeeLabel, @NonNull TextView tvTransactionId, @NonNull TextView tvValueCoin) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.cbDetailInfo = cbDetailInfo;
        this.ivCoin = ivCoin;
        this.ivTransactionInfo = ivTransactionInfo;
        this.llLoadingRetry = llLoadingRetry;
        this.toolbar = toolbar;
        this.tvCoinName = tvCoinName;
        this.tvCoinPrice = tvCoinPrice;
        this.tvCoinPriceEst = tvCoinPriceEst;
        this.tvCopyTransactionID = tvCopyTransactionID;
        this.tvHelpCenter = tvHelpCenter;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPaymentTime = tvPaymentTime;
        this.tvPurchaseTime = tvPurchaseTime;
        this.tvPurchaseTimeLabel = tvPurchaseTimeLabel;
        this.tvReceivedAmount = tvReceivedAmount;
        this.tvReceivedAmountEstimate = tvReceivedAmountEstimate;
        this.tvReceivedAmountHeader = tvReceivedAmountHeader;
        this.tvReceivedAmountLabel = tvReceivedAmountLabel;
        this.tvStatus = tvStatus;
        this.tvTransactionFee = tvTransactionFee;
        this.tvTransactionFeeLabel = tvTransactionFeeLabel;
        this.tvTransactionId = tvTransactionId;
        this.tvValueCoin = tvValueCoin;
    }

    /**
     * Returns the root as ConstraintLayout instead of the View declared by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickBuyHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickBuyHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the inflated root for bind rather than parent,
        // which only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_quick_buy_history_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // bind runs after the root is added, so a missing view throws with the root already inside
        // parent.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static QuickBuyHistoryDetailBinding bind(@NonNull View rootView) {
        // The first statement of the block replaces this 0 before any break, so the message never
        // names id 0.
        int id = 0;
        // Each break skips the return and reaches the throw with id set to the id of the failed
        // search.
        missingId: {
            id = R.id.btnRetry;
            // Assigning the generic result to a Button means a view of another class at this id
            // throws ClassCastException rather than the missing-view exception.
            Button btnRetry = ViewFinder.findView(id, rootView);
            if (btnRetry == null) {
                break missingId;
            }
            id = R.id.cbDetailInfo;
            CustomBox cbDetailInfo = ViewFinder.findView(id, rootView);
            if (cbDetailInfo == null) {
                break missingId;
            }
            id = R.id.ivCoin;
            ImageView ivCoin = ViewFinder.findView(id, rootView);
            if (ivCoin == null) {
                break missingId;
            }
            id = R.id.ivTransactionInfo;
            ImageView ivTransactionInfo = ViewFinder.findView(id, rootView);
            if (ivTransactionInfo == null) {
                break missingId;
            }
            id = R.id.llLoadingRetry;
            LinearLayout llLoadingRetry = ViewFinder.findView(id, rootView);
            if (llLoadingRetry == null) {
                break missingId;
            }
            // Example: if btnRetry through llLoadingRetry are found and toolbar is not, id is
            // R.id.toolbar at the break and the nineteen TextView ids after it are not searched.
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvCoinName;
            TextView tvCoinName = ViewFinder.findView(id, rootView);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tvCoinPrice;
            TextView tvCoinPrice = ViewFinder.findView(id, rootView);
            if (tvCoinPrice == null) {
                break missingId;
            }
            id = R.id.tvCoinPriceEst;
            TextView tvCoinPriceEst = ViewFinder.findView(id, rootView);
            if (tvCoinPriceEst == null) {
                break missingId;
            }
            // If both tvCopyTransactionID and tvTransactionId are missing, only
            // tvCopyTransactionID is reported, since it is searched first.
            id = R.id.tvCopyTransactionID;
            TextView tvCopyTransactionID = ViewFinder.findView(id, rootView);
            if (tvCopyTransactionID == null) {
                break missingId;
            }
            id = R.id.tvHelpCenter;
            TextView tvHelpCenter = ViewFinder.findView(id, rootView);
            if (tvHelpCenter == null) {
                break missingId;
            }
            id = R.id.tvPaymentAmount;
            TextView tvPaymentAmount = ViewFinder.findView(id, rootView);
            if (tvPaymentAmount == null) {
                break missingId;
            }
            id = R.id.tvPaymentMethod;
            TextView tvPaymentMethod = ViewFinder.findView(id, rootView);
            if (tvPaymentMethod == null) {
                break missingId;
            }
            id = R.id.tvPaymentTime;
            TextView tvPaymentTime = ViewFinder.findView(id, rootView);
            if (tvPaymentTime == null) {
                break missingId;
            }
            id = R.id.tvPurchaseTime;
            TextView tvPurchaseTime = ViewFinder.findView(id, rootView);
            if (tvPurchaseTime == null) {
                break missingId;
            }
            id = R.id.tvPurchaseTimeLabel;
            TextView tvPurchaseTimeLabel = ViewFinder.findView(id, rootView);
            if (tvPurchaseTimeLabel == null) {
                break missingId;
            }
            id = R.id.tvReceivedAmount;
            TextView tvReceivedAmount = ViewFinder.findView(id, rootView);
            if (tvReceivedAmount == null) {
                break missingId;
            }
            // Each of the received-amount TextViews is searched separately, so dropping any one of
            // the four from the layout fails bind.
            id = R.id.tvReceivedAmountEstimate;
            TextView tvReceivedAmountEstimate = ViewFinder.findView(id, rootView);
            if (tvReceivedAmountEstimate == null) {
                break missingId;
            }
            id = R.id.tvReceivedAmountHeader;
            TextView tvReceivedAmountHeader = ViewFinder.findView(id, rootView);
            if (tvReceivedAmountHeader == null) {
                break missingId;
            }
            id = R.id.tvReceivedAmountLabel;
            TextView tvReceivedAmountLabel = ViewFinder.findView(id, rootView);
            if (tvReceivedAmountLabel == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewFinder.findView(id, rootView);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvTransactionFee;
            TextView tvTransactionFee = ViewFinder.findView(id, rootView);
            if (tvTransactionFee == null) {
                break missingId;
            }
            id = R.id.tvTransactionFeeLabel;
            TextView tvTransactionFeeLabel = ViewFinder.findView(id, rootView);
            if (tvTransactionFeeLabel == null) {
                break missingId;
            }
            id = R.id.tvTransactionId;
            TextView tvTransactionId = ViewFinder.findView(id, rootView);
            if (tvTransactionId == null) {
                break missingId;
            }
            // Last search; a missing tvValueCoin is reported only after all twenty-four earlier
            // views were found.
            id = R.id.tvValueCoin;
            TextView tvValueCoin = ViewFinder.findView(id, rootView);
            if (tvValueCoin == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new QuickBuyHistoryDetailBinding((ConstraintLayout) rootView, btnRetry, cbDetailInfo, ivCoin, ivTransactionInfo, llLoadingRetry, toolbar, tvCoinName, tvCoinPrice, tvCoinPriceEst, tvCopyTransactionID, tvHelpCenter, tvPaymentAmount, tvPaymentMethod, tvPaymentTime, tvPurchaseTime, tvPurchaseTimeLabel, tvReceivedAmount, tvReceivedAmountEstimate, tvReceivedAmountHeader, tvReceivedAmountLabel, tvStatus, tvTransactionFee, tvTransactionFeeLabel, tvTransactionId, tvValueCoin);
        }
        // getResourceName renders the failed id in the form package:id/entry. For example, the
        // name ends in :id/tvStatus when tvStatus was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
