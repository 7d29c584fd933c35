/*
 * Shows up to a handful of coin pairs as rows in a RecyclerView, each with a name, a volume line,
 * a price, a percent change, a logo and a non-deliverable marker. setItems orders the incoming
 * list by percent change, trims it or pads it to five rows, and stores the result in items. It
 * then calls applySortAndFilter, which sorts a copy of items by the remembered filter and
 * direction and hands it to ListAdapter. onBindViewHolder reads that submitted list through
 * getItem, and rows whose id is null are drawn blank. The sort and filter choices are kept between
 * calls, so every new setItems is re-sorted the same way.
 */
package app.coin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ItemHomeNorbeLioProBinding
import volume.formatVolume as toViewVolume
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview
import id.co.alrozo.home_pro.R as HomeProR
import app.glide2.PictureLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.MarketResponse2
import app.market4.MarketCache
import okhttp3.internal.toImmutableList
import app.pair.Pair2
import textcolor.handlePercentChangeTextColor
import app.util.ViewFinder

/**
 * Shows coin pairs in a recyclerview
 */
class CoinPairAdapter : ListAdapter<Pair2, CoinPairAdapter.ViewHolder>(CoinPriceItemDiffCallback()) {
    /**
     * Remembered by applySortAndFilter and reused by setItems. With this starting value no filter
     * branch matches, so the list is submitted in the order setItems built.
     */
    internal var filterType = "SORT_DEFAULT"
    internal var sortType = "SORT_DESCENDING"
    /**
     * Backing rows before sorting, filled only through setItems here; the list actually shown is
     * the sorted copy held by ListAdapter.
     */
    internal val items = ArrayList<Pair2>()
    var itemClickListener: ((coinItem: Pair2) -> Unit)? = null

    /**
     * Counts items capped at ten, rather than the submitted list, so items and the submitted list
     * must hold the same number of rows.
     */
    override fun getItemCount(): Int {
        return if (items.size > 10) 10 else items.size
    }

    fun applySortAndFilter(sortType: String, filterType: String) {
        this.filterType = filterType
        this.sortType = sortType
        val tempList = ArrayList<Pair2>()
        val localItems = items
        // On an empty list nothing is submitted, so any list already submitted stays on screen.
        if (localItems.isEmpty()) return

        // Items without an id are appended after the sorted ones
        val rightOrderItem = items.filter { !it.id.isNullOrEmpty() }
        val endOfListItem = items.filter { it.id.isNullOrEmpty() }

        val isDescending = sortType == "SORT_DESCENDING"

        // Any other sortType submits items unsorted at the end of the method.
        if (sortType == "SORT_ASCENDING" || isDescending) {
            val comparator = when (filterType) {
                "FILTER_BY_PAIRS" -> rightOrderItem.sortedBy { it.desc?.lowercase() }
                "FILTER_BY_PRICE" -> rightOrderItem.sortedWith(compareBy<Pair2> { (it.lastPrice ?: "0.0").toDouble() })
                "FILTER_BY_CHANGE" -> rightOrderItem.sortedWith(compareBy<Pair2> { (it.changePercent ?: "0.0").toDouble() })
                else -> {
                    // An unknown filter shows items in their stored order, without moving the rows
                    // that have no id.
                    submitList(localItems.toImmutableList())
                    return
                }
            }
            // Descending is the ascending result reversed, so ties also come out in reversed
            // order.
            tempList.addAll(if (isDescending) comparator.reversed() else comparator)
            tempList.addAll(endOfListItem)
            submitList(tempList.toImmutableList())
            return
        }

        submitList(localItems.toImmutableList())
    }

