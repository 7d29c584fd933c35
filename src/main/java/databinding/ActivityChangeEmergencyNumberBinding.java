/*
 * Wraps an inflated activity_change_emergency_number layout: its ConstraintLayout root and six
 * child views, namely the save button, a full-name field, an info icon, the toolbar, a description
 * text and a phone error text. inflate builds the layout without letting the inflater attach it,
 * attaches it only on request and passes the root to bind. bind either finds all six views or
 * throws at the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Views of the layout activity_change_emergency_number: the root and the views the screen looks
 * up (the phone, relation and reason fields are fragments, found through the fragment manager).
 */
public final class ActivityChangeEmergencyNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etFullName;

    @NonNull
    public final ImageView ivEmergencyInfo;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvChangeEmergencyDesc;

    @NonNull
    public final TextView tvNewPhoneError;

    /**
     * Takes the seven views as given; bind is the caller that makes sure they were all found.
     */
    public ActivityChangeEmergencyNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull EditText etFullName, @NonNull ImageView ivEmergencyInfo, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvChangeEmergencyDesc, @NonNull TextView tvNewPhoneError) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etFullName = etFullName;
        this.ivEmergencyInfo = ivEmergencyInfo;
        this.toolbar = toolbar;
        this.tvChangeEmergencyDesc = tvChangeEmergencyDesc;
        this.tvNewPhoneError = tvNewPhoneError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; with attachToParent true, the parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.activity_change_emergency_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityChangeEmergencyNumberBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before the first lookup, so the throw always reports an
        // id that was actually looked up in the block.
        int id = 0;
        missingId: {
            id = R.id.btnSave;
            Button btnSave = ViewFinder.findView(id, rootView);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.etFullName;
            EditText etFullName = ViewFinder.findView(id, rootView);
            if (etFullName == null) {
                break missingId;
            }
            id = R.id.ivEmergencyInfo;
            ImageView ivEmergencyInfo = ViewFinder.findView(id, rootView);
            if (ivEmergencyInfo == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvChangeEmergencyDesc;
            TextView tvChangeEmergencyDesc = ViewFinder.findView(id, rootView);
            if (tvChangeEmergencyDesc == null) {
                break missingId;
            }
            // Last lookup; if only this view is missing, the first five were found and id names
            // tvNewPhoneError in the exception.
            id = R.id.tvNewPhoneError;
            TextView tvNewPhoneError = ViewFinder.findView(id, rootView);
            if (tvNewPhoneError == null) {
                break missingId;
            }
            // The cast requires bind's argument to be a ConstraintLayout; any other root type
            // fails here, not during the lookups.
            return new ActivityChangeEmergencyNumberBinding((ConstraintLayout) rootView, btnSave, etFullName, ivEmergencyInfo, toolbar, tvChangeEmergencyDesc, tvNewPhoneError);
        }
        // The local missingId shares its name with the block label without conflict, since Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
