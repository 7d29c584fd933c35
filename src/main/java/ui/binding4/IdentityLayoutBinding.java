/*
 * Finds the identity form's views and keeps them as fixed fields. inflate builds the layout and
 * hands the root to bind, which searches the tree for each required view by id and then either
 * constructs the binding or throws. The constructor can also be called directly with views already
 * in hand. In that case no lookup happens, and nikInfoText is still set from the tvNikError
 * argument.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * The KYC step-1 identity form (layout identity_layout): the KTP/passport number, its expiry date
 * with the lifetime box, and the photo of the card. The NIK error line is read under two names,
 * tvNikError and nikInfoText.
 */
public final class IdentityLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbLifetime;

    @NonNull
    public final EditText etNik;

    @NonNull
    public final TextView expiresError;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView photoHint;

    @NonNull
    public final RelativeLayout rlExpiresUntil;

    @NonNull
    public final TextView tvExpiresLabel;

    @NonNull
    public final TextView tvExpiresUntil;

    @NonNull
    public final TextView tvNikError;

    @NonNull
    public final TextView nikInfoText;

    @NonNull
    public final TextView tvNikLabel;

    @NonNull
    public final TextView tvPhotoLabel;

    /**
     * Takes thirteen views and has no separate argument for nikInfoText, which is derived from
     * tvNikError.
     */
    public IdentityLayoutBinding(@NonNull LinearLayout root, @NonNull Button btnSubmit,
            @NonNull CheckBox cbLifetime, @NonNull EditText etNik, @NonNull TextView expiresError,
            @NonNull ImageView ivPhoto, @NonNull TextView photoHint,
            @NonNull RelativeLayout rlExpiresUntil, @NonNull TextView tvExpiresLabel,
            @NonNull TextView tvExpiresUntil, @NonNull TextView tvNikError,
            @NonNull TextView tvNikLabel, @NonNull TextView tvPhotoLabel) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.cbLifetime = cbLifetime;
        this.etNik = etNik;
        this.expiresError = expiresError;
        this.ivPhoto = ivPhoto;
        this.photoHint = photoHint;
        this.rlExpiresUntil = rlExpiresUntil;
        this.tvExpiresLabel = tvExpiresLabel;
        this.tvExpiresUntil = tvExpiresUntil;
        this.tvNikError = tvNikError;
        this.nikInfoText = tvNikError;
        this.tvNikLabel = tvNikLabel;
        this.tvPhotoLabel = tvPhotoLabel;
    }

    /**
     * Overrides with the narrower LinearLayout return type, so callers get the root's real type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and does not attach, so the view has no parent until the caller adds
     * getRoot somewhere.
     */
    @NonNull
    public static IdentityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdentityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. A non-null parent here only
        // supplies layout parameters, the explicit addView below does the attaching, and the
        // inflated root rather than the parent is what bind receives.
        View root = inflater.inflate(R.layout.identity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root, so a layout lacking any required id fails here with the
        // exception bind throws.
        return bind(root);
    }

    /**
     * Looks up the twelve required child views in a fixed order and stops at the first one whose
     * lookup returns null.
     */
    @NonNull
    public static IdentityLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so when the chain breaks it names the
        // view that was not found. For example, if btnSubmit through photoHint are found but
        // rlExpiresUntil is not, id is R.id.rlExpiresUntil when control falls out of the nested
        // ifs.
        int id = R.id.btnSubmit;
        // Each cast assumes the view under that id has that class. A view of another class there
        // fails with ClassCastException instead of the missing-view error.
        Button btnSubmit = (Button) ViewFinder.findChildViewById(id, rootView);
        if (btnSubmit != null) {
            id = R.id.cbLifetime;
            CheckBox cbLifetime = (CheckBox) ViewFinder.findChildViewById(id, rootView);
            if (cbLifetime != null) {
                id = R.id.etNik;
                EditText etNik = (EditText) ViewFinder.findChildViewById(id, rootView);
                if (etNik != null) {
                    id = R.id.expiresError;
                    TextView expiresError = (TextView) ViewFinder.findChildViewById(id, rootView);
                    if (expiresError != null) {
                        id = R.id.ivPhoto;
                        ImageView ivPhoto = (ImageView) ViewFinder.findChildViewById(id, rootView);
                        if (ivPhoto != null) {
                            id = R.id.photoHint;
                            TextView photoHint = (TextView) ViewFinder.findChildViewById(id, rootView);
                            if (photoHint != null) {
                                id = R.id.rlExpiresUntil;
                                RelativeLayout rlExpiresUntil = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
                                if (rlExpiresUntil != null) {
                                    id = R.id.tvExpiresLabel;
                                    TextView tvExpiresLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
                                    if (tvExpiresLabel != null) {
                                        id = R.id.tvExpiresUntil;
                                        TextView tvExpiresUntil = (TextView) ViewFinder.findChildViewById(id, rootView);
                                        if (tvExpiresUntil != null) {
                                            id = R.id.tvNikError;
                                            TextView tvNikError = (TextView) ViewFinder.findChildViewById(id, rootView);
                                            if (tvNikError != null) {
                                                id = R.id.tvNikLabel;
                                                TextView tvNikLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                if (tvNikLabel != null) {
                                                    id = R.id.tvPhotoLabel;
                                                    TextView tvPhotoLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                    if (tvPhotoLabel != null) {
                                                        // The root is cast to LinearLayout, so bind accepts
                                                        // only a tree rooted in that type. Any other root
                                                        // throws ClassCastException here, after all children
                                                        // were found.
                                                        return new IdentityLayoutBinding((LinearLayout) rootView,
                                                                btnSubmit, cbLifetime, etNik, expiresError, ivPhoto,
                                                                photoHint, rlExpiresUntil, tvExpiresLabel, tvExpiresUntil,
                                                                tvNikError, tvNikLabel, tvPhotoLabel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every successful path returns above.
        // getResourceName turns the int id into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // The stack trace names the id the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
