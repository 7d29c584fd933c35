/*
 * Binds the views of one inflated activity_register_provider_password tree to fields whose names
 * differ from their ids: submitButton comes from btnSavePassword, passwordField from etPassword
 * and messageText from tvInfo. inflate builds the tree and passes its root to bind. bind finds the
 * four views in order and throws at the first one missing; otherwise it calls the constructor.
 */
package databinding;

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
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_register_provider_password: the root and the views the screen looks up.
 */
public final class PasswordFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button submitButton;

    /**
     * Must be an EditTextPasswordWithLabel at etPassword; another class there makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final EditTextPasswordWithLabel passwordField;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView messageText;

    /**
     * Stores the views as given; only bind checks them for null.
     */
    public PasswordFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton, @NonNull EditTextPasswordWithLabel passwordField, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.passwordField = passwordField;
        this.toolbar = toolbar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned and bound; attaching
        // is left to addView below.
        View root = inflater.inflate(R.layout.activity_register_provider_password, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static PasswordFormBinding bind(@NonNull View rootView) {
        // Replaced before any break, so id 0 never appears in the message.
        int id = 0;
        missingId: {
            // The message uses id names, so a missing save button is reported as btnSavePassword,
            // not submitButton.
            id = R.id.btnSavePassword;
            Button submitButton = ViewFinder.findView(id, rootView);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.etPassword;
            EditTextPasswordWithLabel passwordField = ViewFinder.findView(id, rootView);
            if (passwordField == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            // Example: if the first three views are found and tvInfo is not, id is R.id.tvInfo at
            // the break.
            id = R.id.tvInfo;
            TextView messageText = ViewFinder.findView(id, rootView);
            if (messageText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new PasswordFormBinding((ConstraintLayout) rootView, submitButton, passwordField, toolbar, messageText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
