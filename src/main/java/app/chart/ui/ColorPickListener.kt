/*
 * Handles color changes from the picker by copying the target's launcher value into the activity's
 * focusedIndex. A null target is ignored.
 */
package app.chart.ui

import colorlistener.PreviewBinder
import colorpicker.BindingTarget
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity

class ColorPickListener(@JvmField val activity: SettingIndicatorValueActivity)
    : PreviewBinder {

    override fun onColorChanged(target: BindingTarget?) {

        target?.let {

            activity.focusedIndex = it.launcher
        }
    }
}
