/*
 * Binds the inflated activity_register_provider_additional_data layout to typed references for
 * eight required views: a toolbar, two EditText inputs, three TextView labels, an ImageView and a
 * Button. inflate produces the tree and delegates to bind, which resolves the ids in a fixed order
 * and stops on the first miss. Otherwise bind casts the root to LinearLayout and calls the private
 * constructor, so every instance has passed bind's checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_register_provider_additional_data (the sign-up step after a Google
 * sign-in: username and referral code): the root and the views the screen looks up.
 */
public final class ActivityRegisterProviderAdditionalDataBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; the public fields are the children bind
     * found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final TextView tvUsernameError;

    /**
     * Required like every other field: bind gives up on the whole binding if this id is absent.
     */
    @NonNull
    public final TextView tvPhoneNumberError;

    @NonNull
    public final EditText etReferral;

    @NonNull
    public final TextView tvReferralError;

    @NonNull
    public final ImageView ivScanQR;

    @NonNull
    public final Button btnCreateAccount;

    private ActivityRegisterProviderAdditionalDataBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull EditText etUsername, @NonNull TextView tvUsernameError, @NonNull TextView tvPhoneNumberError, @NonNull EditText etReferral, @NonNull TextView tvReferralError, @NonNull ImageView ivScanQR, @NonNull Button btnCreateAccount) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etUsername = etUsername;
        this.tvUsernameError = tvUsernameError;
        this.tvPhoneNumberError = tvPhoneNumberError;
        this.etReferral = etReferral;
        this.tvReferralError = tvReferralError;
        this.ivScanQR = ivScanQR;
        this.btnCreateAccount = btnCreateAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterProviderAdditionalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the addView step is
        // skipped and a null parent never reaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterProviderAdditionalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register_provider_additional_data, parent, false);
        // Added only after inflating detached; with attachToParent true the caller must supply
        // parent, since a null one throws NullPointerException here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityRegisterProviderAdditionalDataBinding bind(@NonNull View rootView) {
        int id = 0;
        // The labeled block gives every failed lookup one exit: break jumps straight to the throw
        // below with id left on the view that was missing.
        missingId: {
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.etUsername;
            EditText etUsername = ViewFinder.findView(id, rootView);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.tvUsernameError;
            TextView tvUsernameError = ViewFinder.findView(id, rootView);
            if (tvUsernameError == null) {
                break missingId;
            }
            id = R.id.tvPhoneNumberError;
            TextView tvPhoneNumberError = ViewFinder.findView(id, rootView);
            if (tvPhoneNumberError == null) {
                break missingId;
            }
            // Worked case: if etReferral is absent, the four lookups before it succeed, id holds
            // etReferral's id, the remaining three are never tried and the message names
            // etReferral.
            id = R.id.etReferral;
            EditText etReferral = ViewFinder.findView(id, rootView);
            if (etReferral == null) {
                break missingId;
            }
            id = R.id.tvReferralError;
            TextView tvReferralError = ViewFinder.findView(id, rootView);
            if (tvReferralError == null) {
                break missingId;
            }
            id = R.id.ivScanQR;
            ImageView ivScanQR = ViewFinder.findView(id, rootView);
            if (ivScanQR == null) {
                break missingId;
            }
            id = R.id.btnCreateAccount;
            Button btnCreateAccount = ViewFinder.findView(id, rootView);
            if (btnCreateAccount == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order, as several arguments
            // share a type (three TextView, two EditText) and a swap would still compile.
            return new ActivityRegisterProviderAdditionalDataBinding((LinearLayout) rootView, toolbar, etUsername, tvUsernameError, tvPhoneNumberError, etReferral, tvReferralError, ivScanQR, btnCreateAccount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
