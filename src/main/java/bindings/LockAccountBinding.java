/*
 * Binds the activity_lock_account layout. inflate builds the tree, and bind finds a button, a
 * custom toolbar and four text views under the root in a fixed order, then passes them to the
 * constructor. getRoot returns the root for display. The fields are final and are never reassigned
 * after construction.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_lock_account: the root and the views the screen looks up.
 */
public final class LockAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLock;

    /**
     * Typed as CustomToolbarTextAlign, so code using this field gets that custom view from the id
     * named toolbar, not a platform Toolbar.
     */
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvIPAddress;

    @NonNull
    public final TextView tvLoginTime;

    /**
     * Stores each argument unchanged, with no checks of its own. Only bindings made through bind
     * are sure to hold no null views.
     */
    public LockAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLock, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvCountry, @NonNull TextView tvDevice, @NonNull TextView tvIPAddress, @NonNull TextView tvLoginTime) {
        this.rootView = rootView;
        this.btnLock = btnLock;
        this.toolbar = toolbar;
        this.tvCountry = tvCountry;
        this.tvDevice = tvDevice;
        this.tvIPAddress = tvIPAddress;
        this.tvLoginTime = tvLoginTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LockAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater does not turn the root's layout_ attributes into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LockAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attachment is false
        // and done by hand below, so inflate returns the layout root and bind searches under it. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_lock_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LockAccountBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so a break leaves it on the first view that is missing.
        // For example, with btnLock present and toolbar absent, the block breaks at the second
        // lookup and the message names toolbar.
        int id = 0;
        missingId: {
            id = R.id.btnLock;
            Button btnLock = ViewFinder.findView(id, rootView);
            if (btnLock == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvCountry;
            TextView tvCountry = ViewFinder.findView(id, rootView);
            if (tvCountry == null) {
                break missingId;
            }
            id = R.id.tvDevice;
            TextView tvDevice = ViewFinder.findView(id, rootView);
            if (tvDevice == null) {
                break missingId;
            }
            id = R.id.tvIPAddress;
            TextView tvIPAddress = ViewFinder.findView(id, rootView);
            if (tvIPAddress == null) {
                break missingId;
            }
            id = R.id.tvLoginTime;
            TextView tvLoginTime = ViewFinder.findView(id, rootView);
            if (tvLoginTime == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all six views are found. A root of
            // another type throws ClassCastException here, not the missing-view message.
            return new LockAccountBinding((ConstraintLayout) rootView, btnLock, toolbar, tvCountry, tvDevice, tvIPAddress, tvLoginTime);
        }
        // Reached only through a break. getResourceName turns the numeric id into its package,
        // type and entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
