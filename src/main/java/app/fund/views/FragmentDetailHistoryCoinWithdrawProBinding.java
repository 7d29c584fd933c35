/*
 * Finds and holds the views of the pro coin-withdrawal detail page. inflate builds the layout and
 * hands it to bind. bind first finds the loading block and wraps it in its own
 * ShimmerDetailBinding, then looks up 21 more IDs into an array that the private constructor reads
 * by index into the fields. The ID list and those indexes must match one to one, so adding,
 * removing or moving a view means changing both together.
 */
package app.fund.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding3.ShimmerDetailBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The pro coin-withdrawal detail page (CoinWithdrawDetailTrxProFragment): coin, amount, status,
 * date, receiving address, memo, fees, transaction hash, help link and the cancel / resend
 * buttons, with a loading shimmer (lyLoadingState) shown over the main block (lyMain) while it loads.
 */
public final class FragmentDetailHistoryCoinWithdrawProBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * This is a nested binding over the loading block rather than a plain View, and its views are
     * reached through it.
     */
    @NonNull
    public final ShimmerDetailBinding lyLoadingState;
    @NonNull
    public final View lyMain;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final TextView tvTitleCoin;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final TextView tvValueCoin;
    @NonNull
    public final View llStatus;
    @NonNull
    public final TextView tvStatusWithdraw;
    @NonNull
    public final TextView tvDateTimeValue;
    @NonNull
    public final TextView tvTransactionDetails;
    @NonNull
    public final View lyAddressReceiver;
    @NonNull
    public final TextView tvAddressReceiverValue;
    @NonNull
    public final View llMemo;
    @NonNull
    public final TextView tvMemoValue;
    @NonNull
    public final TextView tvAdminFeeValue;
    @NonNull
    public final TextView tvTotalAmountSent;
    @NonNull
    public final TextView tvTXValue;
    @NonNull
    public final TextView tvCopyTrxID;
    @NonNull
    public final TextView tvHelpCenter;
    @NonNull
    public final View lyButtonConfirmation;
    @NonNull
    public final View btnCancel;
    @NonNull
    public final View btnResend;

    /**
     * views must be bind's array of exactly 21 entries in ID-list order: lyMain at 0, ivCoin at 1,
     * and so on through btnResend at 20. A reordered array could put a view in the wrong field or
     * throw a ClassCastException on one of the casts.
     */
    private FragmentDetailHistoryCoinWithdrawProBinding(@NonNull View rootView, @NonNull ShimmerDetailBinding lyLoadingState, @NonNull View[] views) {
        this.rootView = rootView;
        this.lyLoadingState = lyLoadingState;
        lyMain = views[0];
        ivCoin = (ImageView) views[1];
        tvTitleCoin = (TextView) views[2];
        tvCoinName = (TextView) views[3];
        tvValueCoin = (TextView) views[4];
        llStatus = views[5];
        tvStatusWithdraw = (TextView) views[6];
        tvDateTimeValue = (TextView) views[7];
        tvTransactionDetails = (TextView) views[8];
        lyAddressReceiver = views[9];
        tvAddressReceiverValue = (TextView) views[10];
        llMemo = views[11];
        tvMemoValue = (TextView) views[12];
        tvAdminFeeValue = (TextView) views[13];
        tvTotalAmountSent = (TextView) views[14];
        tvTXValue = (TextView) views[15];
        tvCopyTrxID = (TextView) views[16];
        tvHelpCenter = (TextView) views[17];
        lyButtonConfirmation = views[18];
        btnCancel = views[19];
        btnResend = views[20];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailHistoryCoinWithdrawProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailHistoryCoinWithdrawProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only lends its layout params. The view is added
        // by hand below when attachToParent is set, and bind then runs on it in either case.
        View view = inflater.inflate(R.layout.fragment_detail_history_coin_withdraw_pro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentDetailHistoryCoinWithdrawProBinding bind(@NonNull View view) {
        // The loading block is checked before anything else. When it is absent, the exception
        // names lyLoadingState even if later views are missing too.
        View loading = ViewFinder.findChildViewById(R.id.lyLoadingState, view);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lyLoadingState));
        }
        // These IDs are listed in the constructor's index order. lyLoadingState is not among them
        // because it is bound separately above.
        int[] ids = {
            R.id.lyMain, R.id.ivCoin, R.id.tvTitleCoin, R.id.tvCoinName,
            R.id.tvValueCoin, R.id.llStatus, R.id.tvStatusWithdraw, R.id.tvDateTimeValue,
            R.id.tvTransactionDetails, R.id.lyAddressReceiver, R.id.tvAddressReceiverValue, R.id.llMemo,
            R.id.tvMemoValue, R.id.tvAdminFeeValue, R.id.tvTotalAmountSent, R.id.tvTXValue,
            R.id.tvCopyTrxID, R.id.tvHelpCenter, R.id.lyButtonConfirmation, R.id.btnCancel,
            R.id.btnResend
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            // The loop stops at the first gap. If, say, tvTXValue (index 15) is not found, the
            // message gives its resource name and no binding is returned.
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // ShimmerDetailBinding.bind runs only after every lookup above has passed, and it builds
        // the nested binding from the loading view found first.
        return new FragmentDetailHistoryCoinWithdrawProBinding(view, ShimmerDetailBinding.bind(loading), views);
    }
}
