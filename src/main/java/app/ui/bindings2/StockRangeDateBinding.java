/*
 * Holds the views of a screen with a toolbar, two buttons, a StockRangeDatePicker and a list, with
 * getRoot returning the ConstraintLayout root.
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

/**
 * All references are final and set only in the constructor.
 */
public final class StockRangeDateBinding
        implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final StockRangeDatePicker datePicker;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * firstButton and secondButton share a type, so their position here alone ties each field to
     * its view. The date picker comes after the buttons here, unlike in the field list.
     */
    public StockRangeDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull StockRangeDatePicker datePicker,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.datePicker = datePicker;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
