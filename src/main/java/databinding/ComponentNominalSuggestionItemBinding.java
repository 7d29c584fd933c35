/*
 * Binds the component_nominal_suggestion_item layout, whose root is itself the TextView exposed as
 * textView. The inflate overloads create it and call bind. bind only casts the root and does no id
 * lookups, so no missing-view error can arise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout component_nominal_suggestion_item: the root and the views the screen looks up.
 */
public final class ComponentNominalSuggestionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    /**
     * bind passes the same TextView for both parameters.
     */
    public ComponentNominalSuggestionItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentNominalSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentNominalSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params without attaching. Asking to attach with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.component_nominal_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The textView is the root itself. */
    @NonNull
    public static ComponentNominalSuggestionItemBinding bind(@NonNull View rootView) {
        // A root that is not a TextView makes the cast throw ClassCastException.
        return new ComponentNominalSuggestionItemBinding((TextView) rootView, (TextView) rootView);
    }
}
