/*
 * Shows CoinFilterItem entries held in the public mutable items list, with each row showing a coin
 * name, an optional logo and a check mark. The adapter never calls a notify method itself, so code
 * that changes items must notify it. onCreateViewHolder builds FilterItemBinding by hand after
 * finding every required child view, and throws if one is absent. A row tap passes the bound item
 * to onItemClickListener.onResult, which must be set before the first tap.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import binding.FilterItemBinding
import callback5.ResponseCallback
import com.bumptech.glide.Glide
import coin.filter.CoinFilterItem
import id.co.alrozo.earn.R
import util.findChildViewById
import util.setSafeClickListener

class FilterListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FilterViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    lateinit var onItemClickListener: ResponseCallback
    val items: ArrayList<CoinFilterItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_list, parent, false)

        // Look up the item's child views; report the first one that is missing
        var missingId = R.id.border1
        // The two Guidelines must exist but are not kept in the binding. missingId is moved
        // forward before each lookup. For example, if both borders exist but ivCheckedAsset does
        // not, the thrown message names ivCheckedAsset.
        if (findChildViewById<Guideline>(R.id.border1, view) != null) {
            missingId = R.id.border2
            if (findChildViewById<Guideline>(R.id.border2, view) != null) {
                missingId = R.id.ivCheckedAsset
                val ivCheckedAsset = findChildViewById<ImageView>(R.id.ivCheckedAsset, view)
                if (ivCheckedAsset != null) {
                    missingId = R.id.ivCoinImg
                    val ivCoinImg = findChildViewById<ImageView>(R.id.ivCoinImg, view)
                    if (ivCoinImg != null) {
                        missingId = R.id.tvAssetName
                        val tvAssetName = findChildViewById<TextView>(R.id.tvAssetName, view)
                        if (tvAssetName != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            val binding = FilterItemBinding(
                                view as ConstraintLayout,
                                ivCheckedAsset,
                                ivCoinImg,
                                tvAssetName
                            )
                            return FilterViewHolder(binding)
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies
        // exactly which view was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterViewHolder

        val filter = items[position]

        viewHolder.binding.let { binding ->
            binding.tvAssetName.text = filter.coinName

            // A null url clears the ImageView through Glide. This stops a recycled row from
            // keeping the previous coin's logo or a pending load.
            if (filter.url != null) {
                Glide.with(holder.itemView.context)
                    .load(filter.url)
                    .into(binding.ivCoinImg)
            } else {
                Glide.with(holder.itemView.context).clear(binding.ivCoinImg)
            }
            // Visibility is set in both branches because recycled rows may still be showing an
            // earlier check mark.
            binding.ivCheckedAsset.visibility = if (filter.isChecked) View.VISIBLE else View.GONE

            // The lambda captures the item bound at this position, so a tap reports the filter
            // currently displayed.
            holder.itemView.setSafeClickListener {
                onItemClickListener.onResult(filter)
            }
        }
    }


}
