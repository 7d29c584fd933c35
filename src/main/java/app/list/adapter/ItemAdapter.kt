/*
 * Shows GeneralModel2 rows in a RecyclerView with a name, an optional description and an icon. It
 * adds a check mark on one fixed position, an arrow for items flagged showIconMore, and optional
 * one-line truncation. Holders take their views from DataListBinding. The filter copies the
 * current list on the first search, then keeps the items whose lowercased name contains the query
 * and submits them for diffing.
 */
package app.list.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.DataListBinding
import app.glide2.PictureLoader
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R

/**
 * selectedPosition and ellipsizeEnabled are fixed per adapter and passed unchanged to every
 * holder.
 */
class ItemAdapter(
    private val listener: OnItemClickListener,
    private val colors: MutableList<Int?>? = null,
    private val selectedPosition: Int = 0,
    private val ellipsizeEnabled: Boolean
) : ListAdapter<GeneralModel2, ItemAdapter.ItemViewHolder>(SwitchItemDiffCallback()), Filterable {

    private var filteredList = ArrayList<GeneralModel2>()

    /**
     * Set on the first search and never refreshed; every later query filters this copy.
     */
    private lateinit var unFilteredList: ArrayList<GeneralModel2>

    interface OnItemClickListener {
        fun onItemClick(item: GeneralModel2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataListBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewHolder(binding, listener, colors, selectedPosition, ellipsizeEnabled)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The match is a case-insensitive substring test on name, with both sides lowercased
             * in the default locale.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val query = constraint.toString().lowercase(java.util.Locale.getDefault())

                val filtered = arrayListOf<GeneralModel2>()
                filteredList.clear()
                // The first search keeps the whole list, which every later query filters.
                if (!::unFilteredList.isInitialized) unFilteredList = ArrayList(currentList)
                if (query.isEmpty()) {
                    filtered.addAll(unFilteredList)
                } else {
                    for (item in unFilteredList) {
                        // A row shown by its id because its name is null still matches only the
                        // empty query, since the id is never searched.
                        val listName = item.name?.lowercase(java.util.Locale.getDefault()) ?: ""
                        if (listName.contains(query)) {
                            filtered.add(item)
                        }
                    }
                }

                results.values = filtered
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The filtered list is diffed against the shown one through
                // SwitchItemDiffCallback.
                submitList(results.values as MutableList<GeneralModel2>?)
            }
        }
    }

    class ItemViewHolder(
        private val binding: DataListBinding,
        private val mListener: OnItemClickListener,
        private val colors: List<Int?>?,
        private val selectedPosition: Int,
        private val ellipsizeEnabled: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GeneralModel2, position: Int) {
            binding.item.text = item.name ?: item.id
            if (item.showIconMore) {
                binding.arrowRight.visibility = View.VISIBLE
            } else {
                binding.arrowRight.visibility = View.GONE
            }

            // The position is compared within the current list, so after filtering the check marks
            // whichever item now sits there; with selectedPosition 0 that is the first match.
            if (position == selectedPosition) {
                binding.check.visibility = View.VISIBLE
            } else {
                binding.check.visibility = View.GONE
            }

            // A non-zero localIcon or a non-empty svgIcon makes the icon visible; when both exist,
            // the SVG request is issued after the drawable is set.
            val hasIcons = if (item.localIcon != null && item.localIcon != 0) true else !item.svgIcon.isNullOrEmpty()

            binding.icon.visibility = if (hasIcons) View.VISIBLE else View.GONE

            item.localIcon?.takeIf { it != 0 }?.let { res ->
                binding.icon.setImageDrawable(ContextCompat.getDrawable(this.itemView.context, res))
            }

            item.svgIcon?.takeIf { it.isNotEmpty() }?.let { res ->
                val context = itemView.context
                // Shared loader is created lazily on first use
                if (PictureLoader.instance == null) {
                    // The shared loader is built with the context of the first row that needs it.
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance?.pictureRequest?.load(res)?.into(binding.icon)
            }

            if (!item.desc.isNullOrEmpty()) {
                binding.desc.text = item.desc
                binding.desc.visibility = View.VISIBLE
            } else {
                binding.desc.visibility = View.GONE
            }

            // colors must cover every bound position; a null list or entry falls back to the
            // design-system default attribute.
            if (colors != null && colors[position] != null) {
                binding.item.setTextColor(colors[position]!!.resolveThemeColor(itemView.context))
            } else {
                binding.item.setTextColor(R.attr.design_system_dark_graylish_blue.resolveThemeColor(itemView.context))
            }

            // When the flag is false, nothing is changed, so the layout's own line and truncation
            // settings stay in place.
            if (ellipsizeEnabled) {
                binding.item.ellipsize = TextUtils.TruncateAt.END
                binding.item.maxLines = 1
            }
            binding.root.setSafeClickListener { mListener.onItemClick(item) }
        }
    }
}
