/*
 * Binds the activity_verify_biometric layout: both inflate overloads inflate it and call bind,
 * which resolves the button, image, toolbar and two text views in that order and returns a binding
 * only if none is null. The ConstraintLayout root is kept private and returned by getRoot; all
 * other references are public final fields set once by the constructor.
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
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_verify_biometric: the root and the views the screen looks up.
 */
public final class ActivityVerifyBiometricBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnVerify;

    @NonNull
    public final ImageView ivVerifyBiometric;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvOtherMethodVerification;

    /**
     * The two TextView parameters are adjacent and of the same type, so swapping them in a direct
     * call compiles but binds each field to the other's view; bind passes them in the order shown.
     */
    public ActivityVerifyBiometricBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVerify, @NonNull ImageView ivVerifyBiometric, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvDescription, @NonNull TextView tvOtherMethodVerification) {
        this.rootView = rootView;
        this.btnVerify = btnVerify;
        this.ivVerifyBiometric = ivVerifyBiometric;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvOtherMethodVerification = tvOtherMethodVerification;
    }

    /**
     * Covariant override: returns the root as ConstraintLayout rather than plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifyBiometricBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attaching; the caller must
        // add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifyBiometricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verify_biometric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityVerifyBiometricBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before the first lookup, so the exception never reports
        // 0; it names the view whose lookup just returned null.
        int id = 0;
        missingId: {
            id = R.id.btnVerify;
            Button btnVerify = ViewFinder.findView(id, rootView);
            if (btnVerify == null) {
                break missingId;
            }
            id = R.id.ivVerifyBiometric;
            ImageView ivVerifyBiometric = ViewFinder.findView(id, rootView);
            if (ivVerifyBiometric == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewFinder.findView(id, rootView);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvOtherMethodVerification;
            TextView tvOtherMethodVerification = ViewFinder.findView(id, rootView);
            if (tvOtherMethodVerification == null) {
                break missingId;
            }
            return new ActivityVerifyBiometricBinding((ConstraintLayout) rootView, btnVerify, ivVerifyBiometric, toolbar, tvDescription, tvOtherMethodVerification);
        }
        // Runs only when a break left the labeled block; a successful pass returns from inside it,
        // so this line is skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
