/*
 * Holds the views of the activity_search_pro layout and also exposes four of them under second
 * names, so code written against either set of names reaches the same objects. The inflate
 * overloads build the layout, and bind looks up the eleven views that have ids here, in a fixed
 * order, before passing them to the private constructor. That constructor fills all fifteen public
 * fields. The second names are aliases of looked-up views rather than views of their own, which is
 * why the constructor takes fewer view arguments than there are fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_search_pro (the pro market search: the search field, the history
 * and trending lists shown before typing, and the results or the not-found state after): the root and the views the screen and its helpers look up.
 */
public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etSearch;

    /**
     * The three states under the names the query watcher and the result listener show them by:
     * before typing (the history and the pairs), the results, and the not-found state.
     */
    @NonNull
    public final LinearLayout micButton;

    /**
     * Another name for resultsContainer, assigned in the constructor; hiding or showing either
     * field changes the same view.
     */
    @NonNull
    public final LinearLayout clearButton;

    /**
     * Another name for emptyContainer; the not-found state set through it is the one
     * emptyContainer shows.
     */
    @NonNull
    public final LinearLayout progressView;

    /**
     * Typed as a plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View promptBanner;

    @NonNull
    public final LinearLayout defaultContent;

    @NonNull
    public final ConstraintLayout clHistory;

    @NonNull
    public final TextView tvDeleteHistorySearch;

    @NonNull
    public final RecyclerView rvHistorySearch;

    @NonNull
    public final RecyclerView rvTrendingSearch;

    @NonNull
    public final LinearLayout resultsContainer;

    @NonNull
    public final RecyclerView rvResultSearch;

    @NonNull
    public final LinearLayout emptyContainer;

    /** The search field under the name the query watcher reads it by. */
    @NonNull
    public final EditText searchInput;

    private SearchFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etSearch, @NonNull View promptBanner, @NonNull LinearLayout defaultContent, @NonNull ConstraintLayout clHistory, @NonNull TextView tvDeleteHistorySearch, @NonNull RecyclerView rvHistorySearch, @NonNull RecyclerView rvTrendingSearch, @NonNull LinearLayout resultsContainer, @NonNull RecyclerView rvResultSearch, @NonNull LinearLayout emptyContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etSearch = etSearch;
        // Each alias is the very object of its source field, so visibility toggled under one name
        // shows under the other. If one of these sources is changed to another view, the alias
        // must change with it, or the two names will point at different views.
        this.micButton = defaultContent;
        this.clearButton = resultsContainer;
        this.progressView = emptyContainer;
        this.promptBanner = promptBanner;
        this.defaultContent = defaultContent;
        this.clHistory = clHistory;
        this.tvDeleteHistorySearch = tvDeleteHistorySearch;
        this.rvHistorySearch = rvHistorySearch;
        this.rvTrendingSearch = rvTrendingSearch;
        this.resultsContainer = resultsContainer;
        this.rvResultSearch = rvResultSearch;
        this.emptyContainer = emptyContainer;
        // searchInput and etSearch are one EditText, so a watcher added through either sees the
        // same text.
        this.searchInput = etSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root rather than parent; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so the exception names the first view missing in lookup
        // order; the aliased fields add no lookups of their own.
        int id = 0;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.etSearch;
            EditText etSearch = ViewFinder.findView(id, rootView);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.promptBanner;
            // Fetched as View, since only that type is needed for promptBanner.
            View promptBanner = ViewFinder.findView(id, rootView);
            if (promptBanner == null) {
                break missingId;
            }
            id = R.id.defaultContent;
            LinearLayout defaultContent = ViewFinder.findView(id, rootView);
            if (defaultContent == null) {
                break missingId;
            }
            id = R.id.clHistory;
            ConstraintLayout clHistory = ViewFinder.findView(id, rootView);
            if (clHistory == null) {
                break missingId;
            }
            id = R.id.tvDeleteHistorySearch;
            TextView tvDeleteHistorySearch = ViewFinder.findView(id, rootView);
            if (tvDeleteHistorySearch == null) {
                break missingId;
            }
            id = R.id.rvHistorySearch;
            RecyclerView rvHistorySearch = ViewFinder.findView(id, rootView);
            if (rvHistorySearch == null) {
                break missingId;
            }
            id = R.id.rvTrendingSearch;
            RecyclerView rvTrendingSearch = ViewFinder.findView(id, rootView);
            if (rvTrendingSearch == null) {
                break missingId;
            }
            id = R.id.resultsContainer;
            LinearLayout resultsContainer = ViewFinder.findView(id, rootView);
            if (resultsContainer == null) {
                break missingId;
            }
            id = R.id.rvResultSearch;
            RecyclerView rvResultSearch = ViewFinder.findView(id, rootView);
            if (rvResultSearch == null) {
                break missingId;
            }
            id = R.id.emptyContainer;
            LinearLayout emptyContainer = ViewFinder.findView(id, rootView);
            if (emptyContainer == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose top view is of another type
            // throws ClassCastException here.
            return new SearchFieldBinding((LinearLayout) rootView, ivBack, etSearch, promptBanner, defaultContent, clHistory, tvDeleteHistorySearch, rvHistorySearch, rvTrendingSearch, resultsContainer, rvResultSearch, emptyContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
