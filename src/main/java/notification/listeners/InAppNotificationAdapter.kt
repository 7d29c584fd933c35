/*
 * Shows in-app notifications in a RecyclerView, with an optional trailing load-more row. The
 * hasLoadMore flag adds one position past the submitted list and gives the last position the
 * load-more type. onCreateViewHolder inflates the matching layout and throws if a required child
 * view is absent; onBindViewHolder fills only notification rows. Each row gets an icon chosen by
 * the item's typeMobile, its title, body and formatted action time, and a click that hands the
 * item to onItemClick.
 */
package notification.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.util.ViewFinder
import app.ui.binding5.ItemBinding
import bindings.LinearRootBinding
import id.co.alrozo.R
import id.co.alrozo.notification.R as NotificationR
import notification2.AssetNotificationContract
import notification2.DcaNotificationContract
import notification2.EarnNotificationContract
import notification2.IdrNotificationContract
import notification2.LockAccountNotificationContract
import notification2.QuickBuyNotificationContract
import notification2.TradeNotificationContract
import notification2.UploadRequestNotification
import notification3.AssetNotificationModel
import notification3.DcaNotificationModel
import notification3.EarnNotificationModel
import notification3.IdrNotificationModel
import notification3.NotificationItem
import notification3.QuickBuyNotificationModel
import notification3.TradeNotificationModel
import notification3.UploadRequestNotificationModel
import java.util.Date

internal class InAppNotificationAdapter(
    @JvmField val onItemClick: (NotificationItem) -> Unit
) : ListAdapter<NotificationItem, RecyclerView.ViewHolder>(InAppNotificationDiffCallback()) {

    /**
     * Plain field: changing it does not notify the RecyclerView, so the caller must trigger a
     * refresh, such as a notify call or a new submitList, for the extra row to appear or vanish.
     */
    @JvmField var hasLoadMore = false

    /**
     * With five items and hasLoadMore true the count is 6, and position 5 is the load-more row.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasLoadMore) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // itemCount here is the overridden count, so only the final position qualifies, and only
        // while the flag is set.
        return if (hasLoadMore && position == itemCount - 1) {
            VIEW_TYPE_LOAD_MORE
        } else {
            VIEW_TYPE_NOTIFICATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_NOTIFICATION) {
            val view = LayoutInflater.from(parent.context)
                .inflate(NotificationR.layout.item_in_app_notification, parent, false)
            // The layout root must be a LinearLayout; it becomes the binding's root.
            val layout = view as LinearLayout

            // Binds the item views, remembering which id was missing
            var missingId = NotificationR.id.ivIcon
            val icon = ViewFinder.findChildViewById(NotificationR.id.ivIcon, view) as ImageView?
            if (icon != null) {
                missingId = NotificationR.id.ivImage
                if (ViewFinder.findChildViewById(NotificationR.id.ivImage, view) as ImageView? != null) {
                    missingId = NotificationR.id.tvContent
                    val content = ViewFinder.findChildViewById(NotificationR.id.tvContent, view) as TextView?
                    if (content != null) {
                        missingId = NotificationR.id.tvDate
                        val date = ViewFinder.findChildViewById(NotificationR.id.tvDate, view) as TextView?
                        if (date != null) {
                            missingId = NotificationR.id.tvTitle
                            val title = ViewFinder.findChildViewById(NotificationR.id.tvTitle, view) as TextView?
                            if (title != null) {
                                missingId = NotificationR.id.viewBadge
                                if (ViewFinder.findChildViewById<android.view.View>(NotificationR.id.viewBadge, view) != null) {
                                    return NotificationViewHolder(ItemBinding(layout, icon, content, date, title))
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // A missing child fails at holder creation, with the id's resource name in the
            // message.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Any view type other than VIEW_TYPE_NOTIFICATION gets the load-more row.
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater
            .inflate(R.layout.item_load_more_v2, parent, false)
        // The progress bar must exist in the layout, but the holder does not keep it.
        if (ViewFinder.findChildViewById(R.id.progressBar, view) as ProgressBar? == null) {
            val resourceName = view.resources.getResourceName(R.id.progressBar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        return LoadMoreViewHolder(LinearRootBinding(view as LinearLayout))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load-more rows have nothing to bind. Notification holders only sit at positions inside
        // the submitted list, so getItem never receives the extra position.
        if (holder is NotificationViewHolder) {
            val item = getItem(position)
            val type = item.typeMobile
            val redirect = item.redirect
            val status = item.status
            // The icon follows typeMobile: each known type wraps the fields its contract needs
            // (status, redirect or both) in a model and asks the contract for the drawable.
            // lock_account always uses the suspend-login drawable, and any other or null type
            // falls back to the default icon background.
            holder.binding.icon.setImageResource(
                when (type) {
                    "history_detail_quickbuy" -> QuickBuyNotificationContract(
                        holder.binding.root.context, QuickBuyNotificationModel(status)
                    ).getNotificationIcon()
                    "upload_request" -> UploadRequestNotification(
                        holder.binding.root.context, UploadRequestNotificationModel(status, redirect)
                    ).getNotificationIcon()
                    "dca" -> DcaNotificationContract(
                        holder.binding.root.context, DcaNotificationModel(redirect)
                    ).getNotificationIcon()
                    "idr" -> IdrNotificationContract(
                        holder.binding.root.context, IdrNotificationModel(status, redirect)
                    ).getNotificationIcon()
                    "earn" -> EarnNotificationContract(
                        holder.binding.root.context, EarnNotificationModel(status)
                    ).getNotificationIcon()
                    "asset" -> AssetNotificationContract(
                        holder.binding.root.context, AssetNotificationModel(redirect = redirect)
                    ).getNotificationIcon()
                    "trade" -> TradeNotificationContract(
                        holder.binding.root.context, TradeNotificationModel(status)
                    ).getNotificationIcon()
                    "lock_account" -> {
                        LockAccountNotificationContract(holder.binding.root.context, null)
                        R.drawable.ic_notif_suspend_login
                    }
                    else -> R.drawable.bg_in_app_notification_icon
                }
            )
            holder.binding.valueText.text = item.title
            holder.binding.titleText.text = item.body
            // Cleared first because holders are reused, so a row without actionTime does not show
            // the date of the row bound there before.
            holder.binding.subtitleText.text = ""
            item.actionTime?.let {
                // actionTime is in seconds and Date needs milliseconds, so 1700000000 becomes
                // 1700000000000. When actionTime is null, subtitleText stays empty.
                val timestamp = it.toLong() * 1000L
                val date = Date(timestamp)
                // The pattern gives a two-digit day, the full month name, the year and a 24-hour
                // time.
                holder.binding.subtitleText.text = DateFormatter.formatDate(
                    format = "dd MMMM yyyy HH:mm",
                    date = date
                )
            }

            // Each bind replaces the row's listener, so a click reports the item currently bound
            // to that row.
            holder.binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    inner class NotificationViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class LoadMoreViewHolder(binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    companion object {
        private const val VIEW_TYPE_NOTIFICATION = 0
        private const val VIEW_TYPE_LOAD_MORE = 1
    }
}
