/*
 * Binds the attention layout: a LinearLayout root and one required TextView. Either inflate
 * overload builds the view tree and hands it to bind. bind looks the TextView up by id and returns
 * the binding, or throws a NullPointerException naming the id when the lookup gives null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout attention: the root and the views the screen looks up.
 */
public final class AttentionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    public AttentionBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflated root can take layout
        // params from it without being added. When attachToParent is true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static AttentionBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.textView;
            TextView textView = ViewFinder.findView(id, rootView);
            if (textView == null) {
                break missingId;
            }
            return new AttentionBinding((LinearLayout) rootView, textView);
        }
        // Reached only through break, after id was set to the view that came back null, so the
        // message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
