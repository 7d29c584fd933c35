/*
 * Binds the recurring investment setup screen. inflate builds fragment_setup_dca. bind finds 26
 * children by id into an array in a fixed order, and the private constructor casts each slot into
 * its fields. Several slots fill two or three fields, so nominalSuggestion, nominalComponent and
 * optionsView are one component, and a choice set through one name is seen through the others. The
 * id array and the slot numbers must stay aligned: a shift casts the wrong view and fails with
 * ClassCastException, or binds a field to the wrong view when the types agree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView;
import id.co.alrozo.core.core_common.shared_component.dca.NominalSuggestionComponent;
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarStepProgress;
import androidx.viewbinding.ViewBinding;

/**
 * The recurring investment (DCA) setup screen: the coin picker, the monthly amount with its
 * suggestions, the source of funds, the frequency list and date, the terms and the next button.
 * SetupDcaFragment names the views by id (etAmount, clSourceOfFunds, ...); the app.dca.setup
 * helpers use descriptive names (amountInput, sourceOfFundsSelector, ...): each such name is the
 * same view.
 */
public final class SetupDcaBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarStepProgress appbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout clAssetCrypto;
    @NonNull
    public final TextView tvCoinName;
    @NonNull
    public final ImageView ivCoinImg;
    @NonNull
    public final LinearLayout emptyCoinLayout;
    @NonNull
    public final LinearLayout coinListLayout;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final LinearLayout llInputAmount;
    @NonNull
    public final FormattedEditText etAmount;
    @NonNull
    public final FormattedEditText amountInput;
    @NonNull
    public final TextView tvMonthlyInvestmentError;
    @NonNull
    public final NominalSuggestionComponent nominalSuggestion;
    @NonNull
    public final NominalSuggestionComponent nominalComponent;
    /**
     * optionsView, nominalComponent and nominalSuggestion are all filled from slot 11.
     */
    @NonNull
    public final NominalSuggestionComponent optionsView;
    @NonNull
    public final ConstraintLayout clSourceOfFunds;
    @NonNull
    public final ConstraintLayout sourceOfFundsSelector;
    @NonNull
    public final LinearLayout llSourceOfFunds;
    @NonNull
    public final LinearLayout sourceOfFundsContainer;
    @NonNull
    public final ImageView ivSourceOfFunds;
    @NonNull
    public final ImageView sourceOfFundsIcon;
    @NonNull
    public final TextView tvBalanceName;
    @NonNull
    public final TextView sourceOfFundsText;
    /**
     * tvSaldo, slot 16, is the only source-of-funds view with no second name.
     */
    @NonNull
    public final TextView tvSaldo;
    @NonNull
    public final ImageView ivSourceOfFundsArrow;
    @NonNull
    public final ImageView sourceOfFundsHint;
    @NonNull
    public final LinearLayout llDcaFrequency;
    @NonNull
    public final LinearLayout frequencyView;
    @NonNull
    public final RecyclerView rvTransactionFrequency;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final DatePickerView datePickerView;
    @NonNull
    public final TextView tvPeriod;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final TextView tvTnc;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button nextButton;

    /**
     * Private: only bind calls it, after checking that each of the 26 slots is non-null, so
     * views[i] is the view found for the i-th id in bind.
     */
    private SetupDcaBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // A cast throws ClassCastException when the layout uses another class for that id. Here
        // appbar must be a CustomToolbarStepProgress and toolbar an androidx Toolbar.
        appbar = (CustomToolbarStepProgress) views[0];
        toolbar = (Toolbar) views[1];
        clAssetCrypto = (ConstraintLayout) views[2];
        tvCoinName = (TextView) views[3];
        ivCoinImg = (ImageView) views[4];
        emptyCoinLayout = (LinearLayout) views[5];
        coinListLayout = (LinearLayout) views[6];
        amountLabel = (TextView) views[7];
        llInputAmount = (LinearLayout) views[8];
        // Java chains assignments right to left: etAmount gets the reference first, then
        // amountInput gets the same one.
        amountInput = etAmount = (FormattedEditText) views[9];
        tvMonthlyInvestmentError = (TextView) views[10];
        // Slot 11 fills three fields holding one component, so a listener set under one name is
        // the listener seen under all three.
        nominalComponent = optionsView = nominalSuggestion = (NominalSuggestionComponent) views[11];
        // Slots 12 to 15 and 17 each fill an id name and a second name. For example,
        // sourceOfFundsSelector and clSourceOfFunds are one ConstraintLayout.
        sourceOfFundsSelector = clSourceOfFunds = (ConstraintLayout) views[12];
        sourceOfFundsContainer = llSourceOfFunds = (LinearLayout) views[13];
        sourceOfFundsIcon = ivSourceOfFunds = (ImageView) views[14];
        sourceOfFundsText = tvBalanceName = (TextView) views[15];
        tvSaldo = (TextView) views[16];
        sourceOfFundsHint = ivSourceOfFundsArrow = (ImageView) views[17];
        frequencyView = llDcaFrequency = (LinearLayout) views[18];
        // Stored as found; the binding sets no adapter or layout manager on it.
        rvTransactionFrequency = (RecyclerView) views[19];
        noteText = tvNote = (TextView) views[20];
        datePickerView = (DatePickerView) views[21];
        tvPeriod = (TextView) views[22];
        cbAgree = (CheckBox) views[23];
        termsText = tvTnc = (TextView) views[24];
        // Slot 25 is the last of the 26 ids. Adding a view means appending its id to the array in
        // bind and adding a views[26] line here.
        nextButton = btnNext = (Button) views[25];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SetupDcaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupDcaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root rather than parent;
        // bind must receive that root.
        View view = inflater.inflate(R.layout.fragment_setup_dca, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static SetupDcaBinding bind(@NonNull View view) {
        // Index order is the contract with the constructor: R.id.appbar is slot 0 and R.id.btnNext
        // slot 25. For example, R.id.nominalSuggestion at index 11 feeds the three
        // NominalSuggestionComponent fields.
        int[] ids = {
            R.id.appbar, R.id.toolbar, R.id.clAssetCrypto, R.id.tvCoinName,
            R.id.ivCoinImg, R.id.emptyCoinLayout, R.id.coinListLayout, R.id.amountLabel,
            R.id.llInputAmount, R.id.etAmount, R.id.tvMonthlyInvestmentError, R.id.nominalSuggestion,
            R.id.clSourceOfFunds, R.id.llSourceOfFunds, R.id.ivSourceOfFunds, R.id.tvBalanceName,
            R.id.tvSaldo, R.id.ivSourceOfFundsArrow, R.id.llDcaFrequency, R.id.rvTransactionFrequency,
            R.id.tvNote, R.id.datePickerView, R.id.tvPeriod, R.id.cbAgree,
            R.id.tvTnc, R.id.btnNext
        };
        // Sized from ids, so the constructor's highest slot, 25, must be ids.length minus one.
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Looks each id up under view; a null result means the id is not found there.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                // The message gives the resource name rather than the number. The partly filled
                // array is discarded and no binding is built.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // Reached only with all 26 slots non-null.
        return new SetupDcaBinding(view, views);
    }
}
