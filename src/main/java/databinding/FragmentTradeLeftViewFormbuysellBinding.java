/*
 * Binds the buy/sell order form layout to sixteen child views: a spinner, price and amount
 * EditTexts with their minus and plus TextViews, a LinearLayout, four percentage TextViews,
 * another LinearLayout, a total EditText, a balance text and the submit button. inflate creates
 * the layout and calls bind, which resolves the children in declaration order and stops at the
 * first one missing. The constructor then stores each view and fills four alias fields from those
 * same EditText references, so no alias has a lookup of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_trade_left_view_formbuysell (the pro trade screen's order form):
 * the root and the views the screen and its listeners look up, some of them also under the
 * descriptive names the listeners read them by.
 */
public final class FragmentTradeLeftViewFormbuysellBinding implements ViewBinding {
    /**
     * The form's root is a LinearLayout; bind casts to it last, after all sixteen lookups, so a
     * different root type fails only at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only Spinner in the form; this class sets neither its entries nor a selection listener.
     */
    @NonNull
    public final Spinner snJenis;

    @NonNull
    public final TextView tvMinusPrice;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final TextView tvPlusPrice;

    @NonNull
    public final TextView tvMinusAmount;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final TextView tvPlusAmount;

    /**
     * percentageRow and idrRow are bound as LinearLayouts with ids of their own, separately from
     * the TextViews and EditText looked up next to them.
     */
    @NonNull
    public final LinearLayout percentageRow;

    @NonNull
    public final TextView tv25Percent;

    @NonNull
    public final TextView tv50Percent;

    @NonNull
    public final TextView tv75Percent;

    @NonNull
    public final TextView tv100Percent;

    @NonNull
    public final LinearLayout idrRow;

    @NonNull
    public final EditText etTotal;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final Button btnBuySell;

    /* The same views under the names the order listeners read them by. */

    @NonNull
    public final EditText amountField;

    /**
     * priceInput, amountInput and totalInput receive etPrice, etAmount and etTotal in the
     * constructor instead of being looked up, so each pair is one EditText: text or listeners set
     * through either name reach the same field.
     */
    @NonNull
    public final EditText priceInput;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final EditText totalInput;

    /**
     * Takes only the sixteen looked-up views; the alias fields have no parameters and are always
     * derived from these, so callers building a binding by hand cannot make an alias point
     * elsewhere.
     */
    public FragmentTradeLeftViewFormbuysellBinding(@NonNull LinearLayout rootView, @NonNull Spinner snJenis, @NonNull TextView tvMinusPrice, @NonNull EditText etPrice, @NonNull TextView tvPlusPrice, @NonNull TextView tvMinusAmount, @NonNull EditText etAmount, @NonNull TextView tvPlusAmount, @NonNull LinearLayout percentageRow, @NonNull TextView tv25Percent, @NonNull TextView tv50Percent, @NonNull TextView tv75Percent, @NonNull TextView tv100Percent, @NonNull LinearLayout idrRow, @NonNull EditText etTotal, @NonNull TextView tvBalance, @NonNull Button btnBuySell) {
        this.rootView = rootView;
        this.snJenis = snJenis;
        this.tvMinusPrice = tvMinusPrice;
        this.etPrice = etPrice;
        this.tvPlusPrice = tvPlusPrice;
        this.tvMinusAmount = tvMinusAmount;
        this.etAmount = etAmount;
        this.tvPlusAmount = tvPlusAmount;
        this.percentageRow = percentageRow;
        this.tv25Percent = tv25Percent;
        this.tv50Percent = tv50Percent;
        this.tv75Percent = tv75Percent;
        this.tv100Percent = tv100Percent;
        this.idrRow = idrRow;
        this.etTotal = etTotal;
        this.tvBalance = tvBalance;
        this.btnBuySell = btnBuySell;
        this.amountField = etPrice;
        this.priceInput = etPrice;
        this.amountInput = etAmount;
        this.totalInput = etTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeLeftViewFormbuysellBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeLeftViewFormbuysellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the form's own root rather than parent; parent
        // still shapes its layout params. The manual addView then attaches it, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_trade_left_view_formbuysell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentTradeLeftViewFormbuysellBinding bind(@NonNull View rootView) {
        // With sixteen lookups the order matters for diagnosis: id is reassigned before each one,
        // so if tv50Percent and etTotal are both absent, bind breaks at tv50Percent and only that
        // name appears in the message.
        int id = 0;
        missingId: {
            id = R.id.snJenis;
            Spinner snJenis = ViewFinder.findView(id, rootView);
            if (snJenis == null) {
                break missingId;
            }
            id = R.id.tvMinusPrice;
            TextView tvMinusPrice = ViewFinder.findView(id, rootView);
            if (tvMinusPrice == null) {
                break missingId;
            }
            id = R.id.etPrice;
            EditText etPrice = ViewFinder.findView(id, rootView);
            if (etPrice == null) {
                break missingId;
            }
            id = R.id.tvPlusPrice;
            TextView tvPlusPrice = ViewFinder.findView(id, rootView);
            if (tvPlusPrice == null) {
                break missingId;
            }
            id = R.id.tvMinusAmount;
            TextView tvMinusAmount = ViewFinder.findView(id, rootView);
            if (tvMinusAmount == null) {
                break missingId;
            }
            id = R.id.etAmount;
            EditText etAmount = ViewFinder.findView(id, rootView);
            if (etAmount == null) {
                break missingId;
            }
            id = R.id.tvPlusAmount;
            TextView tvPlusAmount = ViewFinder.findView(id, rootView);
            if (tvPlusAmount == null) {
                break missingId;
            }
            id = R.id.percentageRow;
            LinearLayout percentageRow = ViewFinder.findView(id, rootView);
            if (percentageRow == null) {
                break missingId;
            }
            id = R.id.tv25Percent;
            TextView tv25Percent = ViewFinder.findView(id, rootView);
            if (tv25Percent == null) {
                break missingId;
            }
            id = R.id.tv50Percent;
            TextView tv50Percent = ViewFinder.findView(id, rootView);
            if (tv50Percent == null) {
                break missingId;
            }
            id = R.id.tv75Percent;
            TextView tv75Percent = ViewFinder.findView(id, rootView);
            if (tv75Percent == null) {
                break missingId;
            }
            id = R.id.tv100Percent;
            TextView tv100Percent = ViewFinder.findView(id, rootView);
            if (tv100Percent == null) {
                break missingId;
            }
            id = R.id.idrRow;
            LinearLayout idrRow = ViewFinder.findView(id, rootView);
            if (idrRow == null) {
                break missingId;
            }
            id = R.id.etTotal;
            EditText etTotal = ViewFinder.findView(id, rootView);
            if (etTotal == null) {
                break missingId;
            }
            id = R.id.tvBalance;
            TextView tvBalance = ViewFinder.findView(id, rootView);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.btnBuySell;
            Button btnBuySell = ViewFinder.findView(id, rootView);
            if (btnBuySell == null) {
                break missingId;
            }
            // Arguments follow constructor order; several are TextView or EditText, so a swapped
            // pair would compile and bind the wrong view. Aliases are filled inside the
            // constructor, not here.
            return new FragmentTradeLeftViewFormbuysellBinding((LinearLayout) rootView, snJenis, tvMinusPrice, etPrice, tvPlusPrice, tvMinusAmount, etAmount, tvPlusAmount, percentageRow, tv25Percent, tv50Percent, tv75Percent, tv100Percent, idrRow, etTotal, tvBalance, btnBuySell);
        }
        // getResourceName renders the failed id in its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
