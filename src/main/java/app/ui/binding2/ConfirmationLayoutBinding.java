/*
 * Holds the views of the deposit transfer confirmation screen in final fields, so callers reach
 * each child without a lookup. The constructor receives every view already found and only stores
 * it. Three views are each stored under two names that hold the same object, so either name can be
 * used. getRoot returns the ConstraintLayout the constructor received.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount;
import androidx.viewbinding.ViewBinding;

/**
 * The deposit transfer confirmation screen (activity_confirmation_deposit), built by
 * DepositConfirmationActivity.inflateBinding. app.deposit2 calls btPaymentConfirm confirmButton,
 * etSenderName accountNameInput and etAccountNumber accountNumberInput.
 */
public final class ConfirmationLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btPaymentConfirm;
    /**
     * Filled from the same argument as btPaymentConfirm, so a click listener set through either
     * name is on the one button.
     */
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final DepositInfoAccount daPrice;
    @NonNull
    public final EditText etAccountNumber;
    @NonNull
    public final EditText accountNumberInput;
    @NonNull
    public final EditText etSenderName;
    @NonNull
    public final EditText accountNameInput;
    @NonNull
    public final TextView etValueReceipt;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView tvActionHelp;
    @NonNull
    public final TextView tvDepositMethodName;
    @NonNull
    public final TextView tvUploadReceipt;
    @NonNull
    public final TextView tvValueDate;
    @NonNull
    public final TextView tvValueExpired;

    /**
     * No lookup happens here: the caller passes views it has already found. The alias fields take
     * no arguments of their own, so thirteen parameters fill sixteen fields.
     */
    public ConfirmationLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPaymentConfirm, @NonNull DepositInfoAccount daPrice, @NonNull EditText etAccountNumber, @NonNull EditText etSenderName, @NonNull TextView etValueReceipt, @NonNull ImageView ivLogo, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvActionHelp, @NonNull TextView tvDepositMethodName, @NonNull TextView tvUploadReceipt, @NonNull TextView tvValueDate, @NonNull TextView tvValueExpired) {
        this.rootView = rootView;
        // Java chains assignments right to left: confirmButton gets the argument first, then
        // btPaymentConfirm gets the same reference. Each final field is assigned exactly once.
        this.btPaymentConfirm = confirmButton = btPaymentConfirm;
        this.daPrice = daPrice;
        this.etAccountNumber = accountNumberInput = etAccountNumber;
        this.etSenderName = accountNameInput = etSenderName;
        this.etValueReceipt = etValueReceipt;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
        this.tvActionHelp = tvActionHelp;
        this.tvDepositMethodName = tvDepositMethodName;
        this.tvUploadReceipt = tvUploadReceipt;
        this.tvValueDate = tvValueDate;
        this.tvValueExpired = tvValueExpired;
    }

    /**
     * Returns ConstraintLayout, narrower than the View that ViewBinding declares, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
