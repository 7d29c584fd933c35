/*
 * Inflates and binds a list tab whose root is a CustomSwipeRefreshLayout holding a ProgressBar, a
 * RecyclerView and a TextView. inflate loads the layout unattached, wraps a root that is not a
 * refresh layout, optionally adds the result to parent, and passes it to bind. bind looks up the
 * three children by ID and checks the root type before constructing. Each child is kept under two
 * field names.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final CustomSwipeRefreshLayout innerRefresh;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /** The same views under the names the referral category list reads them by. */
    @NonNull
    public final ProgressBar pbInvited;

    @NonNull
    public final RecyclerView rvInvited;

    @NonNull
    public final TextView tvEmptyList;

    /**
     * The pull-to-refresh view is passed twice, as rootView and swiperefreshlayout, and bind
     * passes the same object for both, so rootView and innerRefresh refer to one view.
     */
    public ListRefreshBinding(
        @NonNull CustomSwipeRefreshLayout rootView,
        @NonNull ProgressBar progressBar,
        @NonNull RecyclerView recyclerView,
        @NonNull CustomSwipeRefreshLayout swiperefreshlayout,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.innerRefresh = swiperefreshlayout;
        this.textView = textView;
        // These aliases hold the same objects as progressBar, recyclerView and textView, so a
        // change made through either name affects the one view.
        this.pbInvited = progressBar;
        this.rvInvited = recyclerView;
        this.tvEmptyList = textView;
    }

    @Override
    @NonNull
    public final CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    /** The referral invited tab's list (fragment_referral_invited). */
    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_referral_invited. Its root is meant to be the pull-to-refresh layout; when
     * the inflated root is a plain container, it is wrapped in a CustomSwipeRefreshLayout here so
     * the tab still gets the refresh gesture its fragment sets up on getRoot().
     */
    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, even when attachToParent is true, so the view
        // added to parent below is the final root, the wrapper if one was made, not the inner
        // container.
        View root = inflater.inflate(R.layout.fragment_referral_invited, parent, false);
        // Without this wrap, bind below would reject a plain container root with
        // IllegalArgumentException once all three children are found.
        if (!(root instanceof CustomSwipeRefreshLayout)) {
            CustomSwipeRefreshLayout refresh = new CustomSwipeRefreshLayout(inflater.getContext());
            refresh.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refresh.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root = refresh;
        }
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a CustomSwipeRefreshLayout root holding pbInvited, rvInvited and tvEmptyList; the root
     * also serves as innerRefresh. The first missing view is reported.
     */
    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so after a failed check the message below
        // names that view; with pbInvited found and rvInvited missing, id is R.id.rvInvited when
        // the exception is built.
        int id = R.id.pbInvited;
        ProgressBar pbInvited = app.util.ViewFinder.findChildViewById(id, rootView);
        if (pbInvited != null) {
            id = R.id.rvInvited;
            RecyclerView rvInvited = app.util.ViewFinder.findChildViewById(id, rootView);
            if (rvInvited != null) {
                id = R.id.tvEmptyList;
                TextView tvEmptyList = app.util.ViewFinder.findChildViewById(id, rootView);
                if (tvEmptyList != null) {
                    // The root type is checked only after all three children are found, so a root
                    // that lacks a child reports the missing view rather than the wrong root type.
                    if (!(rootView instanceof CustomSwipeRefreshLayout)) {
                        throw new IllegalArgumentException("rootView must be a CustomSwipeRefreshLayout");
                    }
                    CustomSwipeRefreshLayout refresh = (CustomSwipeRefreshLayout) rootView;
                    return new ListRefreshBinding(refresh, pbInvited, rvInvited, refresh, tvEmptyList);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
