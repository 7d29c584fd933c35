/*
 * Binds the IDR deposit detail layout. inflate builds the view tree, and bind finds each required
 * view by id under the root and passes them to the constructor. bind stops with a
 * NullPointerException naming the resource of the first view it cannot find, so a binding is only
 * made when every view exists. The root must be a ScrollView, and the shimmer is wrapped in
 * LoadingState rather than held directly.
 */
package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.util.ViewFinder
import id.co.alrozo.R
import io.supercharge.shimmerlayout.ShimmerLayout
import androidx.viewbinding.ViewBinding

/**
 * The IDR deposit detail (fragment_idr_deposit_detail_trx_pro), the withdraw detail's twin: the
 * loading shimmer, the detail rows and the back, buy/sell and help-center controls.
 */
class FragmentIdrDepositDetailTrxProBinding(
    root: ScrollView,
    val imvNavigationArrow: ImageView,
    val lyLoadingState: LoadingState,
    val lyMain: LinearLayout,
    val llAdminFee: LinearLayout,
    val llStatus: LinearLayout,
    val tvAdminFee: TextView,
    val tvCoinName: TextView,
    val tvCopyTrxID: TextView,
    val tvDatetime: TextView,
    val tvMethodValue: TextView,
    val tvStatusDeposit: TextView,
    val tvTotalAmount: TextView,
    val tvTransactionIDValue: TextView,
    val tvValueIdr: TextView,
    val btnCtaActionBuySell: Button,
    val tvHelpCenter: TextView
) : ViewBinding {

    /**
     * Keeps the constructor's root argument so getRoot can return it as a ScrollView.
     */
    val rootView: ScrollView = root

    /**
     * Narrows the return type from View to ScrollView, so Kotlin callers get scrolling methods
     * without a cast.
     */
    override fun getRoot(): ScrollView = rootView

    /** The loading placeholder: its shimmer layout. */
    class LoadingState(val lyLoadingState: ShimmerLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentIdrDepositDetailTrxProBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIdrDepositDetailTrxProBinding {
            // Always inflates with attachToRoot false, so inflate returns the layout's own root.
            // Passing parent still gives the view layout params that fit that parent.
            val view = inflater.inflate(R.layout.fragment_idr_deposit_detail_trx_pro, parent, false)
            // Adds the view only when attachToParent is true. A null parent with true adds nothing
            // and raises no error.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentIdrDepositDetailTrxProBinding {
            // Each find call gets its view type from the constructor parameter it fills. A missing
            // id throws, with getResourceName turning the int id into its resource name for the
            // message.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return FragmentIdrDepositDetailTrxProBinding(
                view as ScrollView,
                find(R.id.imvNavigationArrow),
                LoadingState(find(R.id.lyLoadingState)),
                find(R.id.lyMain),
                find(R.id.llAdminFee),
                find(R.id.llStatus),
                find(R.id.tvAdminFee),
                find(R.id.tvCoinName),
                find(R.id.tvCopyTrxID),
                find(R.id.tvDatetime),
                find(R.id.tvMethodValue),
                find(R.id.tvStatusDeposit),
                find(R.id.tvTotalAmount),
                find(R.id.tvTransactionIDValue),
                find(R.id.tvValueIdr),
                find(R.id.btnCtaActionBuySell),
                find(R.id.tvHelpCenter)
            )
        }
    }
}
