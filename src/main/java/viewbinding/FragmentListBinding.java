/*
 * Inflates or binds the coin address list screen: a toolbar, an add button, an edit-mode icon, an
 * empty-state layout with title and description, and the list inside its swipe-to-refresh wrapper.
 * Both inflate overloads inflate the same layout and hand the root to bind. bind finds the eight
 * children by looping over an ID array and passes them to the constructor by array position. The
 * first missing child aborts binding with a NullPointerException naming it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentListBinding(@NonNull ConstraintLayout rootLayout, @NonNull CustomToolbarTextAlign toolbar,
        @NonNull Button button, @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
        @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshLayout,
        @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.button = button;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The saved coin address list (CoinListAddressActivity). */
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, then adds the root to parent by hand when
        // attachToParent is true. In that case a null parent makes addView throw
        // NullPointerException.
        View view = inflater.inflate(R.layout.activity_coin_list_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in constructor order; the first one missing is reported. */
    @NonNull
    public static FragmentListBinding bind(@NonNull View view) {
        // Array order must match the casts below: index 0 is cast to the toolbar, 1 to Button, and
        // so on up to 7 for the description text. Reordering one without the other gives
        // ClassCastException or wrongly bound views.
        int[] ids = {
            R.id.toolbar, R.id.btnAddAddress, R.id.ivEditMode, R.id.llEmptyState,
            R.id.rvAddress, R.id.swipeRefresh, R.id.tvEmptyTitle, R.id.tvEmptyDesc
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            // For example, in a layout lacking both btnAddAddress and rvAddress, the loop stops at
            // index 1 and the message names btnAddAddress.
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new FragmentListBinding((ConstraintLayout) view, (CustomToolbarTextAlign) views[0],
                (Button) views[1], (ImageView) views[2], (LinearLayout) views[3],
                (RecyclerView) views[4], (CustomSwipeRefreshLayout) views[5],
                (TextView) views[6], (TextView) views[7]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }


    @NonNull public final CustomToolbarTextAlign toolbar;

    @NonNull public final Button button;

    @NonNull public final ImageView imageView;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final CustomSwipeRefreshLayout refreshLayout;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;
}
