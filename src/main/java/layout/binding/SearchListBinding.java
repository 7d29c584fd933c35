/*
 * Holds the fifteen views of a screen that has a toolbar, a text input, confirm and cancel
 * buttons, an info box, a checkbox, three images, a container, and a swipe-refreshable list with
 * titles. Callers reach each view as a final field instead of looking it up by id.
 */
package layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/** Type-safe view access for a layout with a toolbar, an input, buttons and a refreshable list. */
public final class SearchListBinding implements ViewBinding {

    /**
     * The screen's top-level view, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final CustomToolbarTextAlign toolbar;
    @NonNull public final Button confirmButton;
    @NonNull public final Button cancelButton;
    /**
     * The info box uses the shared CustomBox component, not a platform widget.
     */
    @NonNull public final CustomBox infoBox;
    @NonNull public final CheckBox checkBox;
    /**
     * An AppCompatEditText, so text is read and set through the usual EditText methods.
     */
    @NonNull public final AppCompatEditText searchInput;
    @NonNull public final ImageView imageFirst;
    @NonNull public final ImageView imageSecond;
    @NonNull public final ImageView imageThird;
    @NonNull public final LinearLayout container;
    /**
     * The list's content and adapter are supplied elsewhere; this field only exposes the view.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * The shared refresh layout; its OnRefreshListener interface is what swipe handlers implement.
     */
    @NonNull public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    /**
     * Stores each argument unchanged and performs no lookup, so the caller must pass views from
     * the same inflated layout in this exact order. Two of the buttons, three of the images and
     * two of the texts share types, so a swap compiles but binds the wrong view.
     */
    public SearchListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull Button confirmButton,
            @NonNull Button cancelButton,
            @NonNull CustomBox infoBox,
            @NonNull CheckBox checkBox,
            @NonNull AppCompatEditText searchInput,
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull ImageView imageThird,
            @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull CustomSwipeRefreshLayout swipeRefresh,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.infoBox = infoBox;
        this.checkBox = checkBox;
        this.searchInput = searchInput;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root, the view that is attached when this binding's layout
        // is shown.
        return rootView;
    }
}
