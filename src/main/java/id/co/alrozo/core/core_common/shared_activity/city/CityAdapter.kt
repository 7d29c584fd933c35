/*
 * Binds city models to rows that show each name and reports a row click by that name. cities is
 * the list that RecyclerView counts and binds. filteredCities keeps the full set. Both start as
 * separate copies of items, so changing one does not change the other.
 */
package id.co.alrozo.core.core_common.shared_activity.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.ItemListBinding
import util.setSafeClickListener

class CityAdapter(
    items: List<GeneralModel2>,
    private val listener: OnCityClickListener
) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {
    /** The rows shown; the search watcher refills it from filteredCities. */
    val cities: MutableList<GeneralModel2> = ArrayList(items)
    /** Every city given, which each search filters anew. */
    val filteredCities = ArrayList<GeneralModel2>()

    init {
        this.filteredCities.addAll(items)
    }

    interface OnCityClickListener {
        fun onCityClick(city: String)
    }

    /**
     * The holder keeps the listener so that the click lambda set at bind time can reach it.
     */
    inner class CityViewHolder(val binding: ItemListBinding, val mListener: OnCityClickListener) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(ItemListBinding.inflate(
            LayoutInflater.from(parent.context)
        ),
            mListener = listener
        )

    override fun getItemCount(): Int {
        return cities.size
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val model = cities[position]
        holder.binding.apply {
            tvListItem.text = model.name

            // The listener is set again on every bind, so a recycled row reports its current city.
            // A null name is sent as an empty string.
            root.setSafeClickListener {
                holder.mListener.onCityClick(model.name.orEmpty())
            }
        }
    }
}
