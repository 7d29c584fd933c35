package zenbelio

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import favoritebinding.ManageFavoriteItemBinding
import id.co.alrozo.R
import inflation.ViewInflater
import market.MarketResponse2
import app.util.ViewFinder
import java.util.Locale

/**
 * ListAdapter skips a submitList call that passes the same list instance, so updates need a new
 * list.
 */
class ZenbeLioAdapter(
    // The callback to handle the removal of a favourite
    private val onRemoveFavorite: (MarketResponse2) -> Unit
) : ListAdapter<MarketResponse2, FavoriteBaseViewHolder<MarketResponse2>>(
    FavoriteDiffCallback
) {

    override fun onBindViewHolder(holder: FavoriteBaseViewHolder<MarketResponse2>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteBaseViewHolder<MarketResponse2> {
        val view = ViewInflater.inflateView(parent, R.layout.adapteritem_manage_favorites, parent, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // ivDrag is only checked for presence; the binding has no field for it.
        ViewFinder.findChildView(R.id.ivDrag, view) as ImageView? ?: missingView(R.id.ivDrag)
        val ivStartFill = ViewFinder.findChildView(R.id.ivStartFill, view) as ImageView?
            ?: missingView(R.id.ivStartFill)
        val tvPairsFullName = ViewFinder.findChildView(R.id.tvPairsFullName, view) as TextView?
            ?: missingView(R.id.tvPairsFullName)
        val tvPairsName = ViewFinder.findChildView(R.id.tvPairsName, view) as TextView?
            ?: missingView(R.id.tvPairsName)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val binding = ManageFavoriteItemBinding(
            view as ConstraintLayout, // Root view
            ivStartFill,
            tvPairsFullName,
            tvPairsName,
        )
        // Every holder shares the single removal callback passed to the adapter.
        return ZenbeLioViewHolder(binding, onRemoveFavorite)
    }

    internal class ZenbeLioViewHolder(
        val binding: ManageFavoriteItemBinding,
        val removeFavoriteCallback: (MarketResponse2) -> Unit
    ) : FavoriteBaseViewHolder<MarketResponse2>(binding) {

        override fun bind(item: MarketResponse2) {

            // Short pair name: the part before "/" in upper case, or the name if that fails
            val pairName = try {
                // split always returns at least one element, so "btc/idr" gives "BTC" and "btc"
                // gives "BTC". Locale.US keeps the case mapping the same on every device locale.
                item.desc.split("/").first().uppercase(Locale.US)
            } catch (e: Exception) {
                e.printStackTrace()
                item.name.uppercase(Locale.US)
            }

            // The listener is replaced on every bind, so a recycled row removes the item it
            // currently shows.
            binding.apply {
                tvPairsName.text = pairName
                tvPairsFullName.text = item.displayName

                // Set the click listener on the delete/star button
                ivStartFill.setOnClickListener {
                    // Call the provided callback, which is handled in the parent component
                    removeFavoriteCallback(item)
                }
            }
        }

        override fun highlight() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        /**
         * This sets a transparent background rather than any background the layout defined.
         */
        override fun clearHighlight() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }

        companion object {
            /**
             * This matches RecyclerView's default view type of 0, because the adapter does not
             * override getItemViewType.
             */
            const val VIEW_TYPE = 0
        }
    }
}
