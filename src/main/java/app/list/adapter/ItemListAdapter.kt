/*
 * Shows GeneralModel2 rows, each with a name (falling back to the id), an optional description, an
 * optional icon and an optional trailing arrow. The caller can narrow the rows by a text query.
 * Rows are inflated from one layout, filled per position, and a click goes through ItemClickAction
 * to the listener given at construction. Filtering reads unFilteredList, which must be assigned
 * first, and the matching rows are shown through submitList. Only the name takes a per-row color
 * from itemColors, looked up by current adapter position.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.StyleTwoBinding
import app.glide2.PictureLoader
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * When itemColors is given, it must cover every bound position. A null entry, or no list at all,
 * falls back to the default theme color for the name.
 */
class ItemListAdapter(
    private val listener: ItemClickListener,
    private val itemColors: List<Int?>?,
    sectionIndex: Int
) : ListAdapter<GeneralModel2, RecyclerView.ViewHolder>(SwitchItemDiffCallback()), Filterable {

    interface ItemClickListener {
        fun onItemClick(item: GeneralModel2)
    }

    class ItemViewHolder(val binding: StyleTwoBinding, val mListener: ItemClickListener, val itemColors: List<Int?>?) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.data_list_style_two, parent, false)
        // Bind the row views by ID, reporting the first one that is missing
        var missingId = R.id.clItemListDialog
        /**
         * Before each lookup, missingId is set to the ID about to be checked, so the first null
         * result leaves the exception naming that view.
         */
        if ((findChildView(R.id.clItemListDialog, view) as ConstraintLayout?) != null) {
            missingId = R.id.ivArrowRight
            val arrowRight = findChildView(R.id.ivArrowRight, view) as ImageView?
            if (arrowRight != null) {
                missingId = R.id.ivIcon
                val icon = findChildView(R.id.ivIcon, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.tvListDesc
                    val desc = findChildView(R.id.tvListDesc, view) as TextView?
                    if (desc != null) {
                        missingId = R.id.tvListItem
                        val name = findChildView(R.id.tvListItem, view) as TextView?
                        if (name != null) {
                            // The root itself is cast to ConstraintLayout, so the layout's root
                            // must be of that type.
                            val binding = StyleTwoBinding(view as ConstraintLayout, arrowRight, icon, desc, name)
                            return ItemViewHolder(binding, listener, itemColors)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ItemViewHolder is ever created by this adapter, so the cast cannot fail for its own
        // rows.
        val viewHolder = holder as ItemViewHolder
        val item = getItem(position)
        viewHolder.binding.apply {
            // When name is null, the id is shown instead.
            name.text = item.name ?: item.id
            // showIconMore controls the trailing arrow. Both states are written so a recycled row
            // does not keep the arrow from an earlier item.
            if (item.showIconMore) {
                arrowRight.visibility = View.VISIBLE
            } else {
                arrowRight.visibility = View.GONE
            }
            // A null localIcon counts as no local icon.
            icon.visibility = if ((item.localIcon ?: 0) != 0 || !item.svgIcon.isNullOrEmpty()) View.VISIBLE else View.GONE
            // A non-zero local resource is drawn first. A non-empty svgIcon then requests a remote
            // picture into the same view, so it is applied after the local drawable.
            item.localIcon?.let { res ->
                if (res != 0) {
                    icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, res))
                }
            }
            item.svgIcon
                ?.takeIf { it.isNotEmpty() }
                ?.let { url ->
                    val com = holder.itemView.context
                    // The shared loader is created once, with the first binding row's context, and
                    // is then reused for every remote icon.
                    if (PictureLoader.instance == null) {
                        PictureLoader.instance = PictureLoader(com, true)
                    }
                    PictureLoader.instance?.pictureRequest?.load(url)?.into(viewHolder.binding.icon)
                }
            // Both branches set visibility because the holder may have shown a description for a
            // previous item.
            if (!item.desc.isNullOrEmpty()) {
                desc.text = item.desc
                desc.visibility = View.VISIBLE
            } else {
                desc.visibility = View.GONE
            }

            // Set color if available
            val colors = viewHolder.itemColors
            // The description keeps its layout color, and only the name is recolored. Because the
            // index is the current position, filtering shifts rows onto different entries: in [A,
            // B, C] filtered to [C], C uses colors[0].
            if (colors != null && colors[position] != null) {
                viewHolder.binding.name.setTextColor(resolveThemeColor(colors[position]!!, holder.itemView.context))
            } else {
                viewHolder.binding.name.setTextColor(resolveThemeColor(R.attr.design_system_dark_graylish_blue, holder.itemView.context))
            }

            // The click action captures the item bound now, so it is replaced on every bind.
            setSafeClickListener(root, ItemClickAction(viewHolder, item))
        }
    }

    var filteredItems = arrayListOf<GeneralModel2>()
    /**
     * This must be set before filtering, because performFiltering reads it and an unassigned
     * lateinit throws.
     */
    lateinit var unFilteredList: List<GeneralModel2>
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the main thread. Both the query and each name are lowercased with the
             * default locale, and a row is kept when its name contains the query. An empty query
             * therefore keeps every row.
             */
            protected override fun performFiltering(constraint: CharSequence): FilterResults {
                val filteredResults = FilterResults()
                val query = constraint.toString().lowercase(Locale.getDefault())
                val filteredList: MutableList<GeneralModel2> = ArrayList()
                filteredItems.clear()
                unFilteredList.forEach { item ->
                    item.name?.let {
                        if (it.lowercase(Locale.getDefault()).contains(query)) {
                            filteredList.add(item)
                        }
                    } ?: run {
                        filteredList.add(item)
                    }
                }
                filteredResults.values = filteredList
                return filteredResults
            }

            /**
             * Runs on the main thread. The matches replace the shown list through submitList,
             * which computes the row changes.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                submitList(results.values as MutableList<GeneralModel2>)

            }
        }
    }
}
