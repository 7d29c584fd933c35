package bottomsheet3

import app.home2.FeatureAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the sheet whenever any feature item is clicked.
 */
class DismissCallback(val dialog: BottomSheetDialog) : FeatureAdapter.OnFeatureClickListener {
    override fun onItemClick() {
        dialog.dismiss()
    }
}
