/*
 * Shows GeneralModel2 rows in a RecyclerView, each with an icon, name, description and
 * sub-description, and supports search by name. onCreateViewHolder checks the inflated layout's
 * child views one by one and wraps them in a DetailBinding. It throws, naming the first view that
 * is absent. The filter takes a one-time copy of the current list, keeps the items whose
 * lowercased name contains the query, and hands the result to submitList for diffing.
 * DetailViewHolder.bind fills the texts and their visibility, loads the icon from a local resource
 * or an SVG source, and picks text colours by position.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.DetailBinding
import app.glide2.PictureLoader
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R

/**
 * The colors list is indexed by adapter position; a null list or a null entry selects the default
 * colour.
 */
class DetailAdapter(
    private val listener: OnDetailClickListener,
    private val colors: List<Int?>? = null,
    selectedPosition: Int = 0
) : ListAdapter<GeneralModel2, DetailAdapter.DetailViewHolder>(SwitchItemDiffCallback()), Filterable {

    private var filteredList = ArrayList<GeneralModel2>()

    /**
     * Filled on the first search and never replaced afterwards, so every later query, including an
     * empty one, works from that copy.
     */
    private lateinit var unFilteredList: ArrayList<GeneralModel2>

    interface OnDetailClickListener {
        fun onItemClick(item: GeneralModel2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.data_list_style_one, parent, false
        )
        // Id reported when a required child view is missing
        var missingId = R.id.clItemListDialog
        // missingId is moved forward before each lookup, so a failure names the first absent view;
        // with tvDesc missing, the message names tvDesc.
        if (findChildView(R.id.clItemListDialog, view) as ConstraintLayout? != null) {
            missingId = R.id.ivIcon
            val icon = findChildView(R.id.ivIcon, view) as ImageView?
            if (icon != null) {
                missingId = R.id.tvDesc
                val desc = findChildView(R.id.tvDesc, view) as TextView?
                if (desc != null) {
                    missingId = R.id.tvName
                    val name = findChildView(R.id.tvName, view) as TextView?
                    if (name != null) {
                        missingId = R.id.tvSubDesc
                        val subDesc = findChildView(R.id.tvSubDesc, view) as TextView?
                        if (subDesc != null) {
                            missingId = R.id.view
                            // The child with id view is only checked for presence; it is not
                            // passed into the binding, whose root is the inflated layout cast to
                            // ConstraintLayout.
                            if (findChildView<View>(R.id.view, view) != null) {
                                val binding = DetailBinding(view as ConstraintLayout, icon, desc, name, subDesc)
                                return DetailViewHolder(binding, listener, colors)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The query and each name are lowercased with the same locale, so matching is a
             * case-insensitive substring test; query "an" keeps "Banana".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val query = constraint.toString().lowercase(java.util.Locale.getDefault())

                val filtered = arrayListOf<GeneralModel2>()
                filteredList.clear()
                // The first search keeps the whole list, which every later query filters.
                if (!::unFilteredList.isInitialized) unFilteredList = ArrayList(currentList)
                // An empty query restores the whole stored copy.
                if (query.isEmpty()) {
                    filtered.addAll(unFilteredList)
                } else {
                    for (item in unFilteredList) {
                        // A null name becomes an empty string, so such items appear only for an
                        // empty query.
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
                // submitList diffs the new list against the shown one using
                // SwitchItemDiffCallback.
                submitList(results.values as MutableList<GeneralModel2>?)
            }
        }
    }

    class DetailViewHolder(
        private val binding: DetailBinding,
        private val mListener: OnDetailClickListener,
        private val colors: List<Int?>?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GeneralModel2, position: Int) {
            binding.name.text = item.name

            // The icon is shown when localIcon is non-zero or svgIcon is non-empty; with both set,
            // the drawable is applied first and the SVG request then targets the same ImageView.
            val hasIcons = if (item.localIcon != null && item.localIcon != 0) true else !item.svgIcon.isNullOrEmpty()

            binding.icon.visibility = if (hasIcons) View.VISIBLE else View.GONE

            item.localIcon?.takeIf { it != 0 }?.let { res ->
                binding.icon.setImageDrawable(ContextCompat.getDrawable(this.itemView.context, res))
            }

            item.svgIcon?.takeIf { it.isNotEmpty() }?.let { res ->
                val context = itemView.context
                // Shared loader is created lazily on first use
                if (PictureLoader.instance == null) {
                    // The loader is built with the context of whichever row first needs it.
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance?.pictureRequest?.load(res)?.into(binding.icon)
            }

            // A hidden description keeps whatever text it had from an earlier binding of this
            // recycled holder.
            if (!item.desc.isNullOrEmpty()) {
                binding.desc.text = item.desc
                binding.desc.visibility = View.VISIBLE
            } else {
                binding.desc.visibility = View.GONE
            }

            if (!item.subDesc.isNullOrEmpty()) {
                binding.subDesc.text = item.subDesc
                binding.subDesc.visibility = View.VISIBLE
            } else {
                binding.subDesc.visibility = View.GONE
            }

            // colors must have an entry for every bound position; a non-null entry is resolved
            // through resolveThemeColor and applied to all three texts.
            if (colors != null && colors[position] != null) {
                binding.name.setTextColor(colors[position]!!.resolveThemeColor(itemView.context))
                binding.desc.setTextColor(colors[position]!!.resolveThemeColor(itemView.context))
                binding.subDesc.setTextColor(colors[position]!!.resolveThemeColor(itemView.context))
            } else {
                binding.name.setTextColor(R.attr.design_system_dark_graylish_blue.resolveThemeColor(itemView.context))
                binding.desc.setTextColor(R.attr.design_system_dark_graylish_blue.resolveThemeColor(itemView.context))
                binding.subDesc.setTextColor(R.attr.design_system_dark_graylish_blue.resolveThemeColor(itemView.context))
            }
            // The listener is replaced on each bind, so a click reports the item last bound to
            // this holder.
            binding.root.setSafeClickListener { mListener.onItemClick(item) }
        }
    }
}
