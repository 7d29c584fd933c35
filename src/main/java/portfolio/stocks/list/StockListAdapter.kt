/*
 * Turns a list of StockAssets into item_stock rows. Each row's views are looked up once when the
 * row is created and kept in StockViewHolder, then filled on every bind. Assigning data redraws
 * the whole list, but changing hideBalance redraws nothing until the caller notifies the adapter.
 * Icons go through one shared PictureLoader, created by the first row that binds.
 */
package portfolio.stocks.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.StockAssets
import app.glide2.PictureLoader
import app.util.ViewFinder
import id.co.alrozo.usstock_portfolio.R

/**
 * The US-stock portfolio's holdings: one row a held stock (icon, symbol, and the owned shares with
 * their market value, masked while the balance is hidden). A tap hands the stock to
 * [itemClickListener].
 */
class StockListAdapter : RecyclerView.Adapter<StockListAdapter.StockViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(asset: StockAssets)
    }

    var itemClickListener: ItemClickListener? = null

    /** Set with notifyDataSetChanged by the portfolio screen when the balance is shown or hidden. */
    var hideBalance: Boolean = false

    /** The holdings shown; setting it redraws the list. */
    var data: List<StockAssets>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null list counts as empty, so no rows are drawn.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stock, parent, false)
        val icon = ViewFinder.findChildView(R.id.ivIcon, view) as ImageView?
        val name = ViewFinder.findChildView(R.id.tvStockName, view) as TextView?
        val desc = ViewFinder.findChildView(R.id.tvStockDesc, view) as TextView?
        (ViewFinder.findChildView(R.id.ivCheckedStock, view) as View?)?.visibility = View.GONE
        // Fails at creation rather than at bind, naming the first missing view in the order icon,
        // name, description.
        if (icon == null || name == null || desc == null) {
            val missing = if (icon == null) R.id.ivIcon else if (name == null) R.id.tvStockName else R.id.tvStockDesc
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missing))
        }
        return StockViewHolder(view, icon, name, desc)
    }

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        // A position past the end of the list leaves that row as it was.
        val asset = data?.getOrNull(position) ?: return
        val context = holder.itemView.context
        holder.name.text = asset.symbol
        // With qty "2.5" and marketValue "310.40" this yields "2.5 Shares · $310.40"; a null qty
        // or value shows as "0".
        val value = if (hideBalance) context.getString(id.co.alrozo.R.string.default_hide_balance)
        else "$${asset.marketValue ?: "0"}"
        holder.desc.text = "${asset.qty ?: "0"} Shares · $value"
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, true)
        }
        PictureLoader.instance?.pictureRequest?.load(asset.icon?.iconImageSvg)?.into(holder.icon)
        // The listener is read at tap time, so one set after binding still receives taps; a null
        // listener ignores them.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(asset) }
    }

    class StockViewHolder(
        view: View,
        val icon: ImageView,
        val name: TextView,
        val desc: TextView
    ) : RecyclerView.ViewHolder(view)
}
