/*
 * Binds an inflated layout_fav_empty tree to its LinearLayout root and one Button. inflate creates
 * the tree and defers to bind, which performs the single lookup; the public constructor stores the
 * two views without checking them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout layout_fav_empty: the root and the views the screen looks up.
 */
public final class LayoutFavEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnExploreMarket;

    public LayoutFavEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnExploreMarket) {
        this.rootView = rootView;
        this.btnExploreMarket = btnExploreMarket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFavEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFavEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters only; attaching happens through addView when asked,
        // and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_fav_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LayoutFavEmptyBinding bind(@NonNull View rootView) {
        // With only one lookup, the exception, if thrown, always names btnExploreMarket.
        int id = 0;
        missingId: {
            id = R.id.btnExploreMarket;
            Button btnExploreMarket = ViewFinder.findView(id, rootView);
            if (btnExploreMarket == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, even though the
            // button was found.
            return new LayoutFavEmptyBinding((LinearLayout) rootView, btnExploreMarket);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
