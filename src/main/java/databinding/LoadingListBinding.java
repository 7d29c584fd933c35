/*
 * Inflates loading_list, or wraps an inflated copy, and exposes its root LinearLayout with a
 * RecyclerView and a title text view. Both inflate overloads hand the inflated root to bind, which
 * finds recyclerView and then titleText, and builds the binding only if both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout loading_list: the root and the views the screen looks up.
 */
public final class LoadingListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public LoadingListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent, so the result is detached and its
        // root layout attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the view is added at the end of
            // parent's children.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LoadingListBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findView(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewFinder.findView(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            // Reached only with both views found; a root other than LinearLayout makes this cast
            // throw ClassCastException.
            return new LoadingListBinding((LinearLayout) rootView, recyclerView, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
