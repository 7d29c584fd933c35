/*
 * Shows news banners as rows with an image, a title and a date. Each bind loads the image at its
 * original size with Glide, clips it to rounded top corners through RoundedOutlineProvider, and
 * attaches a NewsClickListener built from the adapter and the item. Timestamps are taken as
 * seconds and shown as day/month/year. Row views are looked up by id when a holder is created, and
 * creation fails naming the first view missing.
 */
package app.home2

import app.util.y0_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.kyc.callback.PairCallback
import com.bumptech.glide.Glide
import databinding.NewsItemBinding
import com.bumptech.glide.request.RequestOptions
import id.co.alrozo.home_lite.R
import home.model.ListBanner
import util.DateFormatter
import java.util.Date

class NewsAdapter : ListAdapter<ListBanner, RecyclerView.ViewHolder>(NewsDiffCallback()) {
    inner class NewsViewHolder(val binding: NewsItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    var sectionHelper: PairCallback<*,*>? = null

    /**
     * A null timestamp leaves the date text empty.
     */
    fun bind(holder: NewsItemBinding, item: ListBanner) {
        // The shrunk chain's options: the banner is loaded at its original size (Target.SIZE_ORIGINAL).
        Glide.with(holder.root.context).load(item.image).apply(RequestOptions()
            .override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)).into(holder.image)
        val clickListener = NewsClickListener(this, item)
        holder.container.setOnClickListener(clickListener)
        // A new provider is made on every bind and read by the image through the outline it sets.
        val roundedOutlineProvider = RoundedOutlineProvider(holder)
        holder.title.text = item.title
        holder.image.outlineProvider = roundedOutlineProvider
        // Without clipToOutline the outline would only shape the shadow, not the drawn image.
        holder.image.clipToOutline = true
        // Timestamp is in seconds
        holder.date.text = ""
        item.timestamp?.let {
            // Seconds are turned into milliseconds for Date, e.g. 90 becomes 90,000.
            val date = Date(it.toLong() * 1000L)
            holder.date.text = DateFormatter.format("dd/MM/yyyy", date)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val marketResponse = getItem(position)) {
            else -> bind((holder as NewsViewHolder).binding, marketResponse)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_lite, parent, false)
        // The root is also passed as the binding's container, which receives the click listener in
        // bind.
        val layout = view as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.ivNewsImage
        // missingId is set before each nested lookup, so the exception below names the first view
        // that was not found.
        val image = y0_2.t(R.id.ivNewsImage, view) as ImageView?
        if (image != null) {
            missingId = R.id.tvNewsDate
            val date = y0_2.t(R.id.tvNewsDate, view) as TextView?
            if (date != null) {
                missingId = R.id.tvNewsTitle
                val title = y0_2.t(R.id.tvNewsTitle, view) as TextView?
                if (title != null) {
                    // The layout is passed twice, as the binding's root and as its container.
                    return NewsViewHolder(NewsItemBinding(layout, layout, image, date, title))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class NewsDiffCallback : DiffUtil.ItemCallback<ListBanner>() {
        override fun areItemsTheSame(
            oldItem: ListBanner,
            newItem: ListBanner
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ListBanner,
            newItem: ListBanner
        ): Boolean {
            return oldItem.link == newItem.link
        }
    }

}
