/*
 * Binds an inflated item_kyc_tnc tree to its LinearLayout root, a CheckBox and a title TextView.
 * The constructor is private, so instances come only from bind, called directly or through either
 * inflate overload, and every field has therefore passed the lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout item_kyc_tnc: the root and the views the screen looks up.
 */
public final class ItemKycTncBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The agreement's check box. */
    @NonNull
    public final CheckBox cbTnc;

    /** The agreement's title, with its link spans. */
    @NonNull
    public final TextView tvTitle;

    private ItemKycTncBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbTnc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbTnc = cbTnc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKycTncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKycTncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done by hand below, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_kyc_tnc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemKycTncBinding bind(@NonNull View rootView) {
        // Lookups run in the order cbTnc, then tvTitle; if both are missing, only cbTnc is named
        // in the exception.
        int id = 0;
        missingId: {
            id = R.id.cbTnc;
            CheckBox cbTnc = ViewFinder.findView(id, rootView);
            if (cbTnc == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when both views were found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ItemKycTncBinding((LinearLayout) rootView, cbTnc, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
