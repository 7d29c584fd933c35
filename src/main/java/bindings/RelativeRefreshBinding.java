/*
 * Gathers a RelativeLayout root, a button, a header text, two edit fields, an image and a custom
 * swipe-refresh container into final fields, and returns the root from getRoot.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeRefreshBinding implements ViewBinding {

    /**
     * Mapping by position: btnRequestGuest to submitButton, itemDetailedTitle to headerText,
     * itemDetailedTitleFees to searchInput, itemDetailedTitleSearch to filterInput, itemEmptyImage
     * to imageView and swipeRefreshContainer to refreshLayout.
     */
    public RelativeRefreshBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRequestGuest, @NonNull TextView itemDetailedTitle, @NonNull EditText itemDetailedTitleFees, @NonNull EditText itemDetailedTitleSearch, @NonNull ImageView itemEmptyImage, @NonNull CustomSwipeRefreshLayout swipeRefreshContainer) {
        this.rootLayout = rootView;
        this.submitButton = btnRequestGuest;
        this.headerText = itemDetailedTitle;
        this.searchInput = itemDetailedTitleFees;
        this.filterInput = itemDetailedTitleSearch;
        this.imageView = itemEmptyImage;
        this.refreshLayout = swipeRefreshContainer;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView headerText;

    /**
     * Filled from itemDetailedTitleFees, not from the parameter named with Search; that one goes
     * to filterInput.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final EditText filterInput;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
