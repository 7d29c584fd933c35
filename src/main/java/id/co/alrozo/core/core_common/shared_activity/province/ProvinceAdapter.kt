/*
 * Shows province names in a RecyclerView list and passes each tap to a ProvinceClickListener with
 * the province's id and name. Binding and the item count both read items; filteredItems starts as
 * a separate copy of the same elements.
 */
package id.co.alrozo.core.core_common.shared_activity.province

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemListBinding
import app.api4.GeneralModel2
import util.setSafeClickListener

class ProvinceAdapter(
   val items: ArrayList<GeneralModel2>,
   private val listener: ProvinceClickListener,
) : RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder>() {

   /**
    * A new list, so later changes to filteredItems do not change items, which is the list
    * onBindViewHolder and getItemCount read.
    */
   var filteredItems = ArrayList(items)

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder {
      // Inflated without the parent, so the row is not attached to the RecyclerView at inflate
      // time.
      val binding = ItemListBinding.inflate(LayoutInflater.from(parent.context))
      return ProvinceViewHolder(binding, listener)
   }

   override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
      val item = items[position]
      holder.binding.tvListItem.text = item.name
      holder.binding.root.setSafeClickListener {
         // A null id or name becomes an empty string, so the listener always receives non-null
         // values.
         val id = item.id.orEmpty()
         val name = item.name.orEmpty()
         holder.listener.onProvinceSelected(id, name)
      }
   }

   override fun getItemCount(): Int = items.size

   inner class ProvinceViewHolder(
      val binding: ItemListBinding,
      val listener: ProvinceClickListener,
   ) : RecyclerView.ViewHolder(binding.root)

   interface ProvinceClickListener {
      fun onProvinceSelected(provinceId: String, provinceName: String)
   }
}
