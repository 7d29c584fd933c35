package id.co.alrozo.core.core_common.shared_activity.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.ItemListBinding
import util.setSafeClickListener

/**
 * Each row shows an item's name, and tapping the row reports that name to the listener.
 */
class CityAdapter(
    private val items: List<GeneralModel2>,
    private val listener: OnCityClickListener
) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {
    private var filteredItems = ArrayList<GeneralModel2>()

    init {
        this.filteredItems.addAll(items)
    }

    interface OnCityClickListener {
        fun onCityClick(city: String)
    }

    inner class CityViewHolder(val binding: ItemListBinding, val mListener: OnCityClickListener) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(ItemListBinding.inflate(
            LayoutInflater.from(parent.context)
        ),
            mListener = listener
        )

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val model = items[position]
        holder.binding.apply {
            listItem.text = model.name

            root.setSafeClickListener {
                // A null name is reported as an empty string, never as null.
                holder.mListener.onCityClick(model.name.orEmpty())
            }
        }
    }
}
