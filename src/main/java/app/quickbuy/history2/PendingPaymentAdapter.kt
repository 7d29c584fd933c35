/*
 * Lists pending payments, one row each with the channel icon, vendor, payment code, account name,
 * rupiah amount and a live countdown to expiry. onCreateViewHolder inflates the row and checks
 * that every expected child view exists. It then builds the binding and fixes the copy and details
 * callbacks in the holder as they stand at that moment. onBindViewHolder fills the row and
 * restarts its countdown from the item's expiry time. The attach listener and onViewRecycled
 * cancel the holder's timer, so a row's earlier timer is stopped before another one starts.
 */
package app.quickbuy.history2

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide2.PictureLoader
import app.util.ViewFinder
import app.util.setSafeClickListener
import com.bumptech.glide.RequestBuilder
import app.util.SharedHelpers
import id.co.alrozo.quick_buy.R
import quickbuy2.PendingQuickBuyResponse
import ui.binding5.PendingPaymentItemBinding
import java.util.Calendar
import java.util.Locale

class PendingPaymentAdapter() :
    ListAdapter<PendingQuickBuyResponse, RecyclerView.ViewHolder>(PendingDiffCallback()) {

    /**
     * Both callbacks are read once per holder in onCreateViewHolder. Set them before the list
     * creates its rows, because holders made earlier keep the value they saw then.
     */
    var onCopyClick: ((PendingQuickBuyResponse) -> Unit)? = null
    var onDetailsClick: ((PendingQuickBuyResponse) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only PendingPaymentViewHolder is ever created here, so this cast holds for every bind.
        holder as PendingPaymentViewHolder
        val item = getItem(position)
        with(holder) {
            with(binding) {
                // Nothing is loaded when the holder has no picture request.
                imageRequest?.load(item.channelIcon?.svg)?.into(ivPaymentMethod)

                tvPaymentMethodName.text = item.vendorName

                // expiredAt (PaymentExpiredAt) is in seconds. An expiry 90 s from now gives 90000 ms
                // remaining. A missing value gives 0, which shows as expired.
                val expired = item.expiredAt?.toLongOrNull()
                    ?.times(1000)?.minus(Calendar.getInstance().timeInMillis)
                    ?: 0L

                // A recycled holder may still carry the timer of the item it showed before.
                // Cancelling it first stops that timer from writing the old countdown into this
                // row.
                timer?.cancel()
                // Zero counts as expired too. This branch leaves the cancelled timer in timer, so
                // the attach listener does not start a new one for this row.
                if (expired <= 0) tvValueExpired.text =
                    context.resources.getString(R.string.default_expired_time)
                else {
                    // The remaining milliseconds become the timer's length, ticking once a second.
                    timer = PendingCountDownTimer(expired, holder).apply {
                        start()
                    }
                }

                tvPaymentCode.text = item.paymentCode
                tvPaymentName.text = item.vaName
                // Uppercasing with Locale.ROOT keeps the suffix as IDR on every device locale.
                // With a Turkish default locale, a plain uppercase would turn the i into a dotted
                // capital.
                tvPaymentAmount.text =
                    "${SharedHelpers.formatRupiah(item.amount.toString(), null)} ${
                        "idr".uppercase(Locale.ROOT)
                    }"

                // New handlers are made on each bind, so they carry the item this row shows now,
                // together with its holder.
                ivCopy.setSafeClickListener(HeaderClickHandler(holder, item))
                button.setSafeClickListener(DetailClickHandler(holder, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one layout, so this local replaces the incoming viewType, which is never
        // read.
        val viewType = PendingPaymentViewHolder.DEFAULT_VIEW_TYPE
        val onCopyClick = onCopyClick
        val onDetailsClick = onDetailsClick

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_quick_buy_pending,
            parent,
            false
        )

        // Looks up every child view of the item; the first one missing is reported
        var missingId = R.id.btPaymentDetails
        // Each check sets missingId before the lookup and leaves the block on null. Finding every
        // view reaches return holder, which skips the throw below.
        run lookup@{
            val button = ViewFinder.findChildViewById(R.id.btPaymentDetails, view) as Button?
                ?: return@lookup
            // Views that the binding does not keep must still exist; their lookups serve only as
            // presence checks.
            missingId = R.id.clBody
            if ((ViewFinder.findChildViewById(R.id.clBody, view) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.clContent
            if ((ViewFinder.findChildViewById(R.id.clContent, view) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.clHeader
            if ((ViewFinder.findChildViewById(R.id.clHeader, view) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.clPaymentInfo
            if ((ViewFinder.findChildViewById(R.id.clPaymentInfo, view) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cvIcon
            if ((ViewFinder.findChildViewById(R.id.cvIcon, view) as CardView?) == null) return@lookup
            // The layout's root must be a CardView, or this cast throws.
            val root = view as CardView
            missingId = R.id.glVertical
            if ((ViewFinder.findChildViewById(R.id.glVertical, view) as Guideline?) == null) return@lookup
            missingId = R.id.ivCopy
            val ivCopy = ViewFinder.findChildViewById(R.id.ivCopy, view) as ImageView?
                ?: return@lookup
            missingId = R.id.ivPaymentMethod
            val ivPaymentMethod = ViewFinder.findChildViewById(R.id.ivPaymentMethod, view) as ImageView?
                ?: return@lookup
            missingId = R.id.llPaymentAmount
            if ((ViewFinder.findChildViewById(R.id.llPaymentAmount, view) as LinearLayout?) == null) return@lookup
            missingId = R.id.tvLabelExpired
            if ((ViewFinder.findChildViewById(R.id.tvLabelExpired, view) as TextView?) == null) return@lookup
            missingId = R.id.tvLabelPaymentStatus
            if ((ViewFinder.findChildViewById(R.id.tvLabelPaymentStatus, view) as TextView?) == null) return@lookup
            missingId = R.id.tvPaymentAmount
            val tvPaymentAmount = ViewFinder.findChildViewById(R.id.tvPaymentAmount, view) as TextView?
                ?: return@lookup
            missingId = R.id.tvPaymentCode
            val tvPaymentCode = ViewFinder.findChildViewById(R.id.tvPaymentCode, view) as TextView?
                ?: return@lookup
            missingId = R.id.tvPaymentMethod
            if ((ViewFinder.findChildViewById(R.id.tvPaymentMethod, view) as TextView?) == null) return@lookup
            missingId = R.id.tvPaymentMethodName
            val tvPaymentMethodName =
                ViewFinder.findChildViewById(R.id.tvPaymentMethodName, view) as TextView?
                    ?: return@lookup
            missingId = R.id.tvPaymentName
            val tvPaymentName = ViewFinder.findChildViewById(R.id.tvPaymentName, view) as TextView?
                ?: return@lookup
            missingId = R.id.tvStatus
            if ((ViewFinder.findChildViewById(R.id.tvStatus, view) as TextView?) == null) return@lookup
            missingId = R.id.tvValueExpired
            val tvValueExpired = ViewFinder.findChildViewById(R.id.tvValueExpired, view) as TextView?
                ?: return@lookup
            missingId = R.id.viewDividerHeader
            if ((ViewFinder.findChildViewById(R.id.viewDividerHeader, view) as android.view.View?) == null) return@lookup

            // The binding keeps the root plus the eight child views that binding and click
            // handling use.
            val binding = PendingPaymentItemBinding(
                root, button, ivCopy, ivPaymentMethod, tvPaymentAmount,
                tvPaymentCode, tvPaymentMethodName, tvPaymentName, tvValueExpired
            )
            // The callbacks captured above stay in this holder for its whole life.
            val holder = PendingPaymentViewHolder(parent.context, binding, onCopyClick, onDetailsClick)
            // Stops the countdown while the row is off the window and starts it again on return.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // NO_POSITION means the holder has no current item, so there is no expiry to
                    // count down to.
                    val position = holder.adapterPosition
                    // An existing timer means binding already started one for this row, so a
                    // second one is not created.
                    if (holder.timer != null || position == RecyclerView.NO_POSITION) return
                    // The remaining time is recomputed from the clock, so a row detached for 30 s
                    // resumes 30 s lower.
                    val expired = getItem(position).expiredAt?.toLongOrNull()
                        ?.times(1000)?.minus(Calendar.getInstance().timeInMillis)
                        ?: 0L
                    if (expired > 0) holder.timer = PendingCountDownTimer(expired, holder).apply { start() }
                    else holder.binding.tvValueExpired.text =
                        holder.context.resources.getString(R.string.default_expired_time)
                }

                // Cancelling and clearing the timer lets the attach listener start a fresh one
                // when the row returns.
                override fun onViewDetachedFromWindow(v: View) {
                    holder.timer?.cancel()
                    holder.timer = null
                }
            })
            return holder
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Stops the countdown when the holder is reused for another item. Clearing timer lets the next
     * bind or attach start a fresh one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as PendingPaymentViewHolder
        super.onViewRecycled(holder)
        holder.timer?.cancel()
        holder.timer = null
    }

    /**
     * Rows are matched by id. Any difference that makes two items unequal rebinds the row, which
     * also restarts its countdown.
     */
    class PendingDiffCallback : DiffUtil.ItemCallback<PendingQuickBuyResponse>() {
        override fun areItemsTheSame(
            oldItem: PendingQuickBuyResponse,
            newItem: PendingQuickBuyResponse
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PendingQuickBuyResponse,
            newItem: PendingQuickBuyResponse
        ): Boolean {
            return oldItem == newItem
        }
    }

    class PendingPaymentViewHolder(
        val context: Context,
        val binding: PendingPaymentItemBinding,
        val onCopyClick: ((PendingQuickBuyResponse) -> Unit)?,
        val onDetailsClick: ((PendingQuickBuyResponse) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The timer writing into this row's expiry text. It is set by binding and by the attach
         * listener, and cleared on detach and on recycle.
         */
        var timer: CountDownTimer? = null
        val imageRequest: RequestBuilder<PictureDrawable>?

        init {
            // The loader is created on first use with false as its second argument. Later holders
            // reuse whichever instance exists, including one that QuickBuyHistoryAdapter created
            // with true.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, false)
            }
            imageRequest = PictureLoader.instance?.pictureRequest
        }

        companion object {
            /**
             * getItemViewType is not overridden here, so RecyclerView's default type 0 matches
             * this value.
             */
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
