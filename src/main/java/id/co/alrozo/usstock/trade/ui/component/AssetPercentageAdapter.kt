package id.co.alrozo.usstock.trade.ui.component

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import market.order.model.AssetPercentageModel

/**
 * The percentage options (25%, 50%, ...) of AssetPercentage, one text chip each. A chip shows
 * its model's selected flag, and a tap hands the model to [listener], which marks it.
 */
class AssetPercentageAdapter(
    private val listener: PercentageSelectListener
) : ListAdapter<AssetPercentageModel, AssetPercentageAdapter.PercentageViewHolder>(DIFF) {

    class PercentageViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PercentageViewHolder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics
        ).toInt()
        val textView = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding * 2, padding, padding * 2, padding)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = padding }
        }
        return PercentageViewHolder(textView)
    }

    override fun onBindViewHolder(holder: PercentageViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.text
        holder.textView.isSelected = item.selected
        holder.textView.setOnClickListener { listener.selectItem(item) }
    }

    private companion object {
        /** Options are the same when their value is; the selected flag is redrawn by the owner. */
        val DIFF = object : DiffUtil.ItemCallback<AssetPercentageModel>() {
            override fun areItemsTheSame(oldItem: AssetPercentageModel, newItem: AssetPercentageModel) =
                oldItem.value == newItem.value

            override fun areContentsTheSame(oldItem: AssetPercentageModel, newItem: AssetPercentageModel) =
                oldItem == newItem
        }
    }
}
