package unnamed

import android.view.View

/** Marks the field as invalid: [InputFieldStyles.setInvalidBackground] on this view. */
fun View.setInvalidBackground() = InputFieldStyles.setInvalidBackground(this)