    fun setItems(indexType: Int?, listItem: List<Pair2>?) {
        val tempItem = ArrayList<Pair2>()
        // Nullable keys sort nulls first, so type 2 puts a null change first and type 1, being
        // reversed, puts it last.
        val comparator = compareBy<Pair2> { it.changePercent?.toDouble() }
        // 1: highest change first, 2: lowest change first, otherwise the given order
        when (indexType) {
            1 -> {
                listItem?.let { tempItem.addAll(it.sortedWith(comparator).reversed()) }
            }
            2 -> {
                listItem?.let { tempItem.addAll(it.sortedWith(comparator)) }
            }
            else -> {
                listItem?.let { tempItem.addAll(it) }
            }
        }

        items.clear()
        if (tempItem.isNullOrEmpty().not()) {
            // For example, three pairs become three rows plus two placeholders. The same Pair2()
            // instance is added for each placeholder.
            if (tempItem.take(5).size < 5) {
                // Pad with empty placeholders up to five rows
                val recommendationItems = tempItem.take(5)
                val mutableList = recommendationItems.toMutableList()
                val howManyItemsNeeded: Int = 5 - tempItem.size
                val listOfEmptyItem = Pair2()
                repeat(howManyItemsNeeded) {
                    mutableList.add(listOfEmptyItem)
                }
                items.addAll(mutableList)
            } else {
                items.addAll(tempItem.take(5))
            }
        } else {
            // This is reached only when tempItem is empty, which means listItem was null or empty,
            // so it adds nothing.
            listItem?.let { items.addAll(it.take(5)) }
        }

        // Reapplies the last chosen sort and filter so that new data keeps the user's ordering.
        applySortAndFilter(sortType, filterType)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentList = getItem(position)
        // The tag and click listener are cleared as well, so a lookup still running for this
        // holder's previous pair skips its result and the blank row cannot be tapped.
        if (currentList.id == null) {
            holder.binding.ivCoinPair.setImageDrawable(null)
            holder.binding.tvMarketPairName.text = null
            holder.binding.tvMarketPairFullName.text = null
            holder.binding.tvMarketPairPrice.text = null
            holder.binding.ivNds.tag = null
            holder.binding.ivNds.visibility = View.GONE
            holder.binding.llHomeCoinPair.setOnClickListener(null)
        } else {
            var textHandler = holder.binding.tvMarketPairName
            textHandler.text = currentList.desc

            textHandler = holder.binding.tvMarketPairFullName
            var valueToDisplay = "Vol(${currentList.baseCurrency?.uppercase()}) ${currentList.volume?.toViewVolume()}"
            textHandler.text = valueToDisplay

            textHandler = holder.binding.tvMarketPairPrice
            // Set only when lastPrice, baseCurrency and id are all present; otherwise the price
            // text becomes null. A base currency of "idr" selects the rupiah formatter.
            val marketInstrumentName = currentList.lastPrice?.let { lastPrice ->
                currentList.baseCurrency?.let {
                    currentList.id?.let { pairId ->
                        if (it == "idr") {
                            app.util.SharedHelpers.formatRupiah(lastPrice, pairId)
                        } else {
                            app.util.SharedHelpers.formatPrice(lastPrice, pairId, true)
                        }
                    }
                }
            }
            textHandler.text = marketInstrumentName

            // A value of 1 animates to green and 2 to red. Any other non-zero value animates to
            // the colour 0, and 0 sets the plain gray.
            if (currentList.updateFromRealtime != 0) {
                val textColor = when (currentList.updateFromRealtime) {
                    1 -> textHandler.context.getColorFromAttr(R.attr.design_system_green)
                    2 -> textHandler.context.getColorFromAttr(R.attr.design_system_red)
                    else -> 0
                }
                textHandler.animateTextColor(textColor)
            } else {
                textHandler.setTextColor(textHandler.context.getColorFromAttr(R.attr.design_system_dark_graylish_blue))
            }

            handlePercentChangeTextColor(
                holder.context,
                holder.binding.tvMarketPairPercentageChange,
                currentList.changePercent
            )

            val iconPath = currentList.urlLogo
            iconPath?.let {
                // The shared loader is created on the first logo that is bound and reused by later
                // rows.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(holder.context, true)
                }
                PictureLoader.instance?.pictureRequest?.load(iconPath)?.into(holder.binding.ivCoinPair)
            }

            holder.binding.llHomeCoinPair.setOnClickListener {
                // Uses the listener copied into the holder when it was created, so changing
                // itemClickListener later does not reach holders that already exist.
                holder.itemClickListener?.invoke(currentList)
            }

            currentList.id?.let { pairId ->
                holder.binding.ivNds.tag = pairId
                CoroutineScope(Dispatchers.Main).launch {
                    val marketDetail = withContext(Dispatchers.Default) {
                        // The cache lookup runs off the main thread, and a pair that is not found
                        // falls back to a default MarketResponse2.
                        MarketCache.findMarketByPairId(pairId) ?: MarketResponse2()
                    }
                    if (holder.binding.ivNds.tag != pairId) return@launch

                    if (marketDetail.nonDeliverable) {
                        holder.binding.ivNds.visibility = View.VISIBLE
                    } else {
                        holder.binding.ivNds.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the logo so a reused row does not briefly show the previous pair's icon while the
        // next one loads.
        holder.binding.ivCoinPair.setImageDrawable(null)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): ViewHolder {
        // Read once here, so every holder keeps the listener that was set at the time it was
        // created.
        val clickListener = itemClickListener
        val view = LayoutInflater.from(parent.context)
            .inflate(HomeProR.layout.item_home_coin_pairs_pro, parent, false)
        // Tracks the id of the first required view that is not found
        var missingId = HomeProR.id.guidelineCenter
        run {
            // The guidelines and the arrow are only checked for presence; the binding does not
            // keep them.
            ViewFinder.findChildViewById(HomeProR.id.guidelineCenter, view) as Guideline? ?: return@run
            missingId = HomeProR.id.guidelineFavoriteIndicator
            ViewFinder.findChildViewById(HomeProR.id.guidelineFavoriteIndicator, view) as Guideline? ?: return@run
            missingId = HomeProR.id.ivArrowIndicator
            ViewFinder.findChildViewById(HomeProR.id.ivArrowIndicator, view) as ImageView? ?: return@run
            missingId = HomeProR.id.ivCoinPair
            val ivCoinPair = ViewFinder.findChildViewById(HomeProR.id.ivCoinPair, view) as ImageView? ?: return@run
            missingId = HomeProR.id.ivNds
            val ivNds = ViewFinder.findChildViewById(HomeProR.id.ivNds, view) as ImageView? ?: return@run
            missingId = HomeProR.id.llHomeCoinPair
            val llHomeCoinPair = ViewFinder.findChildViewById(HomeProR.id.llHomeCoinPair, view) as LinearLayout?
                ?: return@run
            missingId = HomeProR.id.tvMarketPairFullName
            val tvMarketPairFullName = ViewFinder.findChildViewById(HomeProR.id.tvMarketPairFullName, view) as TextView?
                ?: return@run
            missingId = HomeProR.id.tvMarketPairName
            val tvMarketPairName = ViewFinder.findChildViewById(HomeProR.id.tvMarketPairName, view) as TextView?
                ?: return@run
            missingId = HomeProR.id.tvMarketPairPercentageChange
            val tvMarketPairPercentageChange =
                ViewFinder.findChildViewById(HomeProR.id.tvMarketPairPercentageChange, view) as TextView?
                    ?: return@run
            missingId = HomeProR.id.tvMarketPairPrice
            val tvMarketPairPrice =
                ViewFinder.findChildViewById(HomeProR.id.tvMarketPairPrice, view) as RealtimeTextview?
                    ?: return@run
            val binding = ItemHomeNorbeLioProBinding(
                view as LinearLayout, ivCoinPair, ivNds, llHomeCoinPair, tvMarketPairFullName,
                tvMarketPairName, tvMarketPairPercentageChange, tvMarketPairPrice
            )
            return ViewHolder(parent.context, binding, clickListener)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Holds the context for colours and image loading, the bound views, and the click listener
     * copied at creation.
     */
    class ViewHolder(val context: Context, val binding: ItemHomeNorbeLioProBinding, var itemClickListener: ((coinItem: Pair2) -> Unit)? = null) : RecyclerView.ViewHolder(
        binding.root,
    ) {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}

/**
 * Resolves a theme attribute to its colour resource and then to a colour. The array is recycled
 * once the id has been read. If the attribute does not resolve to a resource, -1 is passed to
 * getColor.
 */
private fun Context.getColorFromAttr(attrId: Int): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attrId))
    val resId = typedArray.getResourceId(0, -1)
    typedArray.recycle()
    return ContextCompat.getColor(this, resId)
}
