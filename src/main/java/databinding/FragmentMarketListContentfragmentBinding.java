/*
 * Binds the market content layout: a header LinearLayout, a RecyclerView and an included
 * sub-layout that gets its own FavEmptyBinding, all under a ConstraintLayout root. bind resolves
 * the ids in order and hands the included layout's root to FavEmptyBinding.bind before moving on.
 * It throws on the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragment_market_list_contentfragment: the header row, the included empty
 * state (fav_empty, bound as its own binding) and the market list.
 */
public final class FragmentMarketListContentfragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llHeader;

    /**
     * A nested binding rather than a view: bind finds the included layout's root by this id and
     * lets FavEmptyBinding resolve the views inside it.
     */
    @NonNull
    public final FavEmptyBinding lytFavEmpty;

    @NonNull
    public final RecyclerView rvMarketNorbeLio;

    public FragmentMarketListContentfragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llHeader, @NonNull FavEmptyBinding lytFavEmpty, @NonNull RecyclerView rvMarketNorbeLio) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.lytFavEmpty = lytFavEmpty;
        this.rvMarketNorbeLio = rvMarketNorbeLio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketListContentfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketListContentfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_market_list_contentfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentMarketListContentfragmentBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.llHeader;
            LinearLayout llHeader = ViewFinder.findView(id, rootView);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.lytFavEmpty;
            // Looked up as a plain View because only its presence matters here; its type is left
            // to FavEmptyBinding.bind.
            View lytFavEmpty = ViewFinder.findView(id, rootView);
            if (lytFavEmpty == null) {
                break missingId;
            }
            // Called after the null check and before id moves on, so FavEmptyBinding.bind never
            // receives null.
            FavEmptyBinding lytFavEmptyBinding = FavEmptyBinding.bind(lytFavEmpty);
            id = R.id.rvMarketNorbeLio;
            RecyclerView rvMarketNorbeLio = ViewFinder.findView(id, rootView);
            if (rvMarketNorbeLio == null) {
                break missingId;
            }
            // Requires a ConstraintLayout root; the nested binding goes in place of the included
            // view.
            return new FragmentMarketListContentfragmentBinding((ConstraintLayout) rootView, llHeader, lytFavEmptyBinding, rvMarketNorbeLio);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
