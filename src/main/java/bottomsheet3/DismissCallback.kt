/*
 * Adapts the feature adapter's item-click listener so that any item click dismisses the wrapped
 * bottom-sheet dialog.
 */
package bottomsheet3

import app.coin.FeatureIconAdapter as FeatureAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissCallback(val dialog: BottomSheetDialog) : FeatureAdapter.OnItemClickListener {
    override fun onItemClick() {
        dialog.dismiss()
    }
}
