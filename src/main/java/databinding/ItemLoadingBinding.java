/*
 * Wraps the item_loading root, a FrameLayout, with no child views to look up; inflate funnels into
 * bind, and the public constructor takes a root directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_loading: the root and the views the screen looks up.
 */
public final class ItemLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public ItemLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the same two-step inflate as the other bindings: parent gives layout parameters,
        // and addView, which needs a non-null parent, attaches only when asked.
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemLoadingBinding bind(@NonNull View rootView) {
        // No lookup happens, so this bind cannot throw the missing-view exception; a root that is
        // not a FrameLayout fails with ClassCastException instead.
        return new ItemLoadingBinding((FrameLayout) rootView);
    }
}
