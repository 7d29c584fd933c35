/*
 * Shows the filled-order detail for one order, driven by a JSON navigation contract read from the
 * "KEY_NAVIGATION" intent extra. onCreate sets the progress bar, percentage text and indicator
 * colour, and shows a cancellation note when the order is cancelled. It then configures
 * FilledOrderAdapter's units. Finally it starts OrderFilledLoader on an IO coroutine, giving it
 * this activity, the order id and the binding.
 */
package id.co.alrozo.feature.fund.history.ui.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.history.FilledOrderAdapter
import app.main2.BaseActivity2
import util.resolveThemeAttr
import com.google.gson.Gson
import contract.OrderFilledListNavigationContract
import id.co.alrozo.history.R
import id.co.alrozo.history.databinding.ActivityOrderFilledDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import order.filled.OrderFilledLoader

class OrderFilledActivity : BaseActivity2<ViewBinding>() {

    val adapter = FilledOrderAdapter()

    override fun inflateBinding(): ViewBinding = ActivityOrderFilledDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds because inflateBinding always returns an
        // ActivityOrderFilledDetailBinding.
        val b = binding!! as ActivityOrderFilledDetailBinding
        b.toolbar.setTitle(resources.getString(R.string.order_filled_title))
        val info = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            OrderFilledListNavigationContract::class.java
        ) as OrderFilledListNavigationContract?
        val progress = info?.percentage ?: 0
        val status = info?.status
        b.lpBar.progress = progress
        b.tvPercentage.text = "$progress%"
        b.lpBar.setIndicatorColor(getProgressColor(status, progress))
        if (info != null && info.isCancelled) {
            // For a BUY side, matched case-insensitively, the note names basePair; for any other
            // side it names symbol, uppercased in both cases.
            b.tvInfo.text = resources.getString(
                R.string.order_canceled_desc,
                (if (info.side.equals("BUY", true)) info.basePair else info.symbol)?.uppercase()
            )
            b.tvInfo.visibility = View.VISIBLE
        } else {
            b.tvInfo.visibility = View.GONE
        }
        b.rvOrderFilled.adapter = adapter
        adapter.amountUnit = info?.basePair?.uppercase()
        adapter.priceUnit = info?.symbol?.uppercase()
        adapter.amountPrefix = info?.pairId
        // The loader starts only when an order id is present. It runs on Dispatchers.IO inside
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        info?.orderId?.let { orderId ->
            lifecycleScope.launch(Dispatchers.IO) { OrderFilledLoader(this@OrderFilledActivity, orderId, b).load() }
        }
        b.toolbar.setNavBackListener { onBackPressed() }
    }

    /**
     * Completion is checked first, so progress 100 gives green even for a CANCELLED status; a
     * CANCELLED order at 40 gives grayish blue; anything else gives strong blue.
     */
    private fun getProgressColor(status: String?, progress: Int) = when {
        progress == 100 -> resolveThemeAttr(id.co.alrozo.R.attr.design_system_green, this).data
        status == "CANCELLED" -> resolveThemeAttr(id.co.alrozo.R.attr.design_system_secondary_grayish_blue, this).data
        else -> resolveThemeAttr(id.co.alrozo.R.attr.design_system_strong_blue, this).data
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
