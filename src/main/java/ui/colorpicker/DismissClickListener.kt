package ui.colorpicker

import android.content.DialogInterface

/**
 * Dismisses the dialog on click.
 */
object DismissClickListener : DialogInterface.OnClickListener {
  /**
   * Dismisses the clicked dialog.
   */
  override fun onClick(
    dialog: DialogInterface,
    which: Int,
  ) = dialog.dismiss()
}
