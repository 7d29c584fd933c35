/*
 * Binds the no-invoice deposit confirmation form. inflate builds
 * activity_deposit_confirmation_no_invoice. bind finds 21 children by id into an array, and the
 * private constructor casts each slot into its fields. Most slots fill two or three fields that
 * hold one object, so text set through etValueBank is what bankText shows and bankInput reads. The
 * order of the id array and the slot numbers in the constructor must match. The compiler does not
 * check this; a mismatch shows up as a ClassCastException, or as a field bound to the wrong view
 * when the types agree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * The deposit confirmation form without an invoice: date, deposit method, bank, transfer method,
 * amount, sender name and number, the receipt upload, the terms and the confirm button.
 * DepositConfirmationNoInvoiceActivity names the views by id (etValueBank, btPaymentConfirm, ...);
 * app.deposit2 names them by role, for input (bankInput, confirmButton, ...) and for showing a
 * loaded confirmation (bankText, ...): each role name is the same view as its id name.
 */
public final class NoInvoiceLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final EditText etValueDate;
    /**
     * Declared as TextView but holds the EditText from slot 1, the same object as etValueDate.
     * Through this name only TextView methods are visible.
     */
    @NonNull
    public final TextView dateText;
    @NonNull
    public final EditText transferDateInput;
    @NonNull
    public final EditText etValueDeposiMethod;
    @NonNull
    public final TextView depositMethodText;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView bankLabel;
    @NonNull
    public final EditText etValueBank;
    @NonNull
    public final TextView bankText;
    @NonNull
    public final EditText bankInput;
    @NonNull
    public final TextView tvTransferMethod;
    @NonNull
    public final TextView transferMethodLabel;
    @NonNull
    public final EditText etValueTransferMethod;
    @NonNull
    public final TextView transferMethodText;
    @NonNull
    public final FormattedEditText etValueTotalDeposit;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final FormattedEditText amountInput;
    @NonNull
    public final TextView tvSenderName;
    @NonNull
    public final TextView accountNameLabel;
    @NonNull
    public final EditText etValueSenderName;
    @NonNull
    public final TextView accountNameText;
    @NonNull
    public final EditText accountNameInput;
    @NonNull
    public final View vSenderNameDivider;
    @NonNull
    public final View accountNameDivider;
    @NonNull
    public final View vSenderNameSpacer;
    @NonNull
    public final View accountNameSpacer;
    @NonNull
    public final TextView tvSenderNumber;
    @NonNull
    public final TextView accountNumberLabel;
    @NonNull
    public final EditText etValueSenderNumber;
    @NonNull
    public final TextView accountNumberText;
    @NonNull
    public final EditText accountNumberInput;
    @NonNull
    public final EditText etValueNote;
    @NonNull
    public final EditText noteInput;
    @NonNull
    public final TextView tvValueReceipt;
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final TextView tvUploadReceipt;
    @NonNull
    public final TextView proofUploadButton;
    @NonNull
    public final TextView tvMaxFileInfo;
    @NonNull
    public final TextView uploadHint;
    @NonNull
    public final CheckBox cbTerms;
    @NonNull
    public final CheckBox termsCheckBox;
    /**
     * tvActionHelp and toolbar are the only views here stored under a single field name.
     */
    @NonNull
    public final TextView tvActionHelp;
    @NonNull
    public final Button btPaymentConfirm;
    @NonNull
    public final Button confirmButton;

    /**
     * Private, so a binding is built only through bind. bind guarantees that views holds 21
     * non-null entries, with views[i] found from ids[i].
     */
    private NoInvoiceLayoutBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // Slot 0 is R.id.toolbar. Each cast throws ClassCastException if the layout gives that id
        // to a different view class.
        toolbar = (CustomToolbarTextAlign) views[0];
        // Assignments run right to left: etValueDate gets the cast EditText, then
        // transferDateInput and dateText get the same reference.
        dateText = transferDateInput = etValueDate = (EditText) views[1];
        depositMethodText = etValueDeposiMethod = (EditText) views[2];
        bankLabel = tvBank = (TextView) views[3];
        // Slot 4, R.id.etValueBank, fills three fields: bankText, bankInput and etValueBank all
        // refer to one EditText.
        bankText = bankInput = etValueBank = (EditText) views[4];
        transferMethodLabel = tvTransferMethod = (TextView) views[5];
        transferMethodText = etValueTransferMethod = (EditText) views[6];
        // The cast is to FormattedEditText, so R.id.etValueTotalDeposit must be that class in the
        // layout, not a plain EditText.
        amountText = amountInput = etValueTotalDeposit = (FormattedEditText) views[7];
        accountNameLabel = tvSenderName = (TextView) views[8];
        accountNameText = accountNameInput = etValueSenderName = (EditText) views[9];
        // The View cast checks nothing further; divider and spacer only need to be Views.
        accountNameDivider = vSenderNameDivider = (View) views[10];
        accountNameSpacer = vSenderNameSpacer = (View) views[11];
        accountNumberLabel = tvSenderNumber = (TextView) views[12];
        accountNumberText = accountNumberInput = etValueSenderNumber = (EditText) views[13];
        noteInput = etValueNote = (EditText) views[14];
        fileNameText = tvValueReceipt = (TextView) views[15];
        proofUploadButton = tvUploadReceipt = (TextView) views[16];
        uploadHint = tvMaxFileInfo = (TextView) views[17];
        termsCheckBox = cbTerms = (CheckBox) views[18];
        tvActionHelp = (TextView) views[19];
        // Slot 20 is the last of the 21 ids. A new view needs its id appended to the array in bind
        // and a views[21] line here.
        confirmButton = btPaymentConfirm = (Button) views[20];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from,
        // and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root rather than parent; bind
        // needs the root. A given parent still shapes the root's LayoutParams.
        View view = inflater.inflate(R.layout.activity_deposit_confirmation_no_invoice, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static NoInvoiceLayoutBinding bind(@NonNull View view) {
        // Index i is the slot the constructor casts. For example, index 7,
        // R.id.etValueTotalDeposit, becomes the FormattedEditText behind amountText, amountInput
        // and etValueTotalDeposit.
        int[] ids = {
            R.id.toolbar, R.id.etValueDate, R.id.etValueDeposiMethod, R.id.tvBank,
            R.id.etValueBank, R.id.tvTransferMethod, R.id.etValueTransferMethod, R.id.etValueTotalDeposit,
            R.id.tvSenderName, R.id.etValueSenderName, R.id.vSenderNameDivider, R.id.vSenderNameSpacer,
            R.id.tvSenderNumber, R.id.etValueSenderNumber, R.id.etValueNote, R.id.tvValueReceipt,
            R.id.tvUploadReceipt, R.id.tvMaxFileInfo, R.id.cbTerms, R.id.tvActionHelp,
            R.id.btPaymentConfirm
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Searches under the given view; a null result means the id was not found there.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                // getResourceName turns the int id into its readable resource name for the
                // message. The partly filled array is discarded.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // Reached only when all 21 slots are filled, so the constructor's casts never see null.
        return new NoInvoiceLayoutBinding(view, views);
    }
}
