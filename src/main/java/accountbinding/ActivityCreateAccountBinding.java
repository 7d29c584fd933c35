/*
 * Holds the views of the create-account layout so the screen reaches them as fields instead of
 * looking each one up. The screen gets an instance from inflate, which inflates the layout and
 * passes its root to bind, or it calls bind directly on a root it already has. bind finds every
 * view under that root and hands them all to the constructor at once. Every field is final and set
 * only there, so an instance either has all seventeen views plus the root or is never made.
 */
package accountbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_create_account: the root and the views the screen looks up.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot, which ViewBinding requires; bind gets it by
     * casting the view it was handed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCreateAccount;

    @NonNull
    public final EmailAutoCompleteEditText etEmail;

    @NonNull
    public final EditTextPasswordWithLabel etPassword;

    @NonNull
    public final EditText etReferral;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final ImageView ivScanQR;

    @NonNull
    public final ScrollView nsView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvCreateAccountDesc;

    @NonNull
    public final TextView tvPhoneNumberError;

    @NonNull
    public final TextView tvPhoneTitle;

    @NonNull
    public final TextView tvReferralAttention;

    @NonNull
    public final TextView tvReferralError;

    @NonNull
    public final TextView tvReferralTitle;

    @NonNull
    public final TextView tvUsernameError;

    @NonNull
    public final TextView tvUsernameTitle;

    @NonNull
    public final FrameLayout fragmentPhoneNumber;

    public ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreateAccount, @NonNull EmailAutoCompleteEditText etEmail, @NonNull EditTextPasswordWithLabel etPassword, @NonNull EditText etReferral, @NonNull EditText etUsername, @NonNull ImageView ivScanQR, @NonNull ScrollView nsView, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvCreateAccountDesc, @NonNull TextView tvPhoneNumberError, @NonNull TextView tvPhoneTitle, @NonNull TextView tvReferralAttention, @NonNull TextView tvReferralError, @NonNull TextView tvReferralTitle, @NonNull TextView tvUsernameError, @NonNull TextView tvUsernameTitle, @NonNull FrameLayout fragmentPhoneNumber) {
        this.rootView = rootView;
        this.btnCreateAccount = btnCreateAccount;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.etReferral = etReferral;
        this.etUsername = etUsername;
        this.ivScanQR = ivScanQR;
        this.nsView = nsView;
        this.toolbar = toolbar;
        this.tvCreateAccountDesc = tvCreateAccountDesc;
        this.tvPhoneNumberError = tvPhoneNumberError;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvReferralAttention = tvReferralAttention;
        this.tvReferralError = tvReferralError;
        this.tvReferralTitle = tvReferralTitle;
        this.tvUsernameError = tvUsernameError;
        this.tvUsernameTitle = tvUsernameTitle;
        this.fragmentPhoneNumber = fragmentPhoneNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root takes no layout params from
     * one and is attached nowhere, so the caller adds getRoot to a view itself.
     */
    @NonNull
    public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so LayoutInflater returns
        // the layout's own root rather than the parent and bind is handed the right view; parent
        // still supplies the layout params for that root.
        View root = inflater.inflate(R.layout.activity_create_account, parent, false);
        // The root is added here by hand instead, so a non-null parent is needed whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so after a break the throw below
        // names that view; the starting 0 is overwritten before any break can happen.
        int id = 0;
        // The first lookup that gives null leaves this labeled block at once, so later lookups are
        // skipped and only the first missing view in this order is reported; for example, a layout
        // lacking both etUsername and toolbar fails naming etUsername.
        missingId: {
            id = R.id.btnCreateAccount;
            Button btnCreateAccount = ViewFinder.findView(id, rootView);
            if (btnCreateAccount == null) {
                break missingId;
            }
            id = R.id.etEmail;
            EmailAutoCompleteEditText etEmail = ViewFinder.findView(id, rootView);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.etPassword;
            EditTextPasswordWithLabel etPassword = ViewFinder.findView(id, rootView);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.etReferral;
            EditText etReferral = ViewFinder.findView(id, rootView);
            if (etReferral == null) {
                break missingId;
            }
            id = R.id.etUsername;
            EditText etUsername = ViewFinder.findView(id, rootView);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.ivScanQR;
            ImageView ivScanQR = ViewFinder.findView(id, rootView);
            if (ivScanQR == null) {
                break missingId;
            }
            id = R.id.nsView;
            ScrollView nsView = ViewFinder.findView(id, rootView);
            if (nsView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvCreateAccountDesc;
            TextView tvCreateAccountDesc = ViewFinder.findView(id, rootView);
            if (tvCreateAccountDesc == null) {
                break missingId;
            }
            id = R.id.tvPhoneNumberError;
            TextView tvPhoneNumberError = ViewFinder.findView(id, rootView);
            if (tvPhoneNumberError == null) {
                break missingId;
            }
            id = R.id.tvPhoneTitle;
            TextView tvPhoneTitle = ViewFinder.findView(id, rootView);
            if (tvPhoneTitle == null) {
                break missingId;
            }
            id = R.id.tvReferralAttention;
            TextView tvReferralAttention = ViewFinder.findView(id, rootView);
            if (tvReferralAttention == null) {
                break missingId;
            }
            id = R.id.tvReferralError;
            TextView tvReferralError = ViewFinder.findView(id, rootView);
            if (tvReferralError == null) {
                break missingId;
            }
            id = R.id.tvReferralTitle;
            TextView tvReferralTitle = ViewFinder.findView(id, rootView);
            if (tvReferralTitle == null) {
                break missingId;
            }
            id = R.id.tvUsernameError;
            TextView tvUsernameError = ViewFinder.findView(id, rootView);
            if (tvUsernameError == null) {
                break missingId;
            }
            id = R.id.tvUsernameTitle;
            TextView tvUsernameTitle = ViewFinder.findView(id, rootView);
            if (tvUsernameTitle == null) {
                break missingId;
            }
            id = R.id.fragmentPhoneNumber;
            FrameLayout fragmentPhoneNumber = ViewFinder.findView(id, rootView);
            if (fragmentPhoneNumber == null) {
                break missingId;
            }
            // Reached only when all seventeen lookups returned a view; a root that is not a
            // ConstraintLayout fails here with a ClassCastException, after the lookups and before
            // any binding exists.
            return new ActivityCreateAccountBinding((ConstraintLayout) rootView, btnCreateAccount, etEmail, etPassword, etReferral, etUsername, ivScanQR, nsView, toolbar, tvCreateAccountDesc, tvPhoneNumberError, tvPhoneTitle, tvReferralAttention, tvReferralError, tvReferralTitle, tvUsernameError, tvUsernameTitle, fragmentPhoneNumber);
        }
        // Runs only after a break; getResourceName turns the numeric id into its full
        // package:type/entry name, so the message names the missing view in readable form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
