/*
 * Shows per-day asset return rows in a RecyclerView. Each row has a title, a rupiah change amount
 * and a colored percentage badge. Being a ListAdapter, it takes whole lists, and
 * AssetReturnDiffCallback decides which rows changed: rows match by day and are redrawn when the
 * whole item differs. hideBalance is read only while binding, so after changing it callers must
 * rebind the rows for the masked text to appear.
 */
package app.wallet.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.status.model.AssetReturnDetail
import app.util.formatPercentage
import app.util.resolveThemeColor
import app.fund.views.ItemAssetReturnProBinding
import id.co.alrozo.R

class AssetReturnAdapter : ListAdapter<AssetReturnDetail, AssetReturnAdapter.AssetReturnViewHolder>(AssetReturnDiffCallback()) {
    var hideBalance: Boolean = false

    inner class AssetReturnViewHolder(val binding: ItemAssetReturnProBinding) : RecyclerView.ViewHolder(binding.root)

    class AssetReturnDiffCallback : DiffUtil.ItemCallback<AssetReturnDetail>() {
        /**
         * Two rows count as the same item when their day matches, so duplicate days within one
         * list look like one item to the diff.
         */
        override fun areItemsTheSame(oldItem: AssetReturnDetail, newItem: AssetReturnDetail) = oldItem.day == newItem.day
        override fun areContentsTheSame(oldItem: AssetReturnDetail, newItem: AssetReturnDetail) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetReturnViewHolder {
        val binding = ItemAssetReturnProBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssetReturnViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssetReturnViewHolder, position: Int) {
        val item = getItem(position)
        val b = holder.binding
        b.tvTitle.text = item.title

        // When hideBalance is on, the amount shows a masked currency text instead of the formatted
        // rupiah change.
        b.tvValueIdr.text = if (hideBalance) {
            b.root.context.resources.getString(R.string.default_hide_balance_currency)
        } else {
            b.root.context.resources.getString(
                id.co.alrozo.fund_pro.R.string.format_indonesia_rupiah,
                app.util.SharedHelpers.formatRupiah(item.change, null)
            )
        }

        val text = item.pnlPercent.formatPercentage()
        b.tvPercentage.text = text

        // The badge color follows the first character of the formatted percentage: "-" gives a red
        // badge with white text, "+" a green one, and anything else a gray badge with a theme
        // color.
        when {
            text.startsWith("-") -> {
                b.tvPercentage.setBackgroundResource(id.co.alrozo.fund_pro.R.drawable.bg_percentage_red)
                b.tvPercentage.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
            text.startsWith("+") -> {
                b.tvPercentage.setBackgroundResource(id.co.alrozo.fund_pro.R.drawable.bg_percentage_green)
                b.tvPercentage.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }

            else -> {
                b.tvPercentage.setBackgroundResource(R.drawable.bg_percentage_grayish)
                b.tvPercentage.setTextColor(resolveThemeColor(R.attr.design_system_shade_graylish_blue, holder.itemView.context))
            }
        }

        b.clRoot.setOnClickListener {
        }
    }
}
