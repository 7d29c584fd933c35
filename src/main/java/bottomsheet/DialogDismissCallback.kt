/*
 * Closes the given bottom sheet dialog whenever the icon adapter reports an item click.
 */
package bottomsheet

import app.coin.FeatureIconAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissCallback(
    private val dialog: BottomSheetDialog,
) : FeatureIconAdapter.OnItemClickListener {

    override fun onItemClick() {
        dialog.dismiss()
    }
}
