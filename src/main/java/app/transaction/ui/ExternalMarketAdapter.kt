/*
 * Lists the market's prices on other sources, one row per item, showing its source, its IDR price
 * and its rate followed by the coin's short code. When a row is created, its three text views are
 * found by id and wrapped in a binding; binding then writes the item's fields into them. The list
 * differ uses ExternalMarketDiffCallback.
 */
package app.transaction.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import app.market7.MarketDetailExternalMarketItem
import app.ui.bindings.LinearThreeTextBinding
import id.co.alrozo.detail_pro.R

class ExternalMarketAdapter :
    ListAdapter<MarketDetailExternalMarketItem, RecyclerView.ViewHolder>(ExternalMarketDiffCallback()) {

    class ExternalMarketViewHolder(val binding:LinearThreeTextBinding):RecyclerView.ViewHolder(binding.rootView)

    /**
     * Looks up the three text views in order and sets missingId before each lookup, so the
     * exception names the first one absent. The root must be a LinearLayout or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /*first... declare the viewHolder to be used later*/
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_market_detail_externalmarket_pro, parent, false)
        var missingId = R.id.item_externalmarket_market
        val market = ViewFinder.findChildViewById(R.id.item_externalmarket_market, view) as TextView?
        if (market != null) {
            missingId = R.id.item_externalmarket_price_idr
            val priceIdr = ViewFinder.findChildViewById(R.id.item_externalmarket_price_idr, view) as TextView?
            if (priceIdr != null) {
                missingId = R.id.item_externalmarket_price_origin
                val priceOrigin = ViewFinder.findChildViewById(R.id.item_externalmarket_price_origin, view) as TextView?
                if (priceOrigin != null) {
                    return ExternalMarketViewHolder(LinearThreeTextBinding(
                        view as LinearLayout,
                        market,
                        priceIdr,
                        priceOrigin
                    ))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /*second... set item position to the right data to be displayed to the layout*/
        with(holder as ExternalMarketViewHolder) {
            val item = getItem(position)


            // coin must be non-null here; a null coin throws NullPointerException during binding.
            val coin = item.coin!!
            // Keeps the text after the first underscore: "aaa_bbb" gives "bbb". With no
            // underscore, indexOf returns -1, so the start is 0 and the whole coin is kept.
            val coinShort = coin.substring(coin.indexOf("_") + 1, coin.length)

            binding.firstText.text = item.source
            binding.thirdText.text = "${item.rates} $coinShort"
            binding.secondText.text = item.price_idr
        }
    }
}
