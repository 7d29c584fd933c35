/*
 * Shows each AnalyticDataModel as one row, with DiffCallback comparing each newly submitted list
 * with the one on screen. onCreateViewHolder inflates a row and gathers its five text views into
 * an ItemAnalyticAdapterBinding, and it throws if any of them is missing. onBindViewHolder fills
 * those views from the item at the position and passes row taps to the listener. Rows change only
 * through submitList calls from the owner, such as AnalyticMonitor.
 */
package id.co.alrozo.inhouse.network_monitor.analytic_monitor

import app.notify.DiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAnalyticAdapterBinding
import id.co.alrozo.R
import app.model3.AnalyticDataModel
import app.util.ViewFinder

class AnalyticAdapter(
    val listener: AnalyticItemListener
) : ListAdapter<AnalyticDataModel, AnalyticAdapter.AnalyticViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalyticViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_analytic_adapter, parent, false)
        // missingId always holds the id being looked up at that moment. If a lookup returns null,
        // it names the first missing view. For example, if tvEventName is absent, the error
        // reports R.id.tvEventName.
        var missingId = R.id.tvAppsflyer
        val tvAppsflyer = ViewFinder.findChildViewById(R.id.tvAppsflyer, view) as TextView?
        if (tvAppsflyer != null) {
            missingId = R.id.tvClassName
            val tvClassName = ViewFinder.findChildViewById(R.id.tvClassName, view) as TextView?
            if (tvClassName != null) {
                missingId = R.id.tvEventName
                val tvEventName = ViewFinder.findChildViewById(R.id.tvEventName, view) as TextView?
                if (tvEventName != null) {
                    missingId = R.id.tvFirebaseEvent
                    val tvFirebaseEvent =
                        ViewFinder.findChildViewById(R.id.tvFirebaseEvent, view) as TextView?
                    if (tvFirebaseEvent != null) {
                        missingId = R.id.tvTime
                        val tvTime = ViewFinder.findChildViewById(R.id.tvTime, view) as TextView?
                        if (tvTime != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val layout = view as LinearLayout
                            return AnalyticViewHolder(
                                ItemAnalyticAdapterBinding(
                                    layout,
                                    tvAppsflyer,
                                    tvClassName,
                                    tvEventName,
                                    tvFirebaseEvent,
                                    tvTime
                                )
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the int id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: AnalyticViewHolder,
        position: Int
    ) {
        // getItem reads from the list most recently submitted to this adapter.
        val data = getItem(position)
        holder.binding.apply {
            tvClassName.text = "Called from ${data.className}"
            tvEventName.text = "Event name: ${data.eventName}"

            // Both flags are set on every bind, so a recycled row never keeps the visibility of
            // the item it showed before. A value of false hides the view with GONE.
            tvAppsflyer.isVisible = data.sentToAppsflyer
            tvFirebaseEvent.isVisible = data.sentToFirebaseEvent

            tvTime.text = data.time
        }

        // Each bind replaces the click listener, so a tap reports the item bound to the row now,
        // not an earlier one.
        holder.itemView.setOnClickListener {
            listener.onEventClick(data)
        }
    }

    /**
     * The binding gives onBindViewHolder direct access to the row's views without further lookups.
     */
    inner class AnalyticViewHolder(val binding: ItemAnalyticAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface AnalyticItemListener {
        fun onEventClick(data: AnalyticDataModel)
    }
}
