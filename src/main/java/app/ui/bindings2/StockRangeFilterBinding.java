/*
 * Holds the views of a screen with a toolbar, two buttons, a StockRangeDatePicker and two lists,
 * listView and detailListView, under a ConstraintLayout root returned by getRoot.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker;

import androidx.viewbinding.ViewBinding;

public final class StockRangeFilterBinding
        implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final StockRangeDatePicker datePicker;
    @NonNull
    public final RecyclerView detailListView;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The two Button parameters share a type, as do the two RecyclerView parameters, so a swap
     * within either pair still compiles. listView must come before detailListView, and both come
     * after the date picker.
     */
    public StockRangeFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull StockRangeDatePicker datePicker,
            @NonNull RecyclerView listView,
            @NonNull RecyclerView detailListView) {
        // The constructor only stores references; @NonNull is a static hint, so nulls are not
        // rejected here.
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.datePicker = datePicker;
        this.listView = listView;
        this.detailListView = detailListView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
