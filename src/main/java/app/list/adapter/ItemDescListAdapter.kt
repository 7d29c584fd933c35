/*
 * Shows GeneralModel2 rows, each with a name, an optional description and an optional icon, and
 * lets the caller narrow them by a text query. Every row comes from one layout and is filled per
 * position. Each click goes through ItemDescClickAction to the listener given at construction. The
 * caller must assign unFilteredList before filtering. The filter reads that list on the Filter
 * worker thread and hands the matches to submitList, which replaces what the adapter shows. Text
 * colors come from the optional itemColors list, looked up by the row's current adapter position.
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
import app.binding3.InfoItemBinding
import app.glide2.PictureLoader
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * When itemColors is given, it must have an entry for every position that gets bound, because it
 * is indexed directly by position. A null entry selects the two default theme colors.
 */
class ItemDescListAdapter(
    private val listener: ItemDescClickListener,
    private val itemColors: List<Int?>?,
    sectionIndex: Int
) : ListAdapter<GeneralModel2, RecyclerView.ViewHolder>(SwitchItemDiffCallback()), Filterable {

    interface ItemDescClickListener {
        fun onItemClick(item: GeneralModel2)
    }

    class ItemDescViewHolder(val binding: InfoItemBinding, val mListener: ItemDescClickListener, val itemColors: List<Int?>?) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.data_list_style_three, parent, false)
        // Bind the row views by ID, reporting the first one that is missing
        var missingId = R.id.clItemListDialog
        /**
         * missingId moves to the next ID before each lookup, so when a lookup yields null the
         * exception below names exactly that view.
         */
        if ((findChildView(R.id.clItemListDialog, view) as ConstraintLayout?) != null) {
            missingId = R.id.ivIcon
            val icon = findChildView(R.id.ivIcon, view) as ImageView?
            if (icon != null) {
                missingId = R.id.tvDesc
                val title = findChildView(R.id.tvDesc, view) as TextView?
                if (title != null) {
                    missingId = R.id.tvName
                    val subtitle = findChildView(R.id.tvName, view) as TextView?
                    if (subtitle != null) {
                        // The inflated root is cast to ConstraintLayout for the binding, so the
                        // layout's root must be of that type.
                        val binding = InfoItemBinding(view as ConstraintLayout, icon, title, subtitle)
                        return ItemDescViewHolder(binding, listener, itemColors)
                    }
                }
            }
        }
        /**
         * getResourceName turns the numeric ID into its full resource name, which makes the
         * message readable.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ItemDescViewHolder, so this cast holds for every
        // bound row.
        val viewHolder = holder as ItemDescViewHolder
        val item = getItem(position)
        viewHolder.binding.apply {

            subtitle.text = item.name
            // A null localIcon counts as 0, so it does not make the icon visible.
            icon.visibility = if ((item.localIcon ?: 0) != 0 || !item.svgIcon.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The local drawable is set before the remote request, so when a row has both, the
            // remote picture is loaded into the same view afterwards.
            item.localIcon?.let { res ->
                if (res != 0) {
                    icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, res))
                }
            }
            item.svgIcon
                ?.takeIf { it.isNotEmpty() }
                ?.let { url ->
                    val com = holder.itemView.context
                    // PictureLoader.instance is created on the first bind that needs a remote
                    // icon, using that row's context. Every later bind reuses it, including binds
                    // in the other adapters that check the same field.
                    if (PictureLoader.instance == null) {
                        PictureLoader.instance = PictureLoader(com, true)
                    }
                    PictureLoader.instance?.pictureRequest?.load(url)?.into(viewHolder.binding.icon)
                }
            // Visibility is written in both branches because recycled holders keep the previous
            // row's state. A null or empty description hides the line.
            if (!item.desc.isNullOrEmpty()) {
                title.text = item.desc
                title.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
            }

            // Set color if available
            val colors = viewHolder.itemColors
            // Entries follow the current adapter position, not the row's place in the unfiltered
            // list. For example, filtering [A, B, C, D] down to [B, D] colors D with colors[1].
            if (colors != null && colors[position] != null) {
                viewHolder.binding.subtitle.setTextColor(
                    resolveThemeColor(
                        colors[position]!!,
                        holder.itemView.context
                    )
                )
                viewHolder.binding.title.setTextColor(
                    resolveThemeColor(
                        colors[position]!!,
                        holder.itemView.context
                    )
                )
            } else {
                // Without a per-row color, the name and the description get two different theme
                // defaults.
                viewHolder.binding.subtitle.setTextColor(
                    resolveThemeColor(
                        R.attr.us_stock_grayish_blue,
                        holder.itemView.context
                    )
                )
                viewHolder.binding.title.setTextColor(
                    resolveThemeColor(
                        R.attr.design_system_dark_graylish_blue,
                        holder.itemView.context
                    )
                )
            }

            // The action is rebuilt on each bind, so a recycled holder reports the item it shows
            // now and not the one it showed before.
            setSafeClickListener(root, ItemDescClickAction(viewHolder, item))
        }
    }

    var filteredItems = arrayListOf<GeneralModel2>()
    /**
     * This is the full source list for filtering. It must be assigned before the filter runs,
     * because reading an unassigned lateinit property throws.
     */
    lateinit var unFilteredList: List<GeneralModel2>
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter worker thread. Matching is a case-insensitive substring test in
             * the default locale, so an empty query keeps every row. For example, the query "Ba"
             * becomes "ba" and keeps the name "Bank".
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
             * Runs on the main thread. submitList compares the matches with the current list and
             * swaps them in, so the filtered rows stay shown until the next filter call.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                submitList(results.values as MutableList<GeneralModel2>)

            }
        }
    }
}
