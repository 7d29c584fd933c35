package id.co.alrozo.trade_lite.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.util.ViewFinder
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

/**
 * The lite trade confirmation screen (confirmation_valle_vex), the binding ConfirmationValleVexFragment
 * inflates: back, title, coin, last price, amount and total, the confirmation note and the next
 * button with its loading view.
 */
class ConfirmationValleVexBinding private constructor(
    private val rootView: View,
    @JvmField val btnNext: Button,
    @JvmField val icBack: ImageView,
    @JvmField val ivCoin: ImageView,
    @JvmField val ivInfo: ImageView,
    @JvmField val loadingView: ProgressBar,
    @JvmField val tvAmount: TextView,
    @JvmField val tvCoin: TextView,
    @JvmField val tvCoinName: TextView,
    @JvmField val tvConfirmation: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvTotalFinal: TextView,
    @JvmField val tvTotalFinalDesc: TextView
) : ViewBinding {

    /* The same views under the names the confirmation handlers (app.vallevex) use. */
    val confirmButton: Button get() = btnNext
    val lastPriceText: TextView get() = tvCoin
    val amountText: TextView get() = tvAmount
    val equivalentText: TextView get() = tvTotalFinal

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConfirmationValleVexBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConfirmationValleVexBinding {
            val view = inflater.inflate(R.layout.confirmation_valle_vex, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks the views up in field order; the first one missing is reported. */
        @JvmStatic
        fun bind(view: View): ConfirmationValleVexBinding {
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ConfirmationValleVexBinding(
                view,
                find(R.id.btnNext),
                find(R.id.icBack),
                find(R.id.ivCoin),
                find(R.id.ivInfo),
                find(R.id.loadingView),
                find(R.id.tvAmount),
                find(R.id.tvCoin),
                find(R.id.tvCoinName),
                find(R.id.tvConfirmation),
                find(R.id.tvTitle),
                find(R.id.tvTotalFinal),
                find(R.id.tvTotalFinalDesc)
            )
        }
    }
}
