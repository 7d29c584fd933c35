/*
 * Shows a flat list of ListRow values: Section rows appear as headers, and Item rows appear as
 * selectable entries with one of them marked. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either the header
 * text or the item's name, icon, check mark and color. Selection and per-row colors are keyed to
 * an item's index among the item rows of unFilteredList, so they stay with the same entry after
 * filtering. Filtering keeps matching headers and items from unFilteredList and submits them. A
 * click on an item passes its wrapped model to the listener.
 */
package app.list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.SectionBinding
import app.binding3.TwoTextBinding
import app.glide2.PictureLoader
import app.liveness.AppUtils
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * sectionIndex is the index, counted among item rows only, of the entry shown as selected.
 * itemColors is indexed the same way, so headers take no color entries.
 */
class SectionListAdapter(
    private val listener: SectionClickListener,
    private val itemColors: List<Int?>?,
    private val sectionIndex: Int
) : ListAdapter<ListRow, RecyclerView.ViewHolder>(SectionDiffCallback()), Filterable {

    interface SectionClickListener {
        fun onItemClick(item: GeneralModel2)
    }

    /**
     * Both checks use ==, so a row whose contents change counts as a different row and is removed
     * and inserted rather than updated in place.
     */
    class SectionDiffCallback : DiffUtil.ItemCallback<ListRow>() {
        override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean = oldItem == newItem
    }

    inner class SectionViewHolder(val binding: SectionBinding, val mListener: SectionClickListener, val itemColors: List<Int?>?, val sectionIndex: Int) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * viewType comes from getItemViewType: 0 builds a header holder, and any other value builds an
     * item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = AppUtils.inflateView(parent, R.layout.item_header_section, parent, false)
            // A header cannot be built without its root view, so a null inflation result throws
            // here.
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // The header layout's root is itself a TextView, and it is passed for both binding
            // slots.
            val headerText = view as TextView
            val binding = TwoTextBinding(headerText, headerText)
            HeaderViewHolder(binding)
        } else {
            val view = AppUtils.inflateView(parent, R.layout.data_list_style_section, parent, false)
            // Bind the row views by ID, reporting the first one that is missing
            var missingId = R.id.clItemListDialog
            // missingId always holds the ID about to be looked up, so a null result makes the
            // throw below report that exact view.
            if ((findChildView(R.id.clItemListDialog, view) as ConstraintLayout?) != null) {
                missingId = R.id.cvIcon
                if ((findChildView(R.id.cvIcon, view) as CardView?) != null) {
                    missingId = R.id.ivCheck
                    val check = findChildView(R.id.ivCheck, view) as ImageView?
                    if (check != null) {
                        missingId = R.id.ivIcon
                        val icon = findChildView(R.id.ivIcon, view) as ImageView?
                        if (icon != null) {
                            missingId = R.id.tvName
                            val name = findChildView(R.id.tvName, view) as TextView?
                            if (name != null) {
                                val binding = SectionBinding(view as ConstraintLayout, check, icon, name)
                                return SectionViewHolder(binding, listener, itemColors, sectionIndex)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the row's class, just as getItemViewType chose the holder type,
        // so each cast below matches its holder.
        when (val item = getItem(position)) {
            is ListRow.Section -> {
                val viewHolder = holder as HeaderViewHolder
                viewHolder.binding.secondText.text = item.title
            }
            is ListRow.Item -> {
                // This is the row's index among item rows only, taken from the unfiltered list
                // when it is set. Example: for rows [header, item, item, header, item], position
                // 4 counts 3 item rows, giving 2. Its cost grows with the list size on every bind.
                val itemPosition = itemIndexOf(item, position)
                val viewHolder = holder as SectionViewHolder
                viewHolder.binding.apply {
                    name.text = item.data.name ?: item.data.id
                    // Handle check icon for selected item
                    if (itemPosition == viewHolder.sectionIndex) {
                        check.visibility = View.VISIBLE
                        root.isActivated = true
                    } else {
                        check.visibility = View.GONE
                        root.isActivated = false
                    }
                    // A null localIcon counts as no local icon.
                    icon.visibility = if ((item.data.localIcon ?: 0) != 0 || !item.data.svgIcon.isNullOrEmpty()) View.VISIBLE else View.GONE
                    item.data.localIcon?.let { res ->
                        if (res != 0) {
                            icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, res))
                        }
                    }
                    // When both a local drawable and a remote icon are present, the remote request
                    // is issued last into the same view.
                    item.data.svgIcon
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { url ->
                            val com = holder.itemView.context
                            // The loader is created once, from the first row that needs a remote
                            // icon, and later binds reuse it.
                            if (PictureLoader.instance == null) {
                                PictureLoader.instance = PictureLoader(com, true)
                            }
                            PictureLoader.instance?.pictureRequest?.load(url)?.into(viewHolder.binding.icon)
                        }
                    // Set color if available
                    val colors = viewHolder.itemColors
                    // itemPosition is used instead of position, so headers take no entry. With
                    // rows [header, A, B, header, C], C uses colors[2], and it still uses
                    // colors[2] after filtering to [header, C].
                    if (colors != null && colors[itemPosition] != null) {
                        viewHolder.binding.name.setTextColor(resolveThemeColor(colors[itemPosition]!!, holder.itemView.context))
                    } else {
                        viewHolder.binding.name.setTextColor(resolveThemeColor(R.attr.design_system_dark_graylish_blue, holder.itemView.context))
                    }

                    // The action holds the ListRow.Item bound now and unwraps its data only when
                    // the row is clicked.
                    setSafeClickListener(root, SectionClickAction(viewHolder, item))
                }
            }
        }
    }

    /**
     * indexOf matches by equality, so equal items share the first one's index. An item missing
     * from unFilteredList, or a list that is not yet set, falls back to counting item rows from 0
     * to position in the list now shown, minus one.
     */
    private fun itemIndexOf(item: ListRow.Item, position: Int): Int {
        if (::unFilteredList.isInitialized) {
            val index = unFilteredList.filterIsInstance<ListRow.Item>().indexOf(item)
            if (index >= 0) return index
        }
        return (0..position).count { getItem(it) is ListRow.Item } - 1
    }

    // 0 is a section header row, 1 is a selectable item row
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while Section and Item are the only
        // ListRow subtypes.
        return when (getItem(position)) {
            is ListRow.Section -> 0
            is ListRow.Item -> 1
        }
    }

    var filteredItems = arrayListOf<ListRow>()
    lateinit var unFilteredList: List<ListRow>
    override fun getFilter(): Filter {
        return object : Filter() {
            protected override fun performFiltering(constraint: CharSequence): FilterResults {
                val filteredResults = FilterResults()
                // Matching is case-insensitive in the default locale and uses a substring test, so
                // an empty query keeps every header and item.
                val query = constraint.toString().lowercase(Locale.getDefault())
                val filteredList: MutableList<ListRow> = ArrayList()
                filteredItems.clear()
                unFilteredList.forEach { item ->
                    when (item) {
                        is ListRow.Section -> {
                            item.title.let {
                                if (it.lowercase(Locale.getDefault()).contains(query)) {
                                    filteredList.add(item)
                                }
                            } ?: run {
                                filteredList.add(item)
                            }
                        }
                        is ListRow.Item -> {
                            item.data.name?.let {
                                if (it.lowercase(Locale.getDefault()).contains(query)) {
                                    filteredList.add(item)
                                }
                            } ?: run {
                                filteredList.add(item)
                            }
                        }
                    }
                }
                filteredResults.values = filteredList
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // as? yields null when the values are not a MutableList, and submitting null
                // clears the shown list.
                submitList(results.values as? MutableList<ListRow>)

            }
        }
    }
}
