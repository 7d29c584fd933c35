/*
 * A ListAdapter of price-alarm rows that supports text search and multi-selection with check
 * boxes. `allItems` holds the full data set; the filter copies it into `filteredList`, keeps the
 * entries whose displayName or desc contains the query, and submits the matches, so `currentList`
 * holds only the visible rows. Selection lives on each model's `isSelected` flag: binding reads
 * it, `setAllChecked` writes it on every visible model and resubmits, and `getCheckedItems`
 * collects it. After each list change, the new row count goes to `listener` through
 * onCountChanged. Check boxes are shown or hidden according to `isSelectionMode` at bind time.
 */
package app.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.price_alarm.R as BradaRoR
import app.bradaro.BradaRoModel
import layout.binding.CheckRowBinding
import okhttp3.internal.toImmutableList
import views.ViewLookup
import java.util.Locale

class BradaRoAdapter :
    ListAdapter<BradaRoModel?, BradaRoAdapter.BradaRoViewHolder?>(BradaRoDiffCallback()),
    Filterable {
    @JvmField
    var listener: BradaRoItemListener? = null
    /**
     * Read only in onBindViewHolder, so rows that are already bound change visibility only after
     * they are rebound.
     */
    var isSelectionMode: Boolean = false

    // Data for filtering
    var allItems = ArrayList<BradaRoModel?>()
    /**
     * Cleared and refilled from allItems at the start of each filtering pass; it serves only as
     * the loop source for the filter.
     */
    var filteredList = ArrayList<BradaRoModel?>()

    /**
     * The adapter calls onCountChanged from onCurrentListChanged with the size of the list now
     * shown.
     */
    interface BradaRoItemListener {
        fun onCountChanged(count: Int)
        fun onItemChecked(item: BradaRoModel)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BradaRoViewHolder {
        val view = LayoutInflater.from(viewGroup.getContext())
            .inflate(BradaRoR.layout.item_price_alarm, viewGroup, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = BradaRoR.id.cbBradaRo
        val checkBox = ViewLookup.findView(BradaRoR.id.cbBradaRo, view) as CheckBox?
        if (checkBox != null) {
            missingId = BradaRoR.id.constraint1
            // The two Guidelines and lyPriceInfo are only checked for presence; they are not kept
            // in the binding.
            if ((ViewLookup.findView(BradaRoR.id.constraint1, view) as Guideline?) != null) {
                missingId = BradaRoR.id.constraint2
                if ((ViewLookup.findView(BradaRoR.id.constraint2, view) as Guideline?) != null) {
                    missingId = BradaRoR.id.ivBradaRoState
                    val iconImage = ViewLookup.findView(BradaRoR.id.ivBradaRoState, view) as ImageView?
                    if (iconImage != null) {
                        missingId = BradaRoR.id.lyPriceInfo
                        if ((ViewLookup.findView(BradaRoR.id.lyPriceInfo, view) as LinearLayout?) != null) {
                            missingId = BradaRoR.id.tvCoinName
                            val titleText = ViewLookup.findView(BradaRoR.id.tvCoinName, view) as TextView?
                            if (titleText != null) {
                                missingId = BradaRoR.id.tvTargetPrice
                                val subtitleText = ViewLookup.findView(BradaRoR.id.tvTargetPrice, view) as TextView?
                                if (subtitleText != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    val rowBinding = CheckRowBinding(
                                        view as ConstraintLayout,
                                        checkBox,
                                        iconImage,
                                        titleText,
                                        subtitleText
                                    )
                                    return BradaRoViewHolder(rowBinding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; missingId then holds the first absent ID, so
        // the message names that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BradaRoViewHolder, i: Int) {
        // The element type is nullable, but a null entry throws at the !! on the next use.
        val currentItem = getItem(i)
        // The checked-change listener for this item is attached before isChecked is restored.
        // Restoring the state can therefore fire the new listener with the item's own value, while
        // the listener from the holder's previous item has already been replaced.
        val bin = holder.binding

        // 1. Set Data
        bin.titleText.setText(currentItem!!.desc ?: "-")
        // Format Target Price (Contoh simple format)
        bin.subtitleText.text =
            SharedHelpers.formatPrice(
                currentItem.targetPrice.toString(),
                currentItem.pair?.lowercase(Locale.ROOT) ?: "",
                true
            )

        // Set Icon Arah (Lebih dari / Kurang dari)
        if (currentItem.direction == "1") {
            // A direction of "1" gets the less-than icon; any other value, null included, gets the
            // more-than icon.
            bin.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_alarm_less_than
                )
            )
        } else {
            // A drawable is set on every bind so that a recycled holder does not keep the other
            // direction's icon.
            bin.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_alarm_more_than
                )
            )
        }

        // 2. Logic Checkbox
        bin.checkBox.setOnCheckedChangeListener(CheckChangeListener(currentItem, this))

        // Set state awal checkbox berdasarkan data model
        bin.checkBox.isChecked = currentItem.isSelected

        // 3. Toggle Visibility Columns berdasarkan Selection Mode

        bin.checkBox.visibility = if (isSelectionMode) View.VISIBLE else View.INVISIBLE
    }

    // --- LOGIC FILTERING (PENCARIAN) ---
    override fun getFilter(): Filter {
        // Each call returns a new filter instance with no state of its own; all filter state lives
        // in the adapter's lists.
        return BradaRoFilter()
    }

    inner class BradaRoFilter : Filter() {
        /**
         * Matching is case-insensitive under Locale.ROOT. A query of "btc" keeps an item whose
         * displayName is "Bitcoin BTC". An empty query keeps every item whose displayName or desc
         * is non-null and drops items where both are null.
         */
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val resultList: MutableList<BradaRoModel?> = ArrayList<BradaRoModel?>()

            // Kembalikan filteredList ke data asli (all items)
            filteredList.clear()
            filteredList.addAll(allItems)

            for (item in filteredList) {
                // Filter berdasarkan displayName atau desc
                if ((item!!.displayName != null && item.displayName.lowercase(Locale.ROOT).contains(
                        charSequence.toString()
                            .lowercase(Locale.ROOT), false
                    )) || (item.desc != null && item.desc.lowercase(Locale.ROOT).contains(
                        charSequence.toString()
                            .lowercase(Locale.ROOT), false
                    ))
                ) {
                    resultList.add(item)
                }
            }

            // The matches go back as FilterResults.values, which publishResults casts back to a
            // list.
            val results = FilterResults()
            results.values = resultList
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            if (filterResults != null) {
                try {
                    // If submitting throws, the exception is printed and the current list stays as
                    // it was.
                    submitList(filterResults.values as MutableList<BradaRoModel?>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // --- UTILS ---
    fun setAllChecked(isAllChecked: Boolean) {
        // Only the visible, filtered models are changed, and they are changed in place inside
        // currentList.
        val updatedList: kotlin.collections.MutableList<BradaRoModel?> =
            currentList

        for (model in updatedList) {
            model!!.isSelected = isAllChecked
        }

        // A copy is submitted because ListAdapter ignores a resubmission of the same list
        // instance.
        submitList(updatedList.toImmutableList())

    }

    /** [getCheckedItems] as the list screen's listeners read it. */
    val checkedItems: ArrayList<BradaRoModel?>
        /**
         * Exposed to Java as checkedItemList(); it builds a new list on each read.
         */
        @JvmName("checkedItemList") get() = getCheckedItems()

    fun getCheckedItems(): ArrayList<BradaRoModel?> {
        val selectedItems = ArrayList<BradaRoModel?>()
        // Only currentList is scanned, so checked items hidden by the current filter are not
        // returned.
        for (item in currentList) {
            if (item!!.isSelected) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }

    inner class BradaRoViewHolder(val binding: CheckRowBinding) :
        RecyclerView.ViewHolder(binding.rootView
        )

    // DiffUtil Callback (Wajib untuk ListAdapter)
    class BradaRoDiffCallback : DiffUtil.ItemCallback<BradaRoModel?>() {
        override fun areContentsTheSame(oldItem: BradaRoModel, newItem: BradaRoModel): Boolean {
            // Relies on the model's equals for content comparison.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: BradaRoModel, newItem: BradaRoModel): Boolean {
            // The selection flag is part of item identity, so toggling it makes DiffUtil treat the
            // row as a different item rather than the same item with changed content.
            return oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<BradaRoModel?>, currentList: MutableList<BradaRoModel?>) {
        // Runs after each submitList, filtered results included, so the reported count is the
        // number of rows shown, not the size of allItems.
        listener?.onCountChanged(currentList.size)
    }
}
