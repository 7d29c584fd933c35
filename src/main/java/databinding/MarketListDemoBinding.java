/*
 * Inflates fragment_market_list_demo, or wraps an inflated copy, and exposes its root
 * ConstraintLayout with a warning box, a back-arrow image and a swipe-refresh layout. bind
 * resolves cbWarning, ivArrowBack and swipeRefresh in that order and builds the binding only once
 * all three are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_market_list_demo: the root and the views the screen looks up.
 */
public final class MarketListDemoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomBox cbWarning;

    @NonNull
    public final ImageView ivArrowBack;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    public MarketListDemoBinding(@NonNull ConstraintLayout rootView, @NonNull CustomBox cbWarning, @NonNull ImageView ivArrowBack, @NonNull CustomSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.cbWarning = cbWarning;
        this.ivArrowBack = ivArrowBack;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketListDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached copy: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketListDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root; the manual addView
        // below does the attaching and throws NullPointerException if asked to attach to a null
        // parent.
        View root = inflater.inflate(R.layout.fragment_market_list_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static MarketListDemoBinding bind(@NonNull View rootView) {
        int id = 0;
        // A null from any lookup breaks to the throw below; for example, with cbWarning and
        // ivArrowBack present but swipeRefresh absent, the message names swipeRefresh.
        missingId: {
            id = R.id.cbWarning;
            CustomBox cbWarning = ViewFinder.findView(id, rootView);
            if (cbWarning == null) {
                break missingId;
            }
            id = R.id.ivArrowBack;
            ImageView ivArrowBack = ViewFinder.findView(id, rootView);
            if (ivArrowBack == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            // The root view passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new MarketListDemoBinding((ConstraintLayout) rootView, cbWarning, ivArrowBack, swipeRefresh);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
