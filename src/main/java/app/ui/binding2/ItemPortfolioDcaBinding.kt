/*
 * Binds one coin row of the recurring investments portfolio: the coin image and name, the total
 * amount and the change amount each with its own currency text, and the percentage change. inflate
 * builds item_portfolio_dca and hands it to bind. bind resolves the seven children by id and
 * builds the binding only when all are present.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.ViewFinder
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

/**
 * A coin row of the recurring investments (DCA) portfolio.
 */
class ItemPortfolioDcaBinding(
    root: View,
    val ivCoinImg: ImageView,
    val tvCoinName: TextView,
    val tvTotalAmount: TextView,
    val tvCurrencyTotalAmount: TextView,
    val tvChangeAmount: TextView,
    val tvCurrencyChangeAmount: TextView,
    val tvPercentageChange: TextView
) : ViewBinding {

    val rootView: View = root

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPortfolioDcaBinding {
            val view = inflater.inflate(R.layout.item_portfolio_dca, parent, false)
            if (attachToParent) parent?.addView(view)
            // bind runs on the inflated row whether or not it was attached, so the children are
            // searched under the row, not under the parent.
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ItemPortfolioDcaBinding {
            // Arguments are evaluated left to right, so with two ids missing the exception names
            // the earlier one. For example, tvTotalAmount is reported before tvPercentageChange.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ItemPortfolioDcaBinding(
                view,
                find(R.id.ivCoinImg),
                find(R.id.tvCoinName),
                find(R.id.tvTotalAmount),
                find(R.id.tvCurrencyTotalAmount),
                find(R.id.tvChangeAmount),
                find(R.id.tvCurrencyChangeAmount),
                find(R.id.tvPercentageChange)
            )
        }
    }
}
