/*
 * Binds the inflated activity_security_setting layout to typed references: one toolbar and six
 * AccountSettingItem rows, all required. inflate builds the tree and passes its root to bind. bind
 * looks up the seven ids in declaration order, throwing at the first that yields null, and only
 * then casts the root to LinearLayout and calls the private constructor. Every binding therefore
 * holds seven non-null views and the root they were found under.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_security_setting (the security settings screen): the root and the
 * views the screen looks up.
 */
public final class ActivitySecuritySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The toolbar here is looked up by R.id.tbSettingAccount, not R.id.toolbar as in other
     * bindings, so renaming the id in the layout needs the same change in bind.
     */
    @NonNull
    public final CustomToolbarTextAlign tbSettingAccount;

    /**
     * The six AccountSettingItem fields share one type, so only the id used in bind ties each
     * field to its row.
     */
    @NonNull
    public final AccountSettingItem asiChangePassword;

    @NonNull
    public final AccountSettingItem asiChangePin;

    @NonNull
    public final AccountSettingItem asiGoogleAuth;

    @NonNull
    public final AccountSettingItem asiSettingBiometric;

    @NonNull
    public final AccountSettingItem asiDeviceSession;

    @NonNull
    public final AccountSettingItem asiDeleteAccount;

    private ActivitySecuritySettingBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign tbSettingAccount, @NonNull AccountSettingItem asiChangePassword, @NonNull AccountSettingItem asiChangePin, @NonNull AccountSettingItem asiGoogleAuth, @NonNull AccountSettingItem asiSettingBiometric, @NonNull AccountSettingItem asiDeviceSession, @NonNull AccountSettingItem asiDeleteAccount) {
        this.rootView = rootView;
        this.tbSettingAccount = tbSettingAccount;
        this.asiChangePassword = asiChangePassword;
        this.asiChangePin = asiChangePin;
        this.asiGoogleAuth = asiGoogleAuth;
        this.asiSettingBiometric = asiSettingBiometric;
        this.asiDeviceSession = asiDeviceSession;
        this.asiDeleteAccount = asiDeleteAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_security_setting, parent, false);
        // Skipped when attachToParent is false, leaving parent untouched; when true, parent takes
        // the root before bind has checked any view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivitySecuritySettingBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so the value at the throw is the id of the view
        // that was missing.
        int id = 0;
        missingId: {
            id = R.id.tbSettingAccount;
            CustomToolbarTextAlign tbSettingAccount = ViewFinder.findView(id, rootView);
            if (tbSettingAccount == null) {
                break missingId;
            }
            id = R.id.asiChangePassword;
            AccountSettingItem asiChangePassword = ViewFinder.findView(id, rootView);
            if (asiChangePassword == null) {
                break missingId;
            }
            id = R.id.asiChangePin;
            AccountSettingItem asiChangePin = ViewFinder.findView(id, rootView);
            if (asiChangePin == null) {
                break missingId;
            }
            id = R.id.asiGoogleAuth;
            AccountSettingItem asiGoogleAuth = ViewFinder.findView(id, rootView);
            if (asiGoogleAuth == null) {
                break missingId;
            }
            id = R.id.asiSettingBiometric;
            AccountSettingItem asiSettingBiometric = ViewFinder.findView(id, rootView);
            if (asiSettingBiometric == null) {
                break missingId;
            }
            id = R.id.asiDeviceSession;
            AccountSettingItem asiDeviceSession = ViewFinder.findView(id, rootView);
            if (asiDeviceSession == null) {
                break missingId;
            }
            // Worked case: this is the last lookup; if only asiDeleteAccount is absent, six views
            // were found and discarded, and the message names asiDeleteAccount.
            id = R.id.asiDeleteAccount;
            AccountSettingItem asiDeleteAccount = ViewFinder.findView(id, rootView);
            if (asiDeleteAccount == null) {
                break missingId;
            }
            // Parameter order matters: the six AccountSettingItem arguments share a type, so
            // swapping two would compile and wire a field to the wrong row.
            return new ActivitySecuritySettingBinding((LinearLayout) rootView, tbSettingAccount, asiChangePassword, asiChangePin, asiGoogleAuth, asiSettingBiometric, asiDeviceSession, asiDeleteAccount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
