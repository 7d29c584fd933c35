/*
 * Holds the views of a date picker dialog: a ConstraintLayout root, a toolbar, two buttons, a
 * CustomBox, a DatePickerView, a RecyclerView and two text views. The constructor stores the views
 * it is given, and getRoot returns the root.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import viewbinding.ViewBinding;

public final class DatePickerDialogBinding
    implements ViewBinding
{
    @NonNull
    public final CustomBox customBox;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final DatePickerView datePicker;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView valueText;

    /**
     * The argument order is root, toolbar, two buttons, CustomBox, DatePickerView and
     * RecyclerView, then textview to labelText and textview1 to valueText. Callers must keep this
     * order, since the buttons and the text views share types.
     */
    public DatePickerDialogBinding(@NonNull ConstraintLayout constraintlayout, @NonNull CustomToolbarTextAlign customtoolbartextalign, @NonNull Button button, @NonNull Button button1, @NonNull CustomBox custombox, @NonNull DatePickerView datepickerview, @NonNull RecyclerView recyclerview, @NonNull TextView textview, @NonNull TextView textview1)
    {
        recyclerView = recyclerview;
        toolbar = customtoolbartextalign;
        firstButton = button;
        secondButton = button1;
        customBox = custombox;
        datePicker = datepickerview;
        root = constraintlayout;
        labelText = textview;
        valueText = textview1;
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
