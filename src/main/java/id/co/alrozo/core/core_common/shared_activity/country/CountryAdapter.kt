/*
 * Shows letter headers and country rows in one list and relays row taps to an
 * `OnCountrySelectedListener`. Each `ListItem` chooses its view type: 0 is a header holding a
 * letter, 1 is a country row with its flag and name. A row is highlighted when its name equals
 * `searchQuery`, unless its code appears in the holder's `selectedCodes`. A tap stores that name
 * in `searchQuery` and rebinds every row, so only one highlight remains. The filter keeps only
 * country rows whose names contain the query, so headers disappear while filtering.
 */
package id.co.alrozo.core.core_common.shared_activity.country

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import countrydata.CountryInfo
import countrydata.OcrResultStore
import app.letter.CountryItem
import app.letter.LetterDiffCallback
import app.letter.LetterItem
import app.letter.ListItem
import databinding.CountryItemBinding
import app.binding3.LinearLabelBinding
import id.co.alrozo.R
import app.liveness.AppUtils
import viewutil.ViewLookup
import viewutil.setSafeClickListener
import java.util.Locale

class CountryAdapter(
    private val showPhoneCode: Boolean,
    private val listener: OnCountrySelectedListener
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(LetterDiffCallback),
    Filterable {

    var searchQuery: String = ""
    /**
     * Captured once, on the first filter run, and kept after later `submitList` calls. Every query
     * therefore filters that first list, which lets a shorter query bring rows back.
     */
    private val myCurrentList by lazy { currentList }
    /**
     * Copied into each `CountryViewHolder` when it is created. Holders made before a reassignment
     * keep the older list.
     */
    var selectedCodes: ArrayList<String>? = null

    private fun getCountryItem(position: Int) = getItem(position)

    override fun getItemViewType(position: Int): Int {
        // The item's `getItemCount()` serves as the view type. Only 0 and 1 are handled below.
        return getCountryItem(position).getItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val item = holder as LetterViewHolder
                val itemLetter = getCountryItem(position) as LetterItem
                itemLetter.letter?.let {
                    item.binding.textView.text = it
                }
            }

            1 -> {
                val item = holder as CountryViewHolder
                val itemCountry = getCountryItem(position) as CountryItem
                itemCountry.country?.let { country ->
                    holder.binding.apply {
                        if (showPhoneCode) {
                            tvListItem.text = "( +" + country.phoneCode + " ) " + country.name
                        } else {
                            tvListItem.text = country.name
                        }
                        Glide.with(item.itemView.context.applicationContext)
                            .load(OcrResultStore.getFlagUrl(country))
                            .centerCrop()
                            .into(ivListItem)
                        // Both the background and the check are reset in every branch because
                        // holders are recycled. For example, with `searchQuery` "Japan", code "jp"
                        // and `selectedCodes` ["JP"], the row stays plain. With null
                        // `selectedCodes` it is highlighted.
                        if (country.name == searchQuery) {
                            if (item.selectedCodes?.contains(country.code.uppercase(Locale.ROOT)) != true) {
                                llCountry.background = holder.itemView.context.resources
                                    .getDrawable(R.drawable.bg_tv_border_blue)
                                ivCheck.visibility = View.VISIBLE
                            } else {
                                llCountry.background = null
                                ivCheck.visibility = View.GONE
                            }
                        } else {
                            llCountry.background = null
                            ivCheck.visibility = View.GONE
                        }
                        // `searchQuery` is set after the listener runs. `notifyDataSetChanged`
                        // then rebinds all rows so the previous highlight clears.
                        llCountry.setSafeClickListener {
                            item.mListener.onCountrySelected(country)
                            searchQuery = country.name
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 0 or 1 leaves this unset, and reading it at the return throws
        // `UninitializedPropertyAccessException`.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val binding: View = AppUtils.inflateView(parent, R.layout.item_list_alphabet, parent, false)
                val indexCountry = ViewLookup.findChildViewById(R.id.indexCountry, binding) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + binding.resources.getResourceName(R.id.indexCountry)
                    )
                viewHolder = LetterViewHolder(
                    LinearLabelBinding(
                        binding as LinearLayout,
                        indexCountry
                    )
                )
            }

            1 -> {
                val binding: View = AppUtils.inflateView(parent, R.layout.item_list_country, parent, false)
                fun missingView(id: Int) =
                    NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))

                val ivCheck = ViewLookup.findChildViewById(R.id.ivCheck, binding) as ImageView?
                    ?: throw missingView(R.id.ivCheck)
                val ivListItem = ViewLookup.findChildViewById(R.id.ivListItem, binding) as ImageView?
                    ?: throw missingView(R.id.ivListItem)
                // The root must be a `LinearLayout`. It fills two slots of `CountryItemBinding`.
                val layout = binding as LinearLayout
                val tvListItem = ViewLookup.findChildViewById(R.id.tvListItem, binding) as TextView?
                    ?: throw missingView(R.id.tvListItem)
                viewHolder = CountryViewHolder(
                    CountryItemBinding(
                        layout,
                        ivCheck,
                        ivListItem,
                        layout,
                        tvListItem
                    ),
                    listener,
                    selectedCodes
                )
            }
        }
        return viewHolder
    }

    override fun getFilter(): Filter = CountryFilter()

    inner class CountryFilter : Filter() {
        // Android runs this on a worker thread. Matching is case-insensitive, so "ind" keeps
        // "India" and "Indonesia" and drops every `LetterItem`.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val list = myCurrentList.filterIsInstance<CountryItem>().filter { item ->
                item.country?.name?.lowercase(Locale.getDefault())
                    ?.contains(constraint.toString().lowercase(Locale.getDefault())) == true
            }
            filterResults.values = list.toMutableList()
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
            // Replaces the shown list, diffed by `LetterDiffCallback`. `myCurrentList` is left
            // untouched.
            submitList(filterResults.values as MutableList<ListItem>)
        }
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: CountryInfo?)
    }

    inner class CountryViewHolder(
        val binding: CountryItemBinding,
        val mListener: OnCountrySelectedListener,
        val selectedCodes: ArrayList<String>?
    ) : RecyclerView.ViewHolder(binding.rootView)

    inner class LetterViewHolder(val binding: LinearLabelBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
