/*
 * Inflates layout_home_toolbar, or wraps a copy already inflated, and exposes its root
 * RelativeLayout with a Lottie animation view and four image views. Both inflate overloads end in
 * bind, which resolves the five ids one after another and stops at the first that yields null. The
 * finished object only hands out these references and keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout layout_home_toolbar: the root and the views the screen looks up.
 */
public final class LayoutHomeToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView ivNotification;

    @NonNull
    public final ImageView ivProfileIcon;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSwitchLite;

    public LayoutHomeToolbarBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView ivNotification, @NonNull ImageView ivProfileIcon, @NonNull ImageView ivSearch, @NonNull ImageView ivSwitchLite) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.ivNotification = ivNotification;
        this.ivProfileIcon = ivProfileIcon;
        this.ivSearch = ivSearch;
        this.ivSwitchLite = ivSwitchLite;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached copy; the caller attaches getRoot() where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's own root; attaching, when asked,
        // is done by hand on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LayoutHomeToolbarBinding bind(@NonNull View rootView) {
        // Because it is overwritten before every lookup, id always names the view whose lookup was
        // tried last, which is the one the error reports.
        int id = 0;
        // Example: with animationView present and ivNotification absent, the break fires on the
        // second lookup and the message names ivNotification; ivProfileIcon, ivSearch and
        // ivSwitchLite are never looked up.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewFinder.findView(id, rootView);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.ivNotification;
            ImageView ivNotification = ViewFinder.findView(id, rootView);
            if (ivNotification == null) {
                break missingId;
            }
            id = R.id.ivProfileIcon;
            ImageView ivProfileIcon = ViewFinder.findView(id, rootView);
            if (ivProfileIcon == null) {
                break missingId;
            }
            id = R.id.ivSearch;
            ImageView ivSearch = ViewFinder.findView(id, rootView);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.ivSwitchLite;
            ImageView ivSwitchLite = ViewFinder.findView(id, rootView);
            if (ivSwitchLite == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the root must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new LayoutHomeToolbarBinding((RelativeLayout) rootView, animationView, ivNotification, ivProfileIcon, ivSearch, ivSwitchLite);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
