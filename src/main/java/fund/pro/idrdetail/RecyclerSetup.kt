/*
 * Gives the list a vertical LinearLayoutManager and uses the fragment's presenter as its adapter.
 * ScrollListener casts this layout manager to LinearLayoutManager, so it must stay that type.
 */
package fund.pro.idrdetail

import androidx.recyclerview.widget.LinearLayoutManager
import app.fund.views.ShimmerListBinding
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

internal class RecyclerSetup(
    private val fragment: IdrAssetDetailProFragment
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            val binding = this.binding as ShimmerListBinding

            binding.recyclerList.layoutManager =
                LinearLayoutManager(binding.recyclerList.context)
            binding.recyclerList.adapter = presenter
        }
    }
}
