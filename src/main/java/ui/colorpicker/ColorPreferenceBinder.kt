package ui.colorpicker

import com.skydoves.colorpickerpreference.ColorPickerPreference
import binding.BindingTarget
import binder.PreviewBinder

/**
 * Listener bound to a [ColorPickerPreference].
 *
 * @property preference [ColorPickerPreference] whose color box is accessed.
 */
class ColorPreferenceBinder(
  val preference: ColorPickerPreference,
) : PreviewBinder {

  /**
   * Reads the preference's color box; this throws while the color box is not yet initialized.
   */
  override fun bind(
    target: BindingTarget,
  ) {
    // The read's value is discarded; it is done only so the call throws while the color box is
    // uninitialized.
    preference.run {
      colorBox
    }
  }
}
