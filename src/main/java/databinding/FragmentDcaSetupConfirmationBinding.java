/*
 * Binds the fragment_dca_setup_confirmation tree and holds its toolbar, texts, images and confirm
 * button as typed fields. Instances come only from bind, reached directly or through either
 * inflate overload, because the constructor is private. bind looks up sixteen child ids in a fixed
 * order, from appbar to btnNext, and stops at the first one not found. The fee TextView is stored
 * under two names, so work done through llServiceFee lands on the same view as tvServiceFee.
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
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_dca_setup_confirmation (the recurring-buy summary before it is
 * confirmed): the root and the views the screen looks up.
 */
public final class FragmentDcaSetupConfirmationBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind accepts only a LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountFrequency;

    @NonNull
    public final TextView tvInvestAmount;

    @NonNull
    public final TextView tvTransactionFrequency;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvSourceOfFunds;

    @NonNull
    public final TextView tvServiceFee;

    @NonNull
    public final TextView tvLabelTotalInvestment;

    @NonNull
    public final TextView tvTotalInvestmentPerMonth;

    @NonNull
    public final ImageView ivTooltip;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final Button btnNext;

    /** The service fee row the screen makes tappable (its fee info); this layout holds it as the fee text itself. */
    @NonNull
    public final View llServiceFee;

    /**
     * Private, so every instance has passed bind's null checks; it takes no separate argument for
     * llServiceFee and fills that field from tvServiceFee.
     */
    private FragmentDcaSetupConfirmationBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull ImageView ivCoin, @NonNull TextView tvCoinName, @NonNull TextView tvAmount, @NonNull TextView tvAmountFrequency, @NonNull TextView tvInvestAmount, @NonNull TextView tvTransactionFrequency, @NonNull TextView tvStartDate, @NonNull TextView tvPeriod, @NonNull TextView tvSourceOfFunds, @NonNull TextView tvServiceFee, @NonNull TextView tvLabelTotalInvestment, @NonNull TextView tvTotalInvestmentPerMonth, @NonNull ImageView ivTooltip, @NonNull TextView resultText, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ivCoin = ivCoin;
        this.tvCoinName = tvCoinName;
        this.tvAmount = tvAmount;
        this.tvAmountFrequency = tvAmountFrequency;
        this.tvInvestAmount = tvInvestAmount;
        this.tvTransactionFrequency = tvTransactionFrequency;
        this.tvStartDate = tvStartDate;
        this.tvPeriod = tvPeriod;
        this.tvSourceOfFunds = tvSourceOfFunds;
        this.tvServiceFee = tvServiceFee;
        // An alias, not a copy: a click listener set on llServiceFee is set on the same view as
        // tvServiceFee.
        this.llServiceFee = tvServiceFee;
        this.tvLabelTotalInvestment = tvLabelTotalInvestment;
        this.tvTotalInvestmentPerMonth = tvTotalInvestmentPerMonth;
        this.ivTooltip = ivTooltip;
        this.resultText = resultText;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static FragmentDcaSetupConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDcaSetupConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root, which bind needs;
        // addView attaches it afterwards and throws NullPointerException if attachToParent is true
        // with a null parent.
        View root = inflater.inflate(R.layout.fragment_dca_setup_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentDcaSetupConfirmationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the labelled block jumps to the throw, which
        // reads it, so the error names the first absent view in lookup order.
        int id = 0;
        missingId: {
            id = R.id.appbar;
            // First lookup; if the toolbar is absent, nothing else is searched.
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.ivCoin;
            ImageView ivCoin = ViewFinder.findView(id, rootView);
            if (ivCoin == null) {
                break missingId;
            }
            id = R.id.tvCoinName;
            TextView tvCoinName = ViewFinder.findView(id, rootView);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewFinder.findView(id, rootView);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvAmountFrequency;
            TextView tvAmountFrequency = ViewFinder.findView(id, rootView);
            if (tvAmountFrequency == null) {
                break missingId;
            }
            id = R.id.tvInvestAmount;
            TextView tvInvestAmount = ViewFinder.findView(id, rootView);
            if (tvInvestAmount == null) {
                break missingId;
            }
            id = R.id.tvTransactionFrequency;
            TextView tvTransactionFrequency = ViewFinder.findView(id, rootView);
            if (tvTransactionFrequency == null) {
                break missingId;
            }
            id = R.id.tvStartDate;
            TextView tvStartDate = ViewFinder.findView(id, rootView);
            if (tvStartDate == null) {
                break missingId;
            }
            id = R.id.tvPeriod;
            TextView tvPeriod = ViewFinder.findView(id, rootView);
            if (tvPeriod == null) {
                break missingId;
            }
            id = R.id.tvSourceOfFunds;
            TextView tvSourceOfFunds = ViewFinder.findView(id, rootView);
            if (tvSourceOfFunds == null) {
                break missingId;
            }
            // This one lookup also supplies llServiceFee; bind searches for no separate fee-row
            // id.
            id = R.id.tvServiceFee;
            TextView tvServiceFee = ViewFinder.findView(id, rootView);
            if (tvServiceFee == null) {
                break missingId;
            }
            id = R.id.tvLabelTotalInvestment;
            TextView tvLabelTotalInvestment = ViewFinder.findView(id, rootView);
            if (tvLabelTotalInvestment == null) {
                break missingId;
            }
            id = R.id.tvTotalInvestmentPerMonth;
            TextView tvTotalInvestmentPerMonth = ViewFinder.findView(id, rootView);
            if (tvTotalInvestmentPerMonth == null) {
                break missingId;
            }
            // Checked after the total texts; if both ivTooltip and resultText are absent, the
            // error names ivTooltip, since the first failure ends the search.
            id = R.id.ivTooltip;
            ImageView ivTooltip = ViewFinder.findView(id, rootView);
            if (ivTooltip == null) {
                break missingId;
            }
            id = R.id.resultText;
            TextView resultText = ViewFinder.findView(id, rootView);
            if (resultText == null) {
                break missingId;
            }
            // Last lookup; reaching the return means all sixteen views were found.
            id = R.id.btnNext;
            Button btnNext = ViewFinder.findView(id, rootView);
            if (btnNext == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws ClassCastException
            // instead of the missing-view NullPointerException.
            return new FragmentDcaSetupConfirmationBinding((LinearLayout) rootView, appbar, ivCoin, tvCoinName, tvAmount, tvAmountFrequency, tvInvestAmount, tvTransactionFrequency, tvStartDate, tvPeriod, tvSourceOfFunds, tvServiceFee, tvLabelTotalInvestment, tvTotalInvestmentPerMonth, ivTooltip, resultText, btnNext);
        }
        // getResourceName gives the full package:type/entry name, so the message ends in
        // :id/tvPeriod when tvPeriod is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
