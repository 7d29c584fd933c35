/*
 * Shows nominal strings as selectable rows and reports a tap to onNominalSelected with the row's
 * position and raw string. The adapter hands its current listener to each holder when the holder
 * is created. The selection lives in a companion field that all instances of this adapter share. A
 * tap first redraws the previously selected row, then stores and redraws the new one, so
 * onBindViewHolder can mark exactly one row selected.
 */
package app.withdraw4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.util.ViewFinder
import id.co.alrozo.wd_idr.R
import id.co.alrozo.wd_idr.R.id as ViewId

// --- Adapter for Nominal List ---
class PulsaNominalAdapter : ListAdapter<String, PulsaNominalAdapter.NominalViewHolder>(NominalDiffCallback()) {

    /**
     * Set this before rows are created: each holder keeps the value it was given in
     * onCreateViewHolder, and later assignments do not reach existing holders.
     */
    var onNominalSelected: ((position: Int, nominal: String) -> Unit)? = null

    class NominalDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Items are matched by string equality, so two equal nominals count as the same item, and
         * a changed string is seen as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

    class NominalViewHolder(
        context: Context,
        val binding: LinearTextBinding,
        val onNominalSelected: ((position: Int, nominal: String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            @JvmField
            var selectedPosition: Int? = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NominalViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pulsa_nominal_wd_idr, parent, false)
        val body = view as LinearLayout
        val label = ViewFinder.findChildViewById(ViewId.tvNominal, view) as TextView?
        if (label == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewId.tvNominal))
        }
        // Teruskan listener saat membuat ViewHolder
        return NominalViewHolder(
            parent.context,
            LinearTextBinding(body, body, label),
            this.onNominalSelected
        )
    }

    override fun onBindViewHolder(holder: NominalViewHolder, position: Int) {

        val nominal = getItem(position)
        holder.binding.apply {
            // The row shows the nominal passed through SharedHelpers.formatRupiah, while the
            // unformatted string is what the click listener passes on.
            label.text = app.util.SharedHelpers.formatRupiah(nominal, null)

            // While nothing has been tapped the value is null and isSelected is left as the layout
            // set it; with 2 stored, row 2 gets true and every other bound row gets false.
            val selectedPos = NominalViewHolder.selectedPosition
            if (selectedPos != null) {
                container.isSelected = selectedPos == position
                label.isSelected = (selectedPos == position)
            }

            container.setOnClickListener {
                val clickedPos = holder.adapterPosition
                if (clickedPos == RecyclerView.NO_POSITION) return@setOnClickListener
                NominalViewHolder.selectedPosition?.let {
                    notifyItemChanged(it)
                }

                // Update the selection
                NominalViewHolder.selectedPosition = clickedPos
                // clickedPos is read from the holder when the click happens, not captured at
                // bind time.
                notifyItemChanged(clickedPos)

                holder.onNominalSelected?.invoke(clickedPos, nominal)
            }
        }
    }
}
