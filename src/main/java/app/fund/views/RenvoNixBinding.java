/*
 * Inflates or binds the pro transaction-history filter layout and resolves its eight views by id.
 * bind gathers them into an array ordered like its id list, and the private constructor reads that
 * array by fixed index. Some views are assigned to more than one field. Those extra names are the
 * same objects, so text or visibility set through one name shows through every other.
 */
package app.fund.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The pro transaction-history filter (RenvoNixProFragment): the start month, the transaction types,
 * the asset type, each with its reset link, and the reset / submit buttons. Its helpers name the
 * month field etStartDate, dateText and clearableInput, the asset field tvTipeAsset and assetText,
 * and the submit button btnSubmit and applyButton.
 */
public final class RenvoNixBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView etStartDate;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView clearableInput;
    @NonNull
    public final TextView tvResetDatePicker;
    @NonNull
    public final RecyclerView recyclerViewTipeTrx;
    @NonNull
    public final TextView tvResetTrxType;
    @NonNull
    public final TextView tvTipeAsset;
    @NonNull
    public final TextView assetText;
    @NonNull
    public final TextView tvResetAssetType;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button applyButton;

    private RenvoNixBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // The chained assignment casts views[0] once and stores that single reference in all three
        // fields.
        etStartDate = dateText = clearableInput = (TextView) views[0];
        tvResetDatePicker = (TextView) views[1];
        // The transaction-type list must be a RecyclerView, or this cast throws a
        // ClassCastException.
        recyclerViewTipeTrx = (RecyclerView) views[2];
        tvResetTrxType = (TextView) views[3];
        tvTipeAsset = assetText = (TextView) views[4];
        tvResetAssetType = (TextView) views[5];
        btnReset = (Button) views[6];
        // btnSubmit and applyButton are one Button, so a click listener set through either name
        // replaces one set through the other.
        btnSubmit = applyButton = (Button) views[7];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RenvoNixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenvoNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, using parent only for layout params. The view is added to
        // parent only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_history_trx_filter_pro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static RenvoNixBinding bind(@NonNull View view) {
        int[] ids = {
            R.id.etStartDate, R.id.tvResetDatePicker, R.id.recyclerViewTipeTrx, R.id.tvResetTrxType,
            R.id.tvTipeAsset, R.id.tvResetAssetType, R.id.btnReset, R.id.btnSubmit
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // For example, a layout lacking btnReset resolves indexes 0 to 5, then throws at index
            // 6 naming btnReset, before btnSubmit is ever looked up.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new RenvoNixBinding(view, views);
    }
}
