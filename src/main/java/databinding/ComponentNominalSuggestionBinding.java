/*
 * Binds the component_nominal_suggestion layout, whose root LinearLayout also serves as
 * contentLayout. The inflate overloads build the tree and call bind, which performs no id lookups
 * and so never throws the missing-view error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout component_nominal_suggestion: the root and the views the screen looks up.
 */
public final class ComponentNominalSuggestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Both arguments are the same object when built by bind.
     */
    public ComponentNominalSuggestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentNominalSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentNominalSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without attaching. attachToParent true needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.component_nominal_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The contentLayout is the root itself. */
    @NonNull
    public static ComponentNominalSuggestionBinding bind(@NonNull View rootView) {
        // Both casts act on one view, so a root that is not a LinearLayout throws
        // ClassCastException here.
        return new ComponentNominalSuggestionBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
