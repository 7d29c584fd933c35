/*
 * Inflates or wraps the activity_introduction_crypto_wd view tree and holds typed references to
 * its ConstraintLayout root and five children: a custom toolbar, a button, two text views and an
 * image. Both inflate overloads end in bind, which looks each child up by id through ViewFinder
 * and throws on the first one that is absent, so any instance it returns has every field filled.
 * Screens then reach the views through the public final fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_introduction_crypto_wd: the root and the views the screen looks up.
 */
public final class ActivityIntroductionCryptoWdBinding implements ViewBinding {
    /**
     * Private and read only through getRoot, whose return type is narrowed to ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final Button btnAggree;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivInfoMain;

    @NonNull
    public final TextView title;

    public ActivityIntroductionCryptoWdBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btnAggree, @NonNull TextView desc, @NonNull ImageView ivInfoMain, @NonNull TextView title) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnAggree = btnAggree;
        this.desc = desc;
        this.ivInfoMain = ivInfoMain;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroductionCryptoWdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params for the root, so
        // layout_ attributes on the root element are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroductionCryptoWdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on whatever attachToParent is: the parent only shapes the root's layout
        // params, and attaching is done by hand below. A true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_introduction_crypto_wd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityIntroductionCryptoWdBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the throw after the block names the missing view; the
        // initial 0 is overwritten before any break can happen.
        int id = 0;
        missingId: {
            id = R.id.appbar;
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.btnAggree;
            Button btnAggree = ViewFinder.findView(id, rootView);
            if (btnAggree == null) {
                break missingId;
            }
            id = R.id.desc;
            TextView desc = ViewFinder.findView(id, rootView);
            if (desc == null) {
                break missingId;
            }
            id = R.id.ivInfoMain;
            ImageView ivInfoMain = ViewFinder.findView(id, rootView);
            if (ivInfoMain == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the root passed in is not a ConstraintLayout.
            return new ActivityIntroductionCryptoWdBinding((ConstraintLayout) rootView, appbar, btnAggree, desc, ivInfoMain, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
