package widgets

import android.widget.NumberPicker

/** One spinner of a reordered date picker: the keyboard's action is Next for the first ones and Done for the last ([app.dialog3.AppHelper.setPickerImeOptions]). */
fun setupSpinner(picker: NumberPicker, position: Int) = app.dialog3.AppHelper.setPickerImeOptions(picker, position)
