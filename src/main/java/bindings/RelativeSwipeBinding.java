/*
 * Holds a RelativeLayout root with two buttons, an image and a custom swipe-refresh container, and
 * returns the root from getRoot.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeSwipeBinding implements ViewBinding {

    /**
     * itemList1 and itemList2 become firstButton and secondButton, itemList3 becomes imageView and
     * swipeRefreshContainer becomes refreshLayout.
     */
    public RelativeSwipeBinding(@NonNull RelativeLayout rootView, @NonNull Button itemList1, @NonNull Button itemList2, @NonNull ImageView itemList3, @NonNull CustomSwipeRefreshLayout swipeRefreshContainer) {
        this.rootLayout = rootView;
        this.firstButton = itemList1;
        this.secondButton = itemList2;
        this.imageView = itemList3;
        this.refreshLayout = swipeRefreshContainer;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    /**
     * An ImageView, even though its parameter name matches the two button parameters.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
