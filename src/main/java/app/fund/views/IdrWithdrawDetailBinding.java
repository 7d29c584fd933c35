/*
 * Groups the views of the IDR withdrawal detail screen, all passed ready-made to the constructor,
 * and exposes the scrolling root through getRoot. Besides one field per constructor argument,
 * three extra fields reuse views the class already holds: the status row, the copy-id text and the
 * help text. The loading placeholder is held as its own nested binding, lyLoadingState, rather
 * than as a view, so its parts are reached through that binding.
 */
package app.fund.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import app.binding3.ShimmerTwinBinding;

/**
 * Views of the IDR withdrawal detail screen (pro), as IdrWithdrawDetailTrxProFragment looks them up.
 */
public final class IdrWithdrawDetailBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnResendEmail;

    @NonNull
    public final LinearLayout llAdminFee;

    @NonNull
    public final LinearLayout llSmsFee;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final ShimmerTwinBinding lyLoadingState;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final TextView tvAdminFee;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCopyTrxID;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvHelpCenter;

    @NonNull
    public final TextView tvSmsFee;

    @NonNull
    public final TextView tvStatusWithdraw;

    @NonNull
    public final TextView tvTitleCoin;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTransactionIDValue;

    @NonNull
    public final TextView tvValueIdr;

    @NonNull
    public final TextView tvWithdrawToValue;

    /**
     * The three tap targets under the names the view binder wires them by: the status row (its
     * tap opens the withdraw-status info sheet), the copy-transaction-id text and the help-center
     * text.
     */
    @NonNull
    public final View btnBack;

    @NonNull
    public final View btnDetail;

    @NonNull
    public final View btnMain;

    /**
     * Stores each argument as given without checking it. The three alias fields are then filled
     * from the arguments, so whatever is passed as llStatus, tvCopyTrxID or tvHelpCenter is
     * exactly what btnBack, btnDetail and btnMain point to.
     */
    public IdrWithdrawDetailBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnResendEmail, @NonNull LinearLayout llAdminFee, @NonNull LinearLayout llSmsFee, @NonNull LinearLayout llStatus, @NonNull ShimmerTwinBinding lyLoadingState, @NonNull LinearLayout lyMain, @NonNull TextView tvAdminFee, @NonNull TextView tvCoinName, @NonNull TextView tvCopyTrxID, @NonNull TextView tvDatetime, @NonNull TextView tvHelpCenter, @NonNull TextView tvSmsFee, @NonNull TextView tvStatusWithdraw, @NonNull TextView tvTitleCoin, @NonNull TextView tvTotalAmount, @NonNull TextView tvTransactionIDValue, @NonNull TextView tvValueIdr, @NonNull TextView tvWithdrawToValue) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnResendEmail = btnResendEmail;
        this.llAdminFee = llAdminFee;
        this.llSmsFee = llSmsFee;
        this.llStatus = llStatus;
        this.lyLoadingState = lyLoadingState;
        this.lyMain = lyMain;
        this.tvAdminFee = tvAdminFee;
        this.tvCoinName = tvCoinName;
        this.tvCopyTrxID = tvCopyTrxID;
        this.tvDatetime = tvDatetime;
        this.tvHelpCenter = tvHelpCenter;
        this.tvSmsFee = tvSmsFee;
        this.tvStatusWithdraw = tvStatusWithdraw;
        this.tvTitleCoin = tvTitleCoin;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTransactionIDValue = tvTransactionIDValue;
        this.tvValueIdr = tvValueIdr;
        this.tvWithdrawToValue = tvWithdrawToValue;
        // These are plain reference copies. A listener or visibility change made through btnBack
        // acts on the status row itself, btnDetail on the copy-id text and btnMain on the help
        // text, so hiding a view under one name hides it under the other as well.
        this.btnBack = llStatus;
        this.btnDetail = tvCopyTrxID;
        this.btnMain = tvHelpCenter;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ScrollView given as rootView, the outermost view of the screen.
        return rootView;
    }
}
