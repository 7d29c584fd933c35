/*
 * Binds the activity_base_animation layout: a FrameLayout root with one required inner
 * FrameLayout, found under the id contentView and exposed as contentLayout. The inflate overloads
 * build the tree and call bind, which either returns the binding or throws a NullPointerException
 * naming the missing id.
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
 * Views of the layout activity_base_animation: the root and the views the screen looks up.
 */
public final class BaseAnimationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    public BaseAnimationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so a non-null parent supplies layout params.
        // Attaching is done below, and asking for it with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_base_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static BaseAnimationBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.contentView;
            FrameLayout contentLayout = ViewFinder.findView(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if bind gets a view that is not a
            // FrameLayout.
            return new BaseAnimationBinding((FrameLayout) rootView, contentLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
