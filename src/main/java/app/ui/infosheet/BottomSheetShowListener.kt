/*
 * Runs each time the info sheet's dialog is shown: it finds the Material bottom sheet container,
 * makes its background transparent and expands it.
 */
package app.ui.infosheet

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.R

class BottomSheetShowListener(val fragment: InfoBottomSheetFragment<*>) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // The cast means attaching this to any dialog other than a BottomSheetDialog throws
        // ClassCastException.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.setBackgroundColor(0)
            // 3 is BottomSheetBehavior.STATE_EXPANDED
            behavior.setState(3)
        }
    }
}
