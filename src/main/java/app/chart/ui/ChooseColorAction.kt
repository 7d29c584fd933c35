/*
 * Opens a color picker dialog for one indicator value of the current indicator setting. The dialog
 * starts from that value's stored color and reports picks to ColorPickListener.
 */
package app.chart.ui

import android.graphics.Color
import colorpicker.ColorPickerDialog
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity
import units.DimensionUtils

class ChooseColorAction(@JvmField val activity: SettingIndicatorValueActivity)
    : Function1<Int, Unit> {

    override fun invoke(index: Int) {

        val dialog = ColorPickerDialog(activity).apply {
            setTitle("Choose Color")
            setPositiveButton(ColorConfirmListener(activity, index))
            setNegativeButton("Cancel", DismissClickListener())
            showAlphaSlider = true
            showBrightnessSlider = true

            dialogPadding = DimensionUtils.dpToPx(12, this.context)

            colorPickerView.apply {
                // The current setting, its indicatorValues and the entry at index must all exist,
                // or !! throws. parseColor then needs a color string such as "#FF0000".
                val value = SettingIndicatorValueActivity.currentSetting
                    ?.indicatorValues?.get(index)?.color!!
                setInitialColor(Color.parseColor(value))
                setColorListener(ColorPickListener(activity))
            }
        }

        dialog.show()
    }
}
