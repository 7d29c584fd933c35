/*
 * Gives the cancel-all-orders dialog layout's two buttons and attention text typed fields. bind
 * checks btnCancel, btnOk and tvAttention in that order. The first null lookup aborts construction
 * with an exception naming that id; otherwise the LinearLayout root and the three views go to the
 * constructor.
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
 * Views of the layout dialog_cancel_all_order_stock: the root and the views the screen looks up.
 */
public final class DialogCancelAllOrderStockBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind's cast fixes its type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvAttention;

    public DialogCancelAllOrderStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvAttention) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvAttention = tvAttention;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancelAllOrderStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelAllOrderStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent with attachToRoot false. The root is added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cancel_all_order_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DialogCancelAllOrderStockBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so with btnOk missing the block breaks while id is
        // R.id.btnOk, and the message names btnOk.
        int id = 0;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewFinder.findView(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnOk;
            Button btnOk = ViewFinder.findView(id, rootView);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.tvAttention;
            TextView tvAttention = ViewFinder.findView(id, rootView);
            if (tvAttention == null) {
                break missingId;
            }
            return new DialogCancelAllOrderStockBinding((LinearLayout) rootView, btnCancel, btnOk, tvAttention);
        }
        // Built from getResourceName of the failing id. The value 0 never reaches here, because
        // every break follows an assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
