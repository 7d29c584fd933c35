/*
 * Binds the bottom_sheet_trade layout: a LinearLayout root holding two buttons, two LinearLayout
 * sections and five TextViews, all required. The inflate overloads create the tree and pass it to
 * bind. bind looks up the nine views in a fixed order and stops at the first lookup that returns
 * null, throwing a NullPointerException with that view's resource name. Callers therefore get
 * either a binding whose fields are all set or no binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout bottom_sheet_trade: the root and the views the screen looks up.
 */
public final class BottomSheetTradeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btAction;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final LinearLayout llEstimation;

    @NonNull
    public final LinearLayout llPriceDialog;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvEstimation;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the given views as they are and does no null checks of its own, so the non-null
     * guarantee comes from bind.
     */
    public BottomSheetTradeBinding(@NonNull LinearLayout rootView, @NonNull Button btAction, @NonNull Button btCancel, @NonNull LinearLayout llEstimation, @NonNull LinearLayout llPriceDialog, @NonNull TextView tvAmount, @NonNull TextView tvEstimation, @NonNull TextView tvFee, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btAction = btAction;
        this.btCancel = btCancel;
        this.llEstimation = llEstimation;
        this.llPriceDialog = llPriceDialog;
        this.tvAmount = tvAmount;
        this.tvEstimation = tvEstimation;
        this.tvFee = tvFee;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the parent only lends layout params. With attachToParent true,
        // a null parent makes addView throw.
        View root = inflater.inflate(R.layout.bottom_sheet_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static BottomSheetTradeBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, on a break, it holds the id of the view that was not
        // found. The starting 0 is never reported.
        int id = 0;
        // The labeled block acts as an early exit: any break skips the return and lands on the
        // throw.
        missingId: {
            id = R.id.btAction;
            // Lookup order matters only for the error. With btAction and tvFee both absent, the
            // message names btAction, the first one tried.
            Button btAction = ViewFinder.findView(id, rootView);
            if (btAction == null) {
                break missingId;
            }
            id = R.id.btCancel;
            Button btCancel = ViewFinder.findView(id, rootView);
            if (btCancel == null) {
                break missingId;
            }
            id = R.id.llEstimation;
            LinearLayout llEstimation = ViewFinder.findView(id, rootView);
            if (llEstimation == null) {
                break missingId;
            }
            id = R.id.llPriceDialog;
            LinearLayout llPriceDialog = ViewFinder.findView(id, rootView);
            if (llPriceDialog == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewFinder.findView(id, rootView);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvEstimation;
            TextView tvEstimation = ViewFinder.findView(id, rootView);
            if (tvEstimation == null) {
                break missingId;
            }
            id = R.id.tvFee;
            TextView tvFee = ViewFinder.findView(id, rootView);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = ViewFinder.findView(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new BottomSheetTradeBinding((LinearLayout) rootView, btAction, btCancel, llEstimation, llPriceDialog, tvAmount, tvEstimation, tvFee, tvPrice, tvTitle);
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
