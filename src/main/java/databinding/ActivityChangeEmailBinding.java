/*
 * Wraps an inflated activity_change_email layout: its ConstraintLayout root and thirteen child
 * views. Among them are the save button, the new-email and confirm-email fields with their titles
 * and error texts, a reason field and its TextInputLayout, a scroll view and a toolbar. inflate
 * creates the layout, attaches it only on request and delegates to bind. bind resolves the
 * thirteen views in the order they are declared and throws at the first absent one, so every
 * public field of a returned binding is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_change_email: the root and the views the screen looks up.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
    /**
     * Only getRoot exposes it; bind fills it by casting the view it received to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etConfirmNewEmail;

    @NonNull
    public final EditText etNewEmail;

    /**
     * Unlike the two email fields, this is a TextInputEditText, and it is looked up by its own id
     * separately from textInputLayout.
     */
    @NonNull
    public final TextInputEditText etReason;

    @NonNull
    public final ScrollView nsView;

    @NonNull
    public final TextInputLayout textInputLayout;

    /**
     * Declared with the app's own CustomToolbarTextAlign type rather than a platform Toolbar.
     */
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvChangeEmailDesc;

    @NonNull
    public final TextView tvConfirmNewEmailError;

    @NonNull
    public final TextView tvConfirmNewEmailTitle;

    @NonNull
    public final TextView tvNewEmailError;

    @NonNull
    public final TextView tvNewEmailTitle;

    @NonNull
    public final TextView tvReasonTitle;

    /**
     * Stores its fourteen arguments without checking them; the order is the root, then the views
     * in the same order bind finds them.
     */
    public ActivityChangeEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull EditText etConfirmNewEmail, @NonNull EditText etNewEmail, @NonNull TextInputEditText etReason, @NonNull ScrollView nsView, @NonNull TextInputLayout textInputLayout, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvChangeEmailDesc, @NonNull TextView tvConfirmNewEmailError, @NonNull TextView tvConfirmNewEmailTitle, @NonNull TextView tvNewEmailError, @NonNull TextView tvNewEmailTitle, @NonNull TextView tvReasonTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etConfirmNewEmail = etConfirmNewEmail;
        this.etNewEmail = etNewEmail;
        this.etReason = etReason;
        this.nsView = nsView;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
        this.tvChangeEmailDesc = tvChangeEmailDesc;
        this.tvConfirmNewEmailError = tvConfirmNewEmailError;
        this.tvConfirmNewEmailTitle = tvConfirmNewEmailTitle;
        this.tvNewEmailError = tvNewEmailError;
        this.tvNewEmailTitle = tvNewEmailTitle;
        this.tvReasonTitle = tvReasonTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater take layout params from it, while false stops the
        // inflater from attaching; attaching follows as a separate step.
        View root = inflater.inflate(R.layout.activity_change_email, parent, false);
        if (attachToParent) {
            // Done after inflation, so bind receives the inflated root rather than the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the missing view. Example:
        // if tvNewEmailError is absent, id was last set to R.id.tvNewEmailError, the block exits,
        // the exception names that resource, and tvNewEmailTitle and tvReasonTitle are never
        // looked up.
        int id = 0;
        missingId: {
            id = R.id.btnSave;
            Button btnSave = ViewFinder.findView(id, rootView);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.etConfirmNewEmail;
            EditText etConfirmNewEmail = ViewFinder.findView(id, rootView);
            if (etConfirmNewEmail == null) {
                break missingId;
            }
            id = R.id.etNewEmail;
            EditText etNewEmail = ViewFinder.findView(id, rootView);
            if (etNewEmail == null) {
                break missingId;
            }
            id = R.id.etReason;
            TextInputEditText etReason = ViewFinder.findView(id, rootView);
            if (etReason == null) {
                break missingId;
            }
            id = R.id.nsView;
            ScrollView nsView = ViewFinder.findView(id, rootView);
            if (nsView == null) {
                break missingId;
            }
            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewFinder.findView(id, rootView);
            if (textInputLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvChangeEmailDesc;
            TextView tvChangeEmailDesc = ViewFinder.findView(id, rootView);
            if (tvChangeEmailDesc == null) {
                break missingId;
            }
            id = R.id.tvConfirmNewEmailError;
            TextView tvConfirmNewEmailError = ViewFinder.findView(id, rootView);
            if (tvConfirmNewEmailError == null) {
                break missingId;
            }
            id = R.id.tvConfirmNewEmailTitle;
            TextView tvConfirmNewEmailTitle = ViewFinder.findView(id, rootView);
            if (tvConfirmNewEmailTitle == null) {
                break missingId;
            }
            id = R.id.tvNewEmailError;
            TextView tvNewEmailError = ViewFinder.findView(id, rootView);
            if (tvNewEmailError == null) {
                break missingId;
            }
            id = R.id.tvNewEmailTitle;
            TextView tvNewEmailTitle = ViewFinder.findView(id, rootView);
            if (tvNewEmailTitle == null) {
                break missingId;
            }
            id = R.id.tvReasonTitle;
            TextView tvReasonTitle = ViewFinder.findView(id, rootView);
            if (tvReasonTitle == null) {
                break missingId;
            }
            // Argument order must follow the constructor's parameters; six of them are TextViews,
            // so swapping two would still compile but put each view in the wrong field.
            return new ActivityChangeEmailBinding((ConstraintLayout) rootView, btnSave, etConfirmNewEmail, etNewEmail, etReason, nsView, textInputLayout, toolbar, tvChangeEmailDesc, tvConfirmNewEmailError, tvConfirmNewEmailTitle, tvNewEmailError, tvNewEmailTitle, tvReasonTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
