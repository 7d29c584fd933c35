/*
 * Holds the crypto withdrawal form's views, passed in one by one through a single constructor and
 * kept in final fields. addressInput, labelInput and memoInput are second names for etAddress,
 * etLabelAddressCrypto and etMemo, so code that writes through either name changes the same field.
 * The loading state is a nested ShimmerBinding rather than a plain view, and its own views are
 * reached through it. The class implements this package's ViewBinding, which extends the androidx
 * one, so getRoot returns the root ConstraintLayout. WithdrawClickHandler takes the whole binding
 * and passes it on to RecipientTypeListener.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the crypto withdrawal form (activity_coin_wd_step1). CoinWDStep1Activity looks each one up
 * and hands them in; the loading state is its own ShimmerBinding.
 */
public final class WithdrawBinding implements ViewBinding {
    /**
     * Returned by getRoot. The form's other views, the loading binding's views included, are
     * expected under it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clAmount;

    @NonNull
    public final ConstraintLayout clLabel;

    /**
     * Holds the same object as addressInput, so text put in by an address-book result shows here
     * too.
     */
    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etAmount;

    /**
     * Holds the same object as labelInput.
     */
    @NonNull
    public final EditText etLabelAddressCrypto;

    /**
     * Holds the same object as memoInput.
     */
    @NonNull
    public final EditText etMemo;

    /* The address book result fills them under these names (addaddress.ResultDispatcher). */
    @NonNull
    public final EditText addressInput;
    /**
     * Not its own parameter; the constructor sets it from etLabelAddressCrypto.
     */
    @NonNull
    public final EditText labelInput;
    /**
     * Not its own parameter; the constructor sets it from etMemo.
     */
    @NonNull
    public final EditText memoInput;

    @NonNull
    public final EditText etSelectedNetwork;

    @NonNull
    public final ImageView ivCloseLabel;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivOpenListSavedAddress;

    @NonNull
    public final ImageView ivScanQR;

    @NonNull
    public final ImageView ivSelectNetwork;

    @NonNull
    public final LinearLayout lyInputLabelAddressCrypto;

    @NonNull
    public final LinearLayout lyInputMemo;

    /**
     * Held as the nested binding itself, so its shimmer views are reached through it and not as
     * fields of this class.
     */
    @NonNull
    public final ShimmerBinding lyLoadingState;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final LinearLayout lyNetworkAddressCrypto;

    @NonNull
    public final LinearLayout lyWarningMessage;

    @NonNull
    public final LinearLayout lyWithdrawalRules;

    /**
     * An EditText like the address and amount inputs. Its parameter sits between lyWithdrawalRules
     * and tvCoinName, not with the other EditTexts.
     */
    @NonNull
    public final EditText selectMethodWD;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvCurrentBalance;

    @NonNull
    public final TextView tvErrorAmountInput;

    @NonNull
    public final TextView tvLabelInputAddress;

    @NonNull
    public final TextView tvLabelInputMemo;

    @NonNull
    public final TextView tvRecipientAddress;

    @NonNull
    public final TextView tvRecipientLabel;

    @NonNull
    public final TextView tvRecipientName;

    @NonNull
    public final TextView tvSetMaxAmount;

    @NonNull
    public final TextView tvTitleInfoWithdraw;

    @NonNull
    public final TextView tvWithdrawalRules;

    /**
     * Takes 34 parameters for 37 fields, because the three alias fields are set from earlier
     * parameters. Several neighbours share a type (EditText, ImageView, LinearLayout, TextView),
     * so a swap in the caller compiles and wires the wrong view.
     */
    public WithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btnNext, @NonNull ConstraintLayout clAmount, @NonNull ConstraintLayout clLabel, @NonNull EditText etAddress, @NonNull EditText etAmount, @NonNull EditText etLabelAddressCrypto, @NonNull EditText etMemo, @NonNull EditText etSelectedNetwork, @NonNull ImageView ivCloseLabel, @NonNull ImageView ivCoin, @NonNull ImageView ivOpenListSavedAddress, @NonNull ImageView ivScanQR, @NonNull ImageView ivSelectNetwork, @NonNull LinearLayout lyInputLabelAddressCrypto, @NonNull LinearLayout lyInputMemo, @NonNull ShimmerBinding lyLoadingState, @NonNull LinearLayout lyMain, @NonNull LinearLayout lyNetworkAddressCrypto, @NonNull LinearLayout lyWarningMessage, @NonNull LinearLayout lyWithdrawalRules, @NonNull EditText selectMethodWD, @NonNull TextView tvCoinName, @NonNull TextView tvCurrentBalance, @NonNull TextView tvErrorAmountInput, @NonNull TextView tvLabelInputAddress, @NonNull TextView tvLabelInputMemo, @NonNull TextView tvRecipientAddress, @NonNull TextView tvRecipientLabel, @NonNull TextView tvRecipientName, @NonNull TextView tvSetMaxAmount, @NonNull TextView tvTitleInfoWithdraw, @NonNull TextView tvWithdrawalRules) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnNext = btnNext;
        this.clAmount = clAmount;
        this.clLabel = clLabel;
        this.etAddress = etAddress;
        this.etAmount = etAmount;
        this.etLabelAddressCrypto = etLabelAddressCrypto;
        this.etMemo = etMemo;
        // These three lines must come from the same parameters as etAddress, etLabelAddressCrypto
        // and etMemo above; if they were set from other parameters, results filled in under the
        // alias names would land in a different field from the one the form reads.
        this.addressInput = etAddress;
        this.labelInput = etLabelAddressCrypto;
        this.memoInput = etMemo;
        this.etSelectedNetwork = etSelectedNetwork;
        this.ivCloseLabel = ivCloseLabel;
        this.ivCoin = ivCoin;
        this.ivOpenListSavedAddress = ivOpenListSavedAddress;
        this.ivScanQR = ivScanQR;
        this.ivSelectNetwork = ivSelectNetwork;
        this.lyInputLabelAddressCrypto = lyInputLabelAddressCrypto;
        this.lyInputMemo = lyInputMemo;
        // Stores the ShimmerBinding as given. Building it is up to the caller.
        this.lyLoadingState = lyLoadingState;
        this.lyMain = lyMain;
        this.lyNetworkAddressCrypto = lyNetworkAddressCrypto;
        this.lyWarningMessage = lyWarningMessage;
        this.lyWithdrawalRules = lyWithdrawalRules;
        this.selectMethodWD = selectMethodWD;
        this.tvCoinName = tvCoinName;
        this.tvCurrentBalance = tvCurrentBalance;
        this.tvErrorAmountInput = tvErrorAmountInput;
        this.tvLabelInputAddress = tvLabelInputAddress;
        this.tvLabelInputMemo = tvLabelInputMemo;
        this.tvRecipientAddress = tvRecipientAddress;
        this.tvRecipientLabel = tvRecipientLabel;
        this.tvRecipientName = tvRecipientName;
        this.tvSetMaxAmount = tvSetMaxAmount;
        this.tvTitleInfoWithdraw = tvTitleInfoWithdraw;
        this.tvWithdrawalRules = tvWithdrawalRules;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root and does no lookup.
        return rootView;
    }
}
