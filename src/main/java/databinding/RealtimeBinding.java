/*
 * Holds the two views of the realtime layout, a label and a spinner, under a LinearLayout root.
 * The inflate overloads build the layout and pass it to bind, which finds both views and
 * constructs the binding. The constructor is public, so a caller can also assemble one from views
 * it already has.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout realtime: the root and the views the screen looks up.
 */
public final class RealtimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectedLabel;

    @NonNull
    public final Spinner spinner;

    public RealtimeBinding(@NonNull LinearLayout rootView, @NonNull TextView selectedLabel, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.selectedLabel = selectedLabel;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealtimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when attachToParent is true, so
        // bind always gets the layout's own root; parent must then be non-null.
        View root = inflater.inflate(R.layout.realtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static RealtimeBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so if only spinner is missing the message names spinner
        // rather than selectedLabel.
        int id = 0;
        missingId: {
            id = R.id.selectedLabel;
            TextView selectedLabel = ViewFinder.findView(id, rootView);
            if (selectedLabel == null) {
                break missingId;
            }
            id = R.id.spinner;
            Spinner spinner = ViewFinder.findView(id, rootView);
            if (spinner == null) {
                break missingId;
            }
            return new RealtimeBinding((LinearLayout) rootView, selectedLabel, spinner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
