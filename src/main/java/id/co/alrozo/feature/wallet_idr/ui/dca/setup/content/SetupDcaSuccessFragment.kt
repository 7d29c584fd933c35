/*
 * Shows the DCA setup success screen. It builds an AmountRowBinding by hand from the layout and
 * fills it with values from the activity-scoped InvestmentViewModel that the setup screens wrote
 * into. createBinding checks that every required view exists before building the binding, and
 * onViewCreated casts that binding to fill the texts and attach the two click actions.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.main2.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import app.util.SharedHelpers
import app.ui.binding2.AmountRowBinding
import app.dca.setup.DcaDetailNavigationAction
import app.dca.setup.DcaSuccessFragmentClickAction
import id.co.alrozo.wallet_idr.R
import util.findChildView
import util.setSafeClickListener
import app.investment.viewmodel.InvestmentViewModel

class SetupDcaSuccessFragment : BaseFragment<AmountRowBinding>() {
    val viewModel: InvestmentViewModel by activityViewModels()

    override fun createBinding(): AmountRowBinding {
        // Inflated with no parent, so the root view comes back as it is.
        val view = layoutInflater.inflate(R.layout.fragment_dca_setup_success, null, false)
        // Every required view must be present, otherwise the missing one is reported
        var missingId = R.id.btnBack
        // return@run leaves only this block after a failed lookup, while the return at the end
        // exits createBinding with the binding.
        run {
            val btnBack = findChildView<Button>(R.id.btnBack, view) ?: return@run
            missingId = R.id.btnSeeDetail
            val btnSeeDetail = findChildView<LinearLayout>(R.id.btnSeeDetail, view) ?: return@run
            missingId = R.id.clTradeSuccessContainer
            // Views that are not kept still have to be present.
            findChildView<ConstraintLayout>(R.id.clTradeSuccessContainer, view) ?: return@run
            missingId = R.id.ivCoin
            findChildView<ImageView>(R.id.ivCoin, view) ?: return@run
            missingId = R.id.lavTradeSuccess
            findChildView<LottieAnimationView>(R.id.lavTradeSuccess, view) ?: return@run
            missingId = R.id.llCoinInfo
            findChildView<LinearLayout>(R.id.llCoinInfo, view) ?: return@run
            missingId = R.id.nsScrollContent
            findChildView<NestedScrollView>(R.id.nsScrollContent, view) ?: return@run
            missingId = R.id.tvAmount
            val tvAmount = findChildView<TextView>(R.id.tvAmount, view) ?: return@run
            missingId = R.id.tvCoinName
            val tvCoinName = findChildView<TextView>(R.id.tvCoinName, view) ?: return@run
            missingId = R.id.tvSuccess
            findChildView<TextView>(R.id.tvSuccess, view) ?: return@run
            missingId = R.id.tvTitle
            findChildView<TextView>(R.id.tvTitle, view) ?: return@run
            // Needs the layout root to be a ConstraintLayout, or the cast throws.
            return AmountRowBinding(view as ConstraintLayout, btnBack, btnSeeDetail, tvAmount, tvCoinName)
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as AmountRowBinding).apply {
            secondText.text = viewModel.displayValue

            // monthlyInvestment is formatted as Rupiah and put into label_amount together with
            // "IDR".
            firstText.text = resources.getString(
                R.string.label_amount,
                SharedHelpers.formatRupiah(viewModel.monthlyInvestment.toString(), null),
                "IDR"
            )

            // Both actions get this fragment, so they act on its view model and navigation.
            button.setSafeClickListener(DcaSuccessFragmentClickAction(this@SetupDcaSuccessFragment))
            container.setSafeClickListener(DcaDetailNavigationAction(this@SetupDcaSuccessFragment))

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
