/*
 * Gives typed access to a home layout: a ConstraintLayout root, a toolbar, a swipe-refresh
 * container, a content area, an image, a title, a button, a RecyclerView list and a nested header
 * binding. The constructor stores each reference, and getRoot returns the root. The header's own
 * views are reached through header, not directly through this class.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class HomeScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CustomSwipeRefreshLayout refresh;

    @NonNull
    public final ImageView image;

    /**
     * This field is itself a binding, not a view. Its LinearLayout comes from header.getRoot() or
     * header.rootView.
     */
    @NonNull
    public final LinearRootBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView title;

    /**
     * rootView and content are both ConstraintLayouts, so passing them swapped still compiles.
     * getRoot would then return the inner container instead of the outer root.
     */
    public HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                             @NonNull ConstraintLayout content, @NonNull CustomSwipeRefreshLayout refresh,
                             @NonNull ImageView image, @NonNull LinearRootBinding header,
                             @NonNull RecyclerView list, @NonNull CustomToolbarTextAlign toolbar,
                             @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.refresh = refresh;
        this.image = image;
        this.header = header;
        this.list = list;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
