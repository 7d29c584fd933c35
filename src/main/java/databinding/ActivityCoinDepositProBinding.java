/*
 * Ties the activity_coin_deposit_pro layout to typed references to its root, its toolbar and its
 * fragment container. inflate builds the view tree from the layout and passes its root to bind,
 * which looks up each child by id and either returns a binding holding all of them or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_coin_deposit_pro: the root and the views the screen looks up.
 */
public final class ActivityCoinDepositProBinding implements ViewBinding {
    /**
     * Reached only through getRoot; bind stores here the view it was given after casting it to
     * ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final FrameLayout fragmentContainer;

    public ActivityCoinDepositProBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoinDepositProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinDepositProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned View is the layout's
        // own root; the parent, if any, only supplies layout parameters, and attaching is left to
        // the step below.
        View root = inflater.inflate(R.layout.activity_coin_deposit_pro, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityCoinDepositProBinding bind(@NonNull View rootView) {
        // The 0 never reaches the throw: each lookup sets id first, so after a break it holds the
        // id of the view that was not found.
        int id = 0;
        missingId: {
            id = R.id.appbar;
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewFinder.findView(id, rootView);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new ActivityCoinDepositProBinding((ConstraintLayout) rootView, appbar, fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
