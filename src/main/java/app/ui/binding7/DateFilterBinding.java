/*
 * Holds the views of a date filter screen: a ConstraintLayout root, a toolbar, two buttons, a
 * DatePickerView, two RecyclerViews and two text views. The constructor receives views that have
 * already been found, and getRoot returns the root passed in.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import viewbinding.ViewBinding;

public final class DateFilterBinding
    implements ViewBinding
{
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final DatePickerView datePicker;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView valueText;

    /**
     * Parameters come in the order root, toolbar, buttons, picker, lists, then texts. The text
     * views are assigned textview to valueText and textview1 to titleText, and same-typed
     * arguments are told apart by position alone.
     */
    public DateFilterBinding(@NonNull ConstraintLayout constraintlayout, @NonNull CustomToolbarTextAlign customtoolbartextalign, @NonNull Button button, @NonNull Button button1, @NonNull DatePickerView datepickerview, @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerview1, @NonNull TextView textview, @NonNull TextView textview1)
    {
        titleText = textview1;
        toolbar = customtoolbartextalign;
        firstButton = button;
        secondButton = button1;
        datePicker = datepickerview;
        root = constraintlayout;
        primaryList = recyclerview;
        secondaryList = recyclerview1;
        valueText = textview;
    }

    /**
     * Returns the ConstraintLayout held in root, the same object given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
