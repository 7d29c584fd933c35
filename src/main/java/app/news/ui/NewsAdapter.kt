/*
 * Renders news items in a RecyclerView and can add a loading row after the last item when
 * showLoadingFooter is true. getItemCount, getItemViewType and onCreateViewHolder all treat that
 * extra last position as the footer and give it a LoadingViewHolder. Every other position binds
 * one NewsData through NewsViewHolder. When a new list is submitted, the diff callback matches
 * items by link and compares their contents with equality.
 */
package app.news.ui

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.ItemLoadingBinding
import databinding.ItemNewsBinding
import id.co.alrozo.R
import news.NewsData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsAdapter(val onItemClick: (NewsData) -> Unit) :
    ListAdapter<NewsData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Setting this does not notify the RecyclerView, so the footer row appears or disappears only
     * after the adapter is refreshed.
     */
    var showLoadingFooter: Boolean = false

    /**
     * With the footer on, one position is added: 10 submitted items give 11 positions, and the
     * last of them is the loading row.
     */
    override fun getItemCount(): Int = if (showLoadingFooter) super.getItemCount() + 1 else super.getItemCount()

    /**
     * Only the final position maps to the loading type (0), and every news row uses type 1, so in
     * an 11-row list only position 10 is the footer.
     */
    override fun getItemViewType(position: Int): Int =
        if (showLoadingFooter && position == itemCount - 1) NewsViewHolder.VIEW_TYPE_LOADING else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == NewsViewHolder.VIEW_TYPE_LOADING) {
            LoadingViewHolder(ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            NewsViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    /**
     * Loading holders are left unbound, so getItem is reached only for positions below the footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsViewHolder) {
            with(holder) {
                val data = getItem(position)
                // Relative age for recent items, short date otherwise
                val createdAt = data.createdAt?.toLongOrNull()?.let { time ->
                    val elapsed = System.currentTimeMillis() - time
                    // createdAt is read as epoch milliseconds, and a null or non-numeric value
                    // leaves the label empty. Minutes and hours are floor divisions of the elapsed
                    // time.
                    val minutes = (elapsed / 60000).toInt()
                    val hours = (elapsed / 3600000).toInt()
                    // Example: 150,000 ms gives "2m ago" and 5,400,000 ms (90 minutes) gives "1h
                    // ago". A timestamp in the future makes elapsed negative, which falls into the
                    // first branch.
                    when {
                        elapsed < 60000L -> "less than 1m ago"
                        elapsed < 3600000L -> "${minutes}m ago"
                        elapsed < 86400000L -> "${hours}h ago"
                        else -> SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date(time))
                    }
                }
                (createdAt?.let { "• \t " + it } ?: "").also { label ->
                   binding.tvTitle.text = data.title
                   // The bullet prefix is added only when a date string exists, so a missing
                   // timestamp leaves the field blank.
                   binding.tvCreatedAt.text = label
                }
                // The placeholder is resolved from the current theme on every bind.
                Glide.with(binding.root).load(data.cover).placeholder(placeholder()).into(binding.ivCover)
                // Only the first tag is shown. If there is one, the tag row is made visible and
                // the source name gets a bullet prefix; if tags are null or empty, the tag row is
                // hidden and the plain source name is used.
                val source = data.tags
                    ?.firstOrNull()
                    ?.let { tag ->
                        binding.llTag.visibility = View.VISIBLE
                        binding.tvTagName.text = tag.name

                        Glide.with(binding.root).load(tag.icon).placeholder(placeholder()).into(binding.ivTagIcon)
                        "• \t " + data.sourceName
                    } ?: run {
                        // Visibility is set in both branches because a recycled holder may still
                        // show the tag row of a previous item.
                        binding.llTag.visibility = View.GONE
                        data.sourceName
                    }
                binding.tvSourceName.text = source
                // The listener captures this bind's item and is replaced each time the holder is
                // rebound.
                binding.root.setOnClickListener { onItemClick.invoke(data) }
            }
        }
    }

    class LoadingViewHolder(binding: ItemLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    class NewsViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolves the theme attribute newsPlaceholder to a resource id and loads the drawable
         * with that id from the holder's context.
         */
        fun placeholder(): Drawable? {
            val value = TypedValue()
            binding.root.context.theme.resolveAttribute(R.attr.newsPlaceholder, value, true)
            return ContextCompat.getDrawable(binding.root.context, value.resourceId)
        }

        companion object {
            /**
             * News rows use view type 1, so this value must stay different from 1.
             */
            const val VIEW_TYPE_LOADING = 0
        }
    }

    /**
     * Identity is the link, so two entries with the same link count as the same row even if their
     * other fields differ; contents are compared with NewsData equality.
     */
    class NewsDiffCallback : DiffUtil.ItemCallback<NewsData>() {
        override fun areItemsTheSame(oldItem: NewsData, newItem: NewsData): Boolean =
            oldItem.link == newItem.link

        override fun areContentsTheSame(oldItem: NewsData, newItem: NewsData): Boolean =
            oldItem == newItem
    }

    companion object {
        val DIFF_CALLBACK = NewsDiffCallback()
    }
}
