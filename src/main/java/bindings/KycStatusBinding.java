/*
 * Binds the fragment_kyc_status layout. inflate builds the tree, and bind finds one button and
 * three text views under the LinearLayout root and passes them to the constructor. getRoot returns
 * that root for display.
 */
package bindings;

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
 * Views of the layout fragment_kyc_status: the root and the views the screen looks up.
 */
public final class KycStatusBinding implements ViewBinding {
    /**
     * Reached only through getRoot. bind casts the root to LinearLayout after all lookups, so the
     * layout's root element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCheckVerification;

    @NonNull
    public final TextView tvKycBody;

    @NonNull
    public final TextView tvKycTitle;

    /**
     * Bound from its own id tvTitle, separately from tvKycTitle. The two fields do not share a
     * view.
     */
    @NonNull
    public final TextView tvTitle;

    public KycStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckVerification, @NonNull TextView tvKycBody, @NonNull TextView tvKycTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCheckVerification = btnCheckVerification;
        this.tvKycBody = tvKycBody;
        this.tvKycTitle = tvKycTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here and done by hand below, so the returned view is the
        // layout root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_kyc_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static KycStatusBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so the message names the first view that is
        // missing. For example, if tvKycBody is absent, the block breaks after the second lookup
        // and the message names tvKycBody.
        int id = 0;
        missingId: {
            id = R.id.btnCheckVerification;
            Button btnCheckVerification = ViewFinder.findView(id, rootView);
            if (btnCheckVerification == null) {
                break missingId;
            }
            id = R.id.tvKycBody;
            TextView tvKycBody = ViewFinder.findView(id, rootView);
            if (tvKycBody == null) {
                break missingId;
            }
            id = R.id.tvKycTitle;
            TextView tvKycTitle = ViewFinder.findView(id, rootView);
            if (tvKycTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast runs only after all four lookups succeed. A root of another type throws
            // ClassCastException here.
            return new KycStatusBinding((LinearLayout) rootView, btnCheckVerification, tvKycBody, tvKycTitle, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
