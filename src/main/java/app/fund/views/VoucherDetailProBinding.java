/*
 * Holds the voucher transaction detail screen's views, all passed in to the constructor, and
 * returns the scrolling root from getRoot. Two extra fields point at views the class already
 * holds, so the copy-id text and the status text each answer to two names. Work done through
 * either name touches the same view. The loading placeholder is a nested binding of type
 * ShimmerBinding2, and its parts are reached through that binding rather than as a view of this
 * class.
 */
package app.fund.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.binding3.ShimmerBinding2;

/**
 * Views of the voucher transaction detail screen (pro), as VoucherDetailProFragment looks them up.
 */
public final class VoucherDetailProBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout llServiceFeeValue;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final ShimmerBinding2 lyLoadingState;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCopyTrxID;

    @NonNull
    public final TextView tvDateTimeValue;

    @NonNull
    public final TextView tvEmailValue;

    @NonNull
    public final TextView tvHelpCenter;

    @NonNull
    public final TextView tvIdTransactionValue;

    @NonNull
    public final TextView tvLabelTotalGenerateOrRedeem;

    @NonNull
    public final TextView tvServiceFeeValue;

    @NonNull
    public final TextView tvStatusValue;

    @NonNull
    public final TextView tvTotalVoucherOrRedeem;

    @NonNull
    public final TextView tvTotalVoucherValue;

    @NonNull
    public final TextView tvValueIdr;

    @NonNull
    public final TextView tvVoucherCodeValue;

    /** The copy-transaction-id control ({@link #tvCopyTrxID}), under the name the click wiring uses. */
    @NonNull
    public final TextView actionButton;

    /** The status text ({@link #tvStatusValue}), under the name the status styling uses. */
    @NonNull
    public final TextView tvStatus;

    /**
     * Stores every argument unchanged, with no run-time check. The alias fields are filled last
     * from the parameters, so they follow whatever is passed as tvCopyTrxID and tvStatusValue.
     */
    public VoucherDetailProBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llServiceFeeValue, @NonNull LinearLayout llStatus, @NonNull ShimmerBinding2 lyLoadingState, @NonNull LinearLayout lyMain, @NonNull TextView tvCoinName, @NonNull TextView tvCopyTrxID, @NonNull TextView tvDateTimeValue, @NonNull TextView tvEmailValue, @NonNull TextView tvHelpCenter, @NonNull TextView tvIdTransactionValue, @NonNull TextView tvLabelTotalGenerateOrRedeem, @NonNull TextView tvServiceFeeValue, @NonNull TextView tvStatusValue, @NonNull TextView tvTotalVoucherOrRedeem, @NonNull TextView tvTotalVoucherValue, @NonNull TextView tvValueIdr, @NonNull TextView tvVoucherCodeValue) {
        this.rootView = rootView;
        this.llServiceFeeValue = llServiceFeeValue;
        this.llStatus = llStatus;
        this.lyLoadingState = lyLoadingState;
        this.lyMain = lyMain;
        this.tvCoinName = tvCoinName;
        this.tvCopyTrxID = tvCopyTrxID;
        this.tvDateTimeValue = tvDateTimeValue;
        this.tvEmailValue = tvEmailValue;
        this.tvHelpCenter = tvHelpCenter;
        this.tvIdTransactionValue = tvIdTransactionValue;
        this.tvLabelTotalGenerateOrRedeem = tvLabelTotalGenerateOrRedeem;
        this.tvServiceFeeValue = tvServiceFeeValue;
        this.tvStatusValue = tvStatusValue;
        this.tvTotalVoucherOrRedeem = tvTotalVoucherOrRedeem;
        this.tvTotalVoucherValue = tvTotalVoucherValue;
        this.tvValueIdr = tvValueIdr;
        this.tvVoucherCodeValue = tvVoucherCodeValue;
        // These are reference copies, not new views. For example, setting text on tvStatus changes
        // what tvStatusValue shows, because both hold the one TextView; likewise, a click listener
        // on actionButton is the listener of tvCopyTrxID.
        this.actionButton = tvCopyTrxID;
        this.tvStatus = tvStatusValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ScrollView given as rootView.
        return rootView;
    }
}
