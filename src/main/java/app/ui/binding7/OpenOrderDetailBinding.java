/*
 * Binds activity_open_order_detail: inflate creates the layout unattached, bind resolves 33 ids in
 * a fixed order, and the private constructor casts each of the 33 array slots into one to three
 * fields. Extra names come from chained assignment, so every alias holds the very same view
 * object, and text, visibility or listeners set through one name apply to all of them. toolbar,
 * svRoot, cbDetailInfo, tvCopyOrderID, tvOrderMethod, tvOrderAmountEstimate,
 * clOrderFilledProgress, tvReceivedAmountLable, ivTradingInfo and tvHelpCenter have only one name.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.util.ViewFinder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * The open order detail screen. OpenOrderDetailActivity names the views by id (tvOrderStatus,
 * btnCancel, lpBar, ...); app.feature.openorder names them by role (statusValue, cancelButton,
 * progressBar, ...): each role name is the same view as its id name.
 */
public final class OpenOrderDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final NestedScrollView svRoot;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView statusValue;
    @NonNull
    public final CustomBox cbDetailInfo;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView orderIdValue;
    /**
     * Third name for slot 6, shared with tvOrderId and orderIdValue.
     */
    @NonNull
    public final TextView transactionIdValue;
    @NonNull
    public final TextView tvCopyOrderID;
    @NonNull
    public final TextView tvOrderMethod;
    @NonNull
    public final TextView tvOrderCreatedDate;
    @NonNull
    public final TextView createdOnValue;
    @NonNull
    public final TextView tvOrderCompletedDateLabel;
    @NonNull
    public final TextView finishedOnLabel;
    @NonNull
    public final TextView tvOrderCompletedDate;
    @NonNull
    public final TextView finishedOnValue;
    @NonNull
    public final TextView tvOrderAmount;
    @NonNull
    public final TextView amountValue;
    /**
     * Shares slot 12 with amountValue and tvOrderAmount, so writing text through two of these
     * names leaves only the later text on screen.
     */
    @NonNull
    public final TextView amountValueSecond;
    @NonNull
    public final TextView tvOrderAmountEstimate;
    @NonNull
    public final TextView tvValueCoin;
    @NonNull
    public final TextView totalValue;
    @NonNull
    public final TextView tvAveragePrice;
    @NonNull
    public final TextView averagePriceValue;
    @NonNull
    public final TextView tvTriggerPriceLabel;
    @NonNull
    public final TextView stopPriceLabel;
    @NonNull
    public final TextView tvTriggerPrice;
    @NonNull
    public final TextView stopPriceValue;
    @NonNull
    public final ConstraintLayout clOrderFilledProgress;
    @NonNull
    public final LinearProgressIndicator lpBar;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final TextView tvOrderFilledPercentage;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView tvOrderFilled;
    @NonNull
    public final TextView filledValue;
    @NonNull
    public final TextView tvRemainingOrderLabel;
    @NonNull
    public final TextView cancelInfoLabel;
    @NonNull
    public final TextView tvRemainingOrder;
    @NonNull
    public final TextView cancelInfoValue;
    @NonNull
    public final TextView tvReceivedAmountHeader;
    /**
     * Bound to slot 24, the received-amount header, not to tvReceivedAmount at slot 26;
     * receivedValue is the role name for that one.
     */
    @NonNull
    public final TextView receivedAmountValue;
    @NonNull
    public final TextView receivedLabel;
    /**
     * Has no role-named alias; slot 25 is assigned only here.
     */
    @NonNull
    public final TextView tvReceivedAmountLable;
    @NonNull
    public final TextView tvReceivedAmount;
    @NonNull
    public final TextView receivedValue;
    @NonNull
    public final TextView tvReceivedAmountEstimate;
    /**
     * Bound to tvReceivedAmountEstimate, slot 27.
     */
    @NonNull
    public final TextView priceValue;
    @NonNull
    public final TextView tvTradingFeeLabel;
    @NonNull
    public final TextView feeLabel;
    @NonNull
    public final ImageView ivTradingInfo;
    @NonNull
    public final TextView tvTradingFee;
    @NonNull
    public final TextView feeValue;
    @NonNull
    public final TextView tvHelpCenter;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button cancelButton;

    /**
     * Reads views strictly by position from the array built in bind; moving an id there without
     * moving its line here gives a ClassCastException or a field bound to the wrong view.
     */
    private OpenOrderDetailBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        toolbar = (CustomToolbarTextAlign) views[0];
        svRoot = (NestedScrollView) views[1];
        coinIcon = ivCoin = (ImageView) views[2];
        titleText = tvCoinName = (TextView) views[3];
        statusValue = tvOrderStatus = (TextView) views[4];
        cbDetailInfo = (CustomBox) views[5];
        orderIdValue = transactionIdValue = tvOrderId = (TextView) views[6];
        tvCopyOrderID = (TextView) views[7];
        tvOrderMethod = (TextView) views[8];
        createdOnValue = tvOrderCreatedDate = (TextView) views[9];
        finishedOnLabel = tvOrderCompletedDateLabel = (TextView) views[10];
        finishedOnValue = tvOrderCompletedDate = (TextView) views[11];
        amountValue = amountValueSecond = tvOrderAmount = (TextView) views[12];
        tvOrderAmountEstimate = (TextView) views[13];
        totalValue = tvValueCoin = (TextView) views[14];
        averagePriceValue = tvAveragePrice = (TextView) views[15];
        stopPriceLabel = tvTriggerPriceLabel = (TextView) views[16];
        stopPriceValue = tvTriggerPrice = (TextView) views[17];
        clOrderFilledProgress = (ConstraintLayout) views[18];
        // progressBar and lpBar are one indicator, so progress set through either name moves the
        // same bar.
        progressBar = lpBar = (LinearProgressIndicator) views[19];
        progressText = tvOrderFilledPercentage = (TextView) views[20];
        filledValue = tvOrderFilled = (TextView) views[21];
        cancelInfoLabel = tvRemainingOrderLabel = (TextView) views[22];
        cancelInfoValue = tvRemainingOrder = (TextView) views[23];
        // Three names for slot 24; receivedLabel and receivedAmountValue both reach the header, so
        // label text and value text set through them overwrite each other.
        receivedAmountValue = receivedLabel = tvReceivedAmountHeader = (TextView) views[24];
        tvReceivedAmountLable = (TextView) views[25];
        receivedValue = tvReceivedAmount = (TextView) views[26];
        priceValue = tvReceivedAmountEstimate = (TextView) views[27];
        feeLabel = tvTradingFeeLabel = (TextView) views[28];
        ivTradingInfo = (ImageView) views[29];
        feeValue = tvTradingFee = (TextView) views[30];
        tvHelpCenter = (TextView) views[31];
        // Slot 32 is the last one and matches btnCancel, the final id in bind.
        cancelButton = btnCancel = (Button) views[32];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that inflate returns the layout root itself, which bind
        // needs, while the parent still shapes the root's layout params.
        View view = inflater.inflate(R.layout.activity_open_order_detail, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static OpenOrderDetailBinding bind(@NonNull View view) {
        // Each id's position is the slot the constructor reads; a new view needs its id appended
        // here and its cast at the same index there.
        int[] ids = {
            R.id.toolbar, R.id.svRoot, R.id.ivCoin, R.id.tvCoinName,
            R.id.tvOrderStatus, R.id.cbDetailInfo, R.id.tvOrderId, R.id.tvCopyOrderID,
            R.id.tvOrderMethod, R.id.tvOrderCreatedDate, R.id.tvOrderCompletedDateLabel, R.id.tvOrderCompletedDate,
            R.id.tvOrderAmount, R.id.tvOrderAmountEstimate, R.id.tvValueCoin, R.id.tvAveragePrice,
            R.id.tvTriggerPriceLabel, R.id.tvTriggerPrice, R.id.clOrderFilledProgress, R.id.lpBar,
            R.id.tvOrderFilledPercentage, R.id.tvOrderFilled, R.id.tvRemainingOrderLabel, R.id.tvRemainingOrder,
            R.id.tvReceivedAmountHeader, R.id.tvReceivedAmountLable, R.id.tvReceivedAmount, R.id.tvReceivedAmountEstimate,
            R.id.tvTradingFeeLabel, R.id.ivTradingInfo, R.id.tvTradingFee, R.id.tvHelpCenter,
            R.id.btnCancel
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                // Stops at the first id not found, so later views are not looked up; for example,
                // a layout without btnCancel fails at index 32 with the full resource name of
                // id/btnCancel in the message.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // The view passed in becomes the root returned by getRoot.
        return new OpenOrderDetailBinding(view, views);
    }
}
