/*
 * Inflates fragment_home_lite or wraps an already inflated copy of it, exposing the root
 * ConstraintLayout and seven views inside it. Both inflate overloads finish in bind, which
 * resolves the ids in a fixed order and either builds the binding or throws at the first one that
 * is absent. The root is published twice, through getRoot and as scrollContent.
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
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_home_lite: the root and the views the screen looks up.
 */
public final class LayoutHomeMiddleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btExploreMarket;

    @NonNull
    public final ImageView ivBlankFavorite;

    @NonNull
    public final RecyclerView rvFavouriteCoin;

    @NonNull
    public final RecyclerView rvTrendingCoin;

    @NonNull
    public final TextView tvBlankFavoriteContent;

    @NonNull
    public final TextView tvBlankFavoriteTitle;

    @NonNull
    public final TextView tvFavoriteShowAll;

    /** The section's own content (its root), which the home list's layout pass re-measures. */
    @NonNull
    public final ConstraintLayout scrollContent;

    public LayoutHomeMiddleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btExploreMarket, @NonNull ImageView ivBlankFavorite, @NonNull RecyclerView rvFavouriteCoin, @NonNull RecyclerView rvTrendingCoin, @NonNull TextView tvBlankFavoriteContent, @NonNull TextView tvBlankFavoriteTitle, @NonNull TextView tvFavoriteShowAll) {
        this.rootView = rootView;
        this.btExploreMarket = btExploreMarket;
        this.ivBlankFavorite = ivBlankFavorite;
        this.rvFavouriteCoin = rvFavouriteCoin;
        this.rvTrendingCoin = rvTrendingCoin;
        this.tvBlankFavoriteContent = tvBlankFavoriteContent;
        this.tvBlankFavoriteTitle = tvBlankFavoriteTitle;
        this.tvFavoriteShowAll = tvFavoriteShowAll;
        // scrollContent aliases the root rather than naming a separate view, so scrollContent and
        // getRoot() always return the same ConstraintLayout.
        this.scrollContent = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no container to resolve
        // against, and the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so LayoutInflater returns the inflated root rather
        // than the parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_home_lite, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LayoutHomeMiddleBinding bind(@NonNull View rootView) {
        // The 0 start is overwritten before any lookup, so a break always leaves a real view id
        // here.
        int id = 0;
        // Any failed lookup breaks out of this labelled block to the throw after it, so only the
        // final return avoids the exception. Example: if btExploreMarket is found but
        // ivBlankFavorite comes back null, id still holds R.id.ivBlankFavorite, the message names
        // that view, and the five later lookups never run.
        missingId: {
            id = R.id.btExploreMarket;
            Button btExploreMarket = ViewFinder.findView(id, rootView);
            if (btExploreMarket == null) {
                break missingId;
            }
            id = R.id.ivBlankFavorite;
            ImageView ivBlankFavorite = ViewFinder.findView(id, rootView);
            if (ivBlankFavorite == null) {
                break missingId;
            }
            id = R.id.rvFavouriteCoin;
            RecyclerView rvFavouriteCoin = ViewFinder.findView(id, rootView);
            if (rvFavouriteCoin == null) {
                break missingId;
            }
            id = R.id.rvTrendingCoin;
            RecyclerView rvTrendingCoin = ViewFinder.findView(id, rootView);
            if (rvTrendingCoin == null) {
                break missingId;
            }
            id = R.id.tvBlankFavoriteContent;
            TextView tvBlankFavoriteContent = ViewFinder.findView(id, rootView);
            if (tvBlankFavoriteContent == null) {
                break missingId;
            }
            id = R.id.tvBlankFavoriteTitle;
            TextView tvBlankFavoriteTitle = ViewFinder.findView(id, rootView);
            if (tvBlankFavoriteTitle == null) {
                break missingId;
            }
            id = R.id.tvFavoriteShowAll;
            TextView tvFavoriteShowAll = ViewFinder.findView(id, rootView);
            if (tvFavoriteShowAll == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after all seven lookups have passed.
            return new LayoutHomeMiddleBinding((ConstraintLayout) rootView, btExploreMarket, ivBlankFavorite, rvFavouriteCoin, rvTrendingCoin, tvBlankFavoriteContent, tvBlankFavoriteTitle, tvFavoriteShowAll);
        }
        // getResourceName turns the numeric id left in id into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
