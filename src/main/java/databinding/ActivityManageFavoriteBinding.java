/*
 * Binds the activity_manage_favorite view tree: a LinearLayout root, a back ImageView, a
 * RecyclerView, and an included empty-state layout wrapped in its own LayoutFavEmptyBinding. bind
 * checks the ids in turn with nested ifs instead of a labelled block, and every failed check falls
 * through to one shared throw. The included layout is bound as soon as its root is found, before
 * the list is looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_manage_favorite: the back icon, the favourites list and the
 * included empty state.
 */
public final class ActivityManageFavoriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Holds the included layout's binding rather than a View; that layout's children are reached
     * through this object's fields.
     */
    @NonNull
    public final LayoutFavEmptyBinding lytFavEmpty;

    @NonNull
    public final RecyclerView rvNorbeLioFavorites;

    public ActivityManageFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LayoutFavEmptyBinding lytFavEmpty, @NonNull RecyclerView rvNorbeLioFavorites) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.lytFavEmpty = lytFavEmpty;
        this.rvNorbeLioFavorites = rvNorbeLioFavorites;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManageFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching happens below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_manage_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityManageFavoriteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed check leaves the id just tried; a tree
        // lacking only the list reports R.id.rvNorbeLioFavorites.
        int id = R.id.ivBack;
        ImageView ivBack = ViewFinder.findView(id, rootView);
        if (ivBack != null) {
            id = R.id.lytFavEmpty;
            View lytFavEmpty = ViewFinder.findView(id, rootView);
            if (lytFavEmpty != null) {
                // The included root is bound before rvNorbeLioFavorites is checked, so this call
                // runs even on a tree where the list is absent and the method then throws.
                LayoutFavEmptyBinding lytFavEmptyBinding = LayoutFavEmptyBinding.bind(lytFavEmpty);
                id = R.id.rvNorbeLioFavorites;
                RecyclerView rvNorbeLioFavorites = ViewFinder.findView(id, rootView);
                if (rvNorbeLioFavorites != null) {
                    // Only reached with all three lookups non-null; throws ClassCastException if
                    // the root is not a LinearLayout.
                    return new ActivityManageFavoriteBinding((LinearLayout) rootView, ivBack, lytFavEmptyBinding, rvNorbeLioFavorites);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
