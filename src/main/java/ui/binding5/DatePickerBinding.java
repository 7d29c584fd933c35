/*
 * View binding for a date picker screen layout: a toolbar, back and next buttons, a date picker
 * view and a list, under a ConstraintLayout root.
 */
package ui.binding5;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class DatePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final DatePickerView datePicker;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Parameter order differs from field order: the toolbar comes second and both buttons precede
     * the picker, and since the two buttons share a type, a swapped call still compiles.
     */
    public DatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull Button backButton, @NonNull Button nextButton, @NonNull DatePickerView datePicker, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.datePicker = datePicker;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
