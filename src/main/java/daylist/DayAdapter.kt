/*
 * Shows PortfolioPeriodShare entries as day rows in a RecyclerView and marks one selected row with
 * a check icon. ListAdapter diffs each submitted list with SessionItemDiffCallback. The selected
 * position sits in a companion field, so every holder and every adapter instance shares it. A row
 * click first reports its position and item to OnDayClickListener, then stores that position for
 * later binds.
 */
package daylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DataListBinding
import util.setSafeClickListener
import id.co.alrozo.portfolio.R
import portfolio3.PortfolioPeriodShare

class DayAdapter :
    ListAdapter<PortfolioPeriodShare, DayAdapter.DayViewHolder>(SessionItemDiffCallback()) {

    /**
     * Read only when a holder is created, so holders made before it is assigned keep a null
     * listener.
     */
    var listener: OnDayClickListener? = null
    var items: MutableList<PortfolioPeriodShare>? = null
    interface OnDayClickListener {
        fun onDayClick(position: Int, data: PortfolioPeriodShare?)
    }

    class DayViewHolder(
        val binding: DataListBinding,
        val listener: DayAdapter.OnDayClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            // Position of the selected day, shared by all holders
            var layoutPosition: Int? = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding =
            DataListBinding.inflate(LayoutInflater.from(parent.context), parent)

        return DayViewHolder(
            binding,
            listener = listener,
            )
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val model = getItem(position)
        holder.binding.tvListItem.text = holder.itemView.context.resources.getString(
            R.string.day,
            model.returnDay
        )

        // Only the row whose position equals the stored one shows the check; while it is null, as
        // before any click, no row does.
        if (position != DayViewHolder.layoutPosition) {
            holder.binding.ivCheck.visibility = View.GONE
        } else {
            holder.binding.ivCheck.visibility = View.VISIBLE
        }

        // Uses the position captured at bind time; nothing here rebinds rows, so the check moves
        // only as rows are bound again.
        holder.binding.root.setSafeClickListener {
            holder.listener?.onDayClick(position,model)
            DayViewHolder.layoutPosition = position
        }
    }
}
