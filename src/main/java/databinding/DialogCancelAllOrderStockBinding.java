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
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout dialog_cancel_all_order_stock: the root and the views the screen looks up.
 */
public final class DialogCancelAllOrderStockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvTitle;

    public DialogCancelAllOrderStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView description, @NonNull ImageView ivIcon, @NonNull TextView tvAttention, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.description = description;
        this.ivIcon = ivIcon;
        this.tvAttention = tvAttention;
        this.tvTitle = tvTitle;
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
        View root = inflater.inflate(R.layout.dialog_cancel_all_order_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DialogCancelAllOrderStockBinding bind(@NonNull View rootView) {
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
            id = R.id.description;
            TextView description = ViewFinder.findView(id, rootView);
            if (description == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView ivIcon = ViewFinder.findView(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvAttention;
            TextView tvAttention = ViewFinder.findView(id, rootView);
            if (tvAttention == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            return new DialogCancelAllOrderStockBinding((LinearLayout) rootView, btnCancel, btnOk, description, ivIcon, tvAttention, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
