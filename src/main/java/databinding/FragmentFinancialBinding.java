/*
 * Gives the financial-details form screen field access to its text inputs, the container around
 * them and the NPWP label. The root NestedScrollView is exposed both through getRoot and as the
 * public scrollView field. inflate builds the tree and hands its root to bind, which looks up each
 * id in order and calls the ten-argument constructor. The eleven-argument constructor exists for
 * code that builds the binding itself, and it funnels into the same one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragment_financial: the root and the views the screen looks up.
 */
public final class FragmentFinancialBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText etAccountHolder;

    @NonNull
    public final EditText etAccountPurpose;

    @NonNull
    public final EditText etNPWP;

    @NonNull
    public final EditText etNPWPType;

    @NonNull
    public final EditText etSourceFund;

    @NonNull
    public final EditText etTradingBudget;

    @NonNull
    public final EditText etYearlyIncome;

    @NonNull
    public final LinearLayout llFinance;

    @NonNull
    public final TextView tvNPWP;

    /** The root again, as the form's scroll view. */
    @NonNull
    public final NestedScrollView scrollView;

    /** The screen's own build (FinancialFragment): the root is passed again as the scroll view. */
    public FragmentFinancialBinding(@NonNull NestedScrollView rootView, @NonNull EditText etAccountHolder, @NonNull EditText etAccountPurpose, @NonNull EditText etNPWP, @NonNull EditText etNPWPType, @NonNull EditText etSourceFund, @NonNull EditText etTradingBudget, @NonNull EditText etYearlyIncome, @NonNull LinearLayout llFinance, @NonNull NestedScrollView scrollView, @NonNull TextView tvNPWP) {
        this(rootView, etAccountHolder, etAccountPurpose, etNPWP, etNPWPType, etSourceFund, etTradingBudget, etYearlyIncome, llFinance, tvNPWP);
    }

    /**
     * Used by bind; all ten values come from the looked-up tree, with the root doubling as
     * scrollView.
     */
    public FragmentFinancialBinding(@NonNull NestedScrollView rootView, @NonNull EditText etAccountHolder, @NonNull EditText etAccountPurpose, @NonNull EditText etNPWP, @NonNull EditText etNPWPType, @NonNull EditText etSourceFund, @NonNull EditText etTradingBudget, @NonNull EditText etYearlyIncome, @NonNull LinearLayout llFinance, @NonNull TextView tvNPWP) {
        this.rootView = rootView;
        this.etAccountHolder = etAccountHolder;
        this.etAccountPurpose = etAccountPurpose;
        this.etNPWP = etNPWP;
        this.etNPWPType = etNPWPType;
        this.etSourceFund = etSourceFund;
        this.etTradingBudget = etTradingBudget;
        this.etYearlyIncome = etYearlyIncome;
        this.llFinance = llFinance;
        this.tvNPWP = tvNPWP;
        // Aliasing the root means scrollView and getRoot() always return the same object, so bind
        // needs no lookup for it.
        this.scrollView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFinancialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFinancialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater; the root is added afterwards instead,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_financial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentFinancialBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the throw below can name the first one missing;
        // lookups stop at the first null.
        int id = 0;
        missingId: {
            id = R.id.etAccountHolder;
            EditText etAccountHolder = ViewFinder.findView(id, rootView);
            if (etAccountHolder == null) {
                break missingId;
            }
            id = R.id.etAccountPurpose;
            EditText etAccountPurpose = ViewFinder.findView(id, rootView);
            if (etAccountPurpose == null) {
                break missingId;
            }
            id = R.id.etNPWP;
            EditText etNPWP = ViewFinder.findView(id, rootView);
            if (etNPWP == null) {
                break missingId;
            }
            id = R.id.etNPWPType;
            EditText etNPWPType = ViewFinder.findView(id, rootView);
            if (etNPWPType == null) {
                break missingId;
            }
            id = R.id.etSourceFund;
            EditText etSourceFund = ViewFinder.findView(id, rootView);
            if (etSourceFund == null) {
                break missingId;
            }
            id = R.id.etTradingBudget;
            EditText etTradingBudget = ViewFinder.findView(id, rootView);
            if (etTradingBudget == null) {
                break missingId;
            }
            id = R.id.etYearlyIncome;
            EditText etYearlyIncome = ViewFinder.findView(id, rootView);
            if (etYearlyIncome == null) {
                break missingId;
            }
            id = R.id.llFinance;
            LinearLayout llFinance = ViewFinder.findView(id, rootView);
            if (llFinance == null) {
                break missingId;
            }
            id = R.id.tvNPWP;
            TextView tvNPWP = ViewFinder.findView(id, rootView);
            if (tvNPWP == null) {
                break missingId;
            }
            // The cast requires the layout root to be a NestedScrollView; the nine looked-up views
            // plus the root make up the ten arguments.
            return new FragmentFinancialBinding((NestedScrollView) rootView, etAccountHolder, etAccountPurpose, etNPWP, etNPWPType, etSourceFund, etTradingBudget, etYearlyIncome, llFinance, tvNPWP);
        }
        // Only reached by a break, so id holds a real resource id and getResourceName can resolve
        // it for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
