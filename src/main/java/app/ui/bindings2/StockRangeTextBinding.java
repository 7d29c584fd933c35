/*
 * Holds the views of a screen with a toolbar, two buttons, a StockRangeDatePicker, a list and a
 * summary TextView, with a ConstraintLayout root returned by getRoot.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker;

import androidx.viewbinding.ViewBinding;

public final class StockRangeTextBinding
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
    public final TextView summaryText;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments follow this order: toolbar, the two buttons, picker, list, then summaryText. The
     * two Button parameters are interchangeable to the compiler, so their order alone decides
     * which field holds which view.
     */
    public StockRangeTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull StockRangeDatePicker datePicker,
            @NonNull RecyclerView listView,
            @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.datePicker = datePicker;
        this.listView = listView;
        // summaryText is the last argument and the only TextView held.
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
