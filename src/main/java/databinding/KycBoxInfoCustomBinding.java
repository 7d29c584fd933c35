/*
 * Binds an inflated kyc_box_info_custom tree: a RelativeLayout root, a Button, an ImageView, a
 * LinearLayout and two TextViews. inflate builds the tree, and bind resolves the five children in
 * field order, throwing on the first that is absent before any binding object exists. The public
 * constructor accepts views directly without checks. Every field is final, so a binding keeps
 * referring to the views it was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout kyc_box_info_custom: the root and the views the screen looks up.
 */
public final class KycBoxInfoCustomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnVerification;

    @NonNull
    public final ImageView ivKycIndicatorIcon;

    @NonNull
    public final LinearLayout llKycInfoStatus;

    @NonNull
    public final TextView tvKycMessageStatus;

    @NonNull
    public final TextView tvKycStatus;

    public KycBoxInfoCustomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnVerification, @NonNull ImageView ivKycIndicatorIcon, @NonNull LinearLayout llKycInfoStatus, @NonNull TextView tvKycMessageStatus, @NonNull TextView tvKycStatus) {
        this.rootView = rootView;
        this.btnVerification = btnVerification;
        this.ivKycIndicatorIcon = ivKycIndicatorIcon;
        this.llKycInfoStatus = llKycInfoStatus;
        this.tvKycMessageStatus = tvKycMessageStatus;
        this.tvKycStatus = tvKycStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycBoxInfoCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycBoxInfoCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs the root's layout parameters during inflation. Attaching is a
        // separate addView call that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.kyc_box_info_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static KycBoxInfoCustomBinding bind(@NonNull View rootView) {
        // Acts as a cursor over the lookups. With btnVerification and ivKycIndicatorIcon present
        // but llKycInfoStatus absent, id is at R.id.llKycInfoStatus when the break fires, and
        // neither TextView is searched.
        int id = 0;
        missingId: {
            id = R.id.btnVerification;
            Button btnVerification = ViewFinder.findView(id, rootView);
            if (btnVerification == null) {
                break missingId;
            }
            id = R.id.ivKycIndicatorIcon;
            ImageView ivKycIndicatorIcon = ViewFinder.findView(id, rootView);
            if (ivKycIndicatorIcon == null) {
                break missingId;
            }
            id = R.id.llKycInfoStatus;
            LinearLayout llKycInfoStatus = ViewFinder.findView(id, rootView);
            if (llKycInfoStatus == null) {
                break missingId;
            }
            id = R.id.tvKycMessageStatus;
            TextView tvKycMessageStatus = ViewFinder.findView(id, rootView);
            if (tvKycMessageStatus == null) {
                break missingId;
            }
            id = R.id.tvKycStatus;
            TextView tvKycStatus = ViewFinder.findView(id, rootView);
            if (tvKycStatus == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout; a different root type passes all lookups and
            // then throws ClassCastException here.
            return new KycBoxInfoCustomBinding((RelativeLayout) rootView, btnVerification, ivKycIndicatorIcon, llKycInfoStatus, tvKycMessageStatus, tvKycStatus);
        }
        // The fixed prefix is joined with the resource name of whichever id caused the break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
