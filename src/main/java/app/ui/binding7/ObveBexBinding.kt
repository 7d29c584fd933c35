package app.ui.binding7

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import o3.a_2

/**
 * A row of the history asset filter (item_asset_coin): check icon, coin icon and the asset's name.
 */
class ObveBexBinding(
    root: ConstraintLayout,
    val ivCheckedAsset: ImageView,
    val ivCoinImg: ImageView,
    val tvAssetName: TextView
) : a_2 {

    private val rootView: ConstraintLayout = root

    override fun getRoot(): ConstraintLayout = rootView
}
