/*
 * Holds the news screen's views so callers read fields instead of searching the tree. Either
 * inflate overload creates the layout and passes its root to bind, which fetches seven child views
 * by id in a fixed order and builds the instance; bind can also be given a root inflated
 * elsewhere. Every field is final and set only in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import id.co.alrozo.R;
import id.co.alrozo.feature.news.utils.NewsSwipeRefresh;

/**
 * Views of the layout fragment_news: the root and the views the screen looks up.
 */
public final class FragmentNewsBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the root to CoordinatorLayout only after all seven
     * lookups succeed, so a root of another type throws ClassCastException at that last step.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final FloatingActionButton floatingUp;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final RecyclerView rvNews;

    @NonNull
    public final NewsSwipeRefresh swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Kept as a ViewStub; once a ViewStub is inflated it removes itself from its parent, so this
     * field then refers to a view outside the layout.
     */
    @NonNull
    public final ViewStub viewShimmer;

    public FragmentNewsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnRetry, @NonNull FloatingActionButton floatingUp, @NonNull LinearLayout llError, @NonNull RecyclerView rvNews, @NonNull NewsSwipeRefresh swipeRefresh, @NonNull TextView tvEmpty, @NonNull ViewStub viewShimmer) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.floatingUp = floatingUp;
        this.llError = llError;
        this.rvNews = rvNews;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.viewShimmer = viewShimmer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root and not parent, while
        // parent, if any, still supplies layout params; the root is then added by hand.
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentNewsBinding bind(@NonNull View rootView) {
        // id always holds the id tried last, so after a null lookup breaks out of the labeled
        // block the message names that view. With several views absent only the first in this
        // order is reported, e.g. llError rather than tvEmpty.
        int id = 0;
        missingId: {
            id = R.id.btnRetry;
            Button btnRetry = ViewFinder.findView(id, rootView);
            if (btnRetry == null) {
                break missingId;
            }
            id = R.id.floatingUp;
            FloatingActionButton floatingUp = ViewFinder.findView(id, rootView);
            if (floatingUp == null) {
                break missingId;
            }
            id = R.id.llError;
            LinearLayout llError = ViewFinder.findView(id, rootView);
            if (llError == null) {
                break missingId;
            }
            id = R.id.rvNews;
            RecyclerView rvNews = ViewFinder.findView(id, rootView);
            if (rvNews == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            NewsSwipeRefresh swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.tvEmpty;
            TextView tvEmpty = ViewFinder.findView(id, rootView);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.viewShimmer;
            ViewStub viewShimmer = ViewFinder.findView(id, rootView);
            if (viewShimmer == null) {
                break missingId;
            }
            return new FragmentNewsBinding((CoordinatorLayout) rootView, btnRetry, floatingUp, llError, rvNews, swipeRefresh, tvEmpty, viewShimmer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
