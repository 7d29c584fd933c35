package colorpicker

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.ColorPickerDialog as LibraryColorPickerDialog

/**
 * The indicator colour picker (ChooseColorAction): a title, the picker view, optional alpha and
 * brightness slide bars, a confirm and a cancel button and the space under the view, set before
 * [show]. Built on the colour picker library's dialog builder.
 */
class ColorPickerDialog(val context: Context) {

    private val builder = LibraryColorPickerDialog.Builder(context)

    /** The picker view the dialog shows, for its initial colour and its listener. */
    val colorPickerView: ColorPickerView
        get() = builder.colorPickerView

    var showAlphaSlider = false

    var showBrightnessSlider = false

    /** The space under the picker view, in pixels. */
    var dialogPadding = 0

    fun setTitle(title: CharSequence) {
        builder.setTitle(title)
    }

    fun setPositiveButton(listener: DialogInterface.OnClickListener) {
        builder.setPositiveButton(context.getString(android.R.string.ok), listener)
    }

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener) {
        builder.setNegativeButton(text, listener)
    }

    fun show(): AlertDialog =
        builder
            .attachAlphaSlideBar(showAlphaSlider)
            .attachBrightnessSlideBar(showBrightnessSlider)
            .setBottomSpace(dialogPadding)
            .show()
}
