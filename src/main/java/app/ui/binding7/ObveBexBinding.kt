package app.ui.binding7

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row of the history asset filter (item_asset_coin): check icon, coin icon and the asset's name.
 */
class ObveBexBinding(
    root: ConstraintLayout,
    val ivCheckedAsset: ImageView,
    val ivCoinImg: ImageView,
    val tvAssetName: TextView
) : ViewBinding {

    private val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
