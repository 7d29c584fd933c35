/*
 * Binds the component_edittext_auto_complete_email layout: a LinearLayout root with an
 * AutoCompleteTextView, the ivClear ImageView, a ConstraintLayout container and two TextViews. The
 * inflate overloads create the tree and call bind. bind resolves the five views in order and
 * throws a NullPointerException naming the first id whose lookup returns null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout component_edittext_auto_complete_email: the root and the views the screen looks up.
 */
public final class ComponentEdittextAutoCompleteEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView actEmail;

    @NonNull
    public final ImageView ivClear;

    /**
     * This container is a ConstraintLayout, while the root is a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout llEmail;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailError;

    /**
     * Takes the views without checking them. bind is the path that guarantees each is non-null.
     */
    public ComponentEdittextAutoCompleteEmailBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView actEmail, @NonNull ImageView ivClear, @NonNull ConstraintLayout llEmail, @NonNull TextView tvEmail, @NonNull TextView tvEmailError) {
        this.rootView = rootView;
        this.actEmail = actEmail;
        this.ivClear = ivClear;
        this.llEmail = llEmail;
        this.tvEmail = tvEmail;
        this.tvEmailError = tvEmailError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentEdittextAutoCompleteEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentEdittextAutoCompleteEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation, so the parent only supplies layout params. Asking
        // to attach with a null parent throws at addView.
        View root = inflater.inflate(R.layout.component_edittext_auto_complete_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ComponentEdittextAutoCompleteEmailBinding bind(@NonNull View rootView) {
        // Carries the id of each lookup in turn so the throw names the one that failed. The
        // initial 0 never reaches the message.
        int id = 0;
        missingId: {
            // First lookup: if actEmail is absent, the error names it even when later views are
            // absent too.
            id = R.id.actEmail;
            AutoCompleteTextView actEmail = ViewFinder.findView(id, rootView);
            if (actEmail == null) {
                break missingId;
            }
            id = R.id.ivClear;
            ImageView ivClear = ViewFinder.findView(id, rootView);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.llEmail;
            ConstraintLayout llEmail = ViewFinder.findView(id, rootView);
            if (llEmail == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            TextView tvEmail = ViewFinder.findView(id, rootView);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvEmailError;
            TextView tvEmailError = ViewFinder.findView(id, rootView);
            if (tvEmailError == null) {
                break missingId;
            }
            // All five views were found. The root must be a LinearLayout for the cast.
            return new ComponentEdittextAutoCompleteEmailBinding((LinearLayout) rootView, actEmail, ivClear, llEmail, tvEmail, tvEmailError);
        }
        // Jumped to by break only, with id naming the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
