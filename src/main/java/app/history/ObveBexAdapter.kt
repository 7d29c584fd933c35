/*
 * Shows a searchable list of assets, each with a name, a coin picture and a check mark for the
 * selected type. The full data sits in assetList. The Filter copies it into sortedList, keeps the
 * assets whose name, displayName or coinName contains the query ignoring case, and submits the
 * result to ListAdapter. onCurrentListChanged then reports the new row count through listener. A
 * tap resolves the holder's current adapter position and passes that asset to
 * listener.onItemSelected.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide2.PictureLoader
import app.list.diff.SimpleItemDiffCallback
import app.status.model.Asset
import app.ui.binding7.ObveBexBinding
import app.views.ViewUtils
import id.co.alrozo.history.R
import java.util.ArrayList
import java.util.Locale

class ObveBexAdapter(context: Context) :
    ListAdapter<Asset, RecyclerView.ViewHolder>(SimpleItemDiffCallback()), Filterable {

    /**
     * Receives count changes and selections. While it is null, both are silently skipped.
     */
    var listener: AssetListener? = null
    /**
     * Source for every filter run. performFiltering reads it afresh each time, so set it before
     * filtering.
     */
    var assetList: ArrayList<Asset> = ArrayList()
    /**
     * Scratch copy that is cleared and refilled from assetList at the start of each filter run.
     */
    var sortedList: ArrayList<Asset> = ArrayList()
    /**
     * Compared with each asset's name, ignoring case, to decide which row shows the check mark.
     */
    var selectedType: String? = null

    override fun onCurrentListChanged(
        previousList: List<Asset>,
        currentList: List<Asset>
    ) {
        // Runs after each submitted list is committed, filtered results included, so the count
        // matches the rows on screen.
        listener?.onCountChanged(currentList.size)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                sortedList.clear()
                sortedList.addAll(assetList)
                // The query and the fields are lower-cased with Locale.ROOT. A null field never
                // matches. An empty query keeps every asset with a non-null name, and query "bt"
                // matches name "BTC".
                val newList = sortedList.filter {
                    it.name?.lowercase(Locale.ROOT)
                        ?.contains(
                            constraint.toString().lowercase(Locale.ROOT),
                            false
                        ) == true ||
                            it.displayName?.lowercase(Locale.ROOT)
                                ?.contains(constraint.toString().lowercase(Locale.ROOT)) == true ||
                            it.coinName?.lowercase(Locale.ROOT)
                                ?.contains(constraint.toString().lowercase(Locale.ROOT)) == true
                }
                return FilterResults().apply {
                    values = newList
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null results object is ignored. If values is not a MutableList, null is
                // submitted, and ListAdapter treats that as an empty list.
                results?.let { submitList(it.values as? MutableList<Asset>) }
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as AssetViewHolder)) {
            val model = getItem(position)
            val name = model.name.lowercase()
            // The "all" and "idr" entries show displayName as is and treat image as a drawable
            // resource id. Every other asset is upper-cased and has its image loaded through
            // PictureLoader's request builder.
            if (name == "all" || name == "idr") {
                binding.tvAssetName.text = model.displayName
                binding.ivCoinImg.setImageResource(model.image.toInt())
            } else {
                binding.tvAssetName.text = model.displayName.uppercase()
                val context = itemView.context
                // PictureLoader is created on the first bind that needs it and then shared through
                // its static instance.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance?.requestBuilder?.load(model.image)?.into(binding.ivCoinImg)
            }

            // Without a selected type, the "all" entry is shown as checked
            binding.ivCheckedAsset.isVisible =
                (selectedType ?: "all").equals(model.name, true)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_asset_coin, parent, false)
        // missingId always names the next view to be checked, so the exception reports the first
        // one absent from the layout.
        var missingId = R.id.border1
        if (ViewUtils.findChildViewById<Guideline>(R.id.border1, view) != null) {
            missingId = R.id.border2
            if (ViewUtils.findChildViewById<Guideline>(R.id.border2, view) != null) {
                missingId = R.id.ivCheckedAsset
                val ivCheckedAsset = ViewUtils.findChildViewById<ImageView>(R.id.ivCheckedAsset, view)
                if (ivCheckedAsset != null) {
                    missingId = R.id.ivCoinImg
                    val ivCoinImg = ViewUtils.findChildViewById<ImageView>(R.id.ivCoinImg, view)
                    if (ivCoinImg != null) {
                        missingId = R.id.tvAssetName
                        val tvAssetName = ViewUtils.findChildViewById<TextView>(R.id.tvAssetName, view)
                        if (tvAssetName != null) {
                            val layout = view as ConstraintLayout
                            val binding = ObveBexBinding(layout, ivCheckedAsset, ivCoinImg, tvAssetName)
                            return AssetViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class AssetViewHolder(
        val binding: ObveBexBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so the tap
                // resolves the current item. Taps on a holder with NO_POSITION are dropped.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(pos)
                listener?.onItemSelected(item)
            }
        }
    }

    interface AssetListener {
        fun onCountChanged(count: Int)

        fun onItemSelected(asset: Asset)
    }
}
