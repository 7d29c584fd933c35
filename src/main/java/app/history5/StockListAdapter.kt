/*
 * Shows a searchable, single-select list of MarketStockResponse rows. Data arrives through
 * submitList, and every committed list is reported to listener as a count. The search Filter
 * copies currentList into items, keeps the rows whose name or symbol contains the query regardless
 * of case, and submits the matches. A later search therefore starts from whatever list is showing
 * at that moment. A click records selectedPosition, rebinds the old and new rows and reports the
 * stock, while the check mark follows only selectedCode.
 */
package app.history5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide2.PictureLoader
import app.historydiff.StockDiffCallback2
import app.ui.bindings2.StockItemBinding
import app.util.ViewFinder
import id.co.alrozo.usstock_history.R
import java.util.Locale
import stock.market.model.MarketStockResponse

class StockListAdapter(
    private val context: Context
) : ListAdapter<MarketStockResponse, RecyclerView.ViewHolder>(StockDiffCallback2()),
    Filterable {

    var items = arrayListOf<MarketStockResponse>()
    var listener: StockListListener? = null
    var selectedCode: String? = null

    var selectedPosition: Int = -1

    /**
     * Runs after every committed list, filter results included; narrowing ten rows to three
     * reports onItemCountChanged(3).
     */
    override fun onCurrentListChanged(previousList: MutableList<MarketStockResponse>, currentList: MutableList<MarketStockResponse>) {
        listener?.onItemCountChanged(currentList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stock, parent, false)
        // missingId always names the next view to look up, in the order border1, border2,
        // ivCheckedStock, ivIcon, tvStockDesc, tvStockName. The exception below therefore reports
        // the first view the layout lacks.
        var missingId = R.id.border1
        if ((ViewFinder.findChildView(R.id.border1, view) as Guideline?) != null) {
            missingId = R.id.border2
            if ((ViewFinder.findChildView(R.id.border2, view) as Guideline?) != null) {
                missingId = R.id.ivCheckedStock
                val ivCheckedStock = ViewFinder.findChildView(R.id.ivCheckedStock, view) as ImageView?
                if (ivCheckedStock != null) {
                    missingId = R.id.ivIcon
                    val ivIcon = ViewFinder.findChildView(R.id.ivIcon, view) as ImageView?
                    if (ivIcon != null) {
                        missingId = R.id.tvStockDesc
                        val tvStockDesc = ViewFinder.findChildView(R.id.tvStockDesc, view) as TextView?
                        if (tvStockDesc != null) {
                            missingId = R.id.tvStockName
                            val tvStockName = ViewFinder.findChildView(R.id.tvStockName, view) as TextView?
                            if (tvStockName != null) {
                                val layout = view as ConstraintLayout
                                val binding = StockItemBinding(layout, ivCheckedStock, ivIcon, tvStockDesc, tvStockName)
                                return StockViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as StockViewHolder) {
            val stock = getItem(position)
            binding.tvStockName.text = stock.symbol
            binding.tvStockDesc.text = stock.name

            // show label all without icon
            if (stock.name == "all") {
                // INVISIBLE keeps the icon's space, so the "all" row stays aligned with the
                // others.
                binding.ivIcon.visibility = View.INVISIBLE
                binding.tvStockName.text = context.getString(R.string.history_filter_all)
            } else {
                binding.ivIcon.visibility = View.VISIBLE
            }

            val itemContext = itemView.context
            // The shared PictureLoader is created on the first bind that finds none, using that
            // row's context; later binds reuse it.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(itemContext, true)
            }
            PictureLoader.instance?.pictureRequest
                ?.load(stock.icon?.iconImageSvg)
                ?.into(binding.ivIcon)

            // The mark depends only on selectedCode equalling the symbol, so a click moves the
            // mark only if selectedCode is updated too.
            if (selectedCode == stock.symbol) {
                binding.ivCheckedStock.visibility = View.VISIBLE
            } else {
                binding.ivCheckedStock.visibility = View.GONE
            }

        }
    }

    override fun getFilter(): Filter {
        return StockFilter()
    }

    inner class StockFilter : Filter() {
        /**
         * Filter runs this on a worker thread. An empty query keeps every row with a non-null name
         * or symbol, because any string contains the empty string. The query "abc" keeps a row
         * with symbol "XABC".
         */
        override fun performFiltering(p0: CharSequence?): FilterResults {
            val filterTemp = arrayListOf<MarketStockResponse>()
            items.clear()
            items.addAll(currentList)

            items.forEach { s ->
                if (
                    s.name?.lowercase(Locale.ROOT)?.contains(p0.toString().lowercase(Locale.ROOT)) == true ||
                    s.symbol?.lowercase(Locale.ROOT)?.contains(p0.toString().lowercase(Locale.ROOT)) == true
                ) {
                    filterTemp.add(s)
                }
            }

            val filter = FilterResults()
            filter.values = filterTemp
            return filter
        }

        override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
            if (p1 != null)
                // values is the ArrayList built in performFiltering, so the cast holds; null
                // results leave the list as it is.
                submitList(p1.values as MutableList<MarketStockResponse>)
        }
    }

    inner class StockViewHolder(val binding: StockItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        init {
            itemView.setOnClickListener {
                // A holder with no current adapter position, such as one being removed, ignores
                // the click.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val oldPos = selectedPosition
                selectedPosition = pos
                notifyItemChanged(oldPos)
                notifyItemChanged(selectedPosition)
                listener?.onStockClicked(getItem(pos))
            }
        }
    }

    interface StockListListener {
        fun onStockClicked(item: MarketStockResponse)
        fun onItemCountChanged(itemCount: Int)
    }
}
