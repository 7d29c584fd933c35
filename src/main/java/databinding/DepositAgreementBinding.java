/*
 * Binds the deposit agreement layout's button, text and image to fields once bind confirms that
 * all three ids resolve under the root. Both inflate overloads end in bind, which checks
 * btnAggree, desc and ivDepositPro in that order and stops at the first missing one. ivInfo and
 * tvInfo need no lookups of their own: the constructor points them at the same objects as
 * ivDepositPro and desc.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_aggreement_deposit_pro: the root and the views the screen looks up.
 */
public final class DepositAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAggree;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivDepositPro;

    /** The agreement's title image and text under the names the deposit screen reads them by. */
    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final TextView tvInfo;

    public DepositAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAggree, @NonNull TextView desc, @NonNull ImageView ivDepositPro) {
        this.rootView = rootView;
        this.btnAggree = btnAggree;
        this.desc = desc;
        this.ivDepositPro = ivDepositPro;
        // This is reference assignment, so ivInfo and ivDepositPro are one ImageView, and tvInfo
        // and desc are one TextView. A change made through either name shows through the other.
        this.ivInfo = ivDepositPro;
        this.tvInfo = desc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepositAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepositAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aggreement_deposit_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DepositAgreementBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before each lookup. With desc missing, id equals
        // R.id.desc when the block breaks, and the message names desc.
        int id = 0;
        missingId: {
            id = R.id.btnAggree;
            Button btnAggree = ViewFinder.findView(id, rootView);
            if (btnAggree == null) {
                break missingId;
            }
            id = R.id.desc;
            TextView desc = ViewFinder.findView(id, rootView);
            if (desc == null) {
                break missingId;
            }
            id = R.id.ivDepositPro;
            ImageView ivDepositPro = ViewFinder.findView(id, rootView);
            if (ivDepositPro == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null. The cast needs the layout
            // root to be a ConstraintLayout.
            return new DepositAgreementBinding((ConstraintLayout) rootView, btnAggree, desc, ivDepositPro);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
