package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one screen. There is no inflate here, so the caller must find all nine views
 * and pass them in.
 */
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

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the whole layout that a host attaches or returns.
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
