/*
 * Shows the confirmation screen for a recurring monthly coin purchase, filling its fields from the
 * InvestmentViewModel shared with the hosting activity. onViewCreated reads the chosen amount,
 * start date, frequency and payment option, computes the monthly total and the fee label, then
 * hands the confirm button and the fee row to action objects that receive this fragment. Outcomes
 * arrive through three LiveData streams observed on the view lifecycle. A result launcher
 * registered at construction passes results to a listener that gets this fragment and a code of
 * zero.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import app.main2.BaseFragment
import app.dca.setup.ConfirmationStateHandler
import app.dca.setup.DcaConfirmAction
import app.dca.setup.DcaResultHandler
import app.dca.setup.DcaResultTextSetter
import app.dca.setup.ResultRefreshListener
import app.dca.setup.ServiceFeeInfoAction
import contract.StartActivityForResult
import databinding.FragmentDcaSetupConfirmationBinding
import id.co.alrozo.wallet_idr.R
import app.glide2.PictureLoader
import app.dca.model.DcaPaymentOption
import app.prefs.AppSettings
import util.formatTimestamp
import util.resolveThemeColor
import util.setSafeClickListener
import app.investment.viewmodel.InvestmentViewModel
import app.api4.ApiResult
import java.math.BigDecimal
import java.util.Locale
import id.co.alrozo.R as AlrozoR

class SetupDcaConfirmationFragment : BaseFragment<FragmentDcaSetupConfirmationBinding>() {

    val viewModel: InvestmentViewModel by activityViewModels()

    /**
     * AndroidX requires registerForActivityResult to run before the fragment is created, which is
     * why this is a property initializer and not in onViewCreated.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ResultRefreshListener(this, ZERO_CODE))

    override fun createBinding(): FragmentDcaSetupConfirmationBinding =
        FragmentDcaSetupConfirmationBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbar.setTitle(resources.getString(R.string.title_confirm_recurring))
        binding.tvLabelTotalInvestment.text =
            resources.getString(R.string.total_monthly_investment, viewModel.depositMethod?.frequency)
        binding.tvCoinName.text = viewModel.displayValue
        binding.tvAmount.text = resources.getString(
            R.string.amount_idr,
            app.util.SharedHelpers.formatRupiah(viewModel.monthlyInvestment, null)
        )
        binding.tvInvestAmount.text = resources.getString(
            R.string.amount_idr,
            app.util.SharedHelpers.formatRupiah(viewModel.monthlyInvestment, null)
        )
        // The date uses the Indonesian locale only when the app language setting is exactly "id";
        // any other value falls back to US English.
        binding.tvStartDate.text = viewModel.startDate.formatTimestamp(
            "dd MMMM yyyy HH:mm",
            if (AppSettings.getLanguage(requireHostContext()) == "id") Locale("id") else Locale.US
        )
        // This is a plain fallback; showWalletInfo overwrites it further down whenever a payment
        // option is selected.
        binding.tvSourceOfFunds.text = viewModel.selectedPaymentMethod?.name

        // Total = fee (deposit fee when set, otherwise the flat fee) + invested amount
        val amount = BigDecimal(viewModel.monthlyInvestment)
        // Example: with depositFee blank, fee "2500" and monthlyInvestment "100000", the total is
        // 102500. When depositFee has text, the view model's calculateDepositFee result is added
        // instead.
        val totalAmount = if (viewModel.selectedPaymentMethod?.depositFee.isNullOrBlank()) {
            BigDecimal(viewModel.selectedPaymentMethod?.fee ?: "0").add(amount)
        } else {
            viewModel.calculateDepositFee().add(amount)
        }
        binding.tvTotalInvestmentPerMonth.text = resources.getString(
            R.string.amount_idr,
            app.util.SharedHelpers.formatRupiah(totalAmount.toString(), null)
        )
        binding.tvAmountFrequency.text = "/" + viewModel.depositMethod?.label
        binding.tvTransactionFrequency.text = viewModel.depositMethod?.frequency
        binding.tvPeriod.text = getString(R.string.until_stopped_period)
        viewModel.selectedPaymentMethod?.let { depositOption ->
            showWalletInfo(depositOption)
        }
        viewModel.coinIconUrl?.let { iconUrl ->
            val context = requireContext()
            // The loader is created lazily on first use and then reused through the shared
            // instance.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, true)
            }
            PictureLoader.instance?.requestBuilder?.load(iconUrl)?.into(binding.ivCoin)
        }
        // This is an exact string comparison. A fee of "0.00", or no selected option at all, still
        // shows the calculated fee rather than the green "free" label.
        if (viewModel.selectedPaymentMethod?.fee != "0") {
            binding.tvServiceFee.text = resources.getString(
                R.string.amount_idr,
                app.util.SharedHelpers.formatRupiah(viewModel.calculateDepositFee().toString(), null)
            )
        } else {
            binding.tvServiceFee.text = resources.getString(R.string.label_free)
            binding.tvServiceFee.setTextColor(
                resolveThemeColor(AlrozoR.attr.design_system_green, requireContext())
            )
        }

        // The tooltip icon appears only when the option carries fee notes.
        if (viewModel.selectedPaymentMethod?.notesFee.isNullOrBlank()) {
            binding.ivTooltip.visibility = View.GONE
        } else {
            binding.ivTooltip.visibility = View.VISIBLE
        }

        binding.run {
            appbar.setNavBackListener {
                // Back closes the whole activity, not just this fragment.
                requireActivity().finish()
            }
            btnNext.setSafeClickListener(DcaConfirmAction(this@SetupDcaConfirmationFragment))
            llServiceFee.setSafeClickListener(ServiceFeeInfoAction(this@SetupDcaConfirmationFragment))
        }
        viewModel.depositResultAlias.observe(viewLifecycleOwner, androidx.lifecycle.Observer(DcaResultHandler(this)))
        viewModel.messageResultAlias.observe(viewLifecycleOwner, DcaResultTextSetter(this))
        // feeState is a star-typed LiveData; its values are ApiResult states.
        val feeHandler = ConfirmationStateHandler(this)
        // Values that are not ApiResult instances are silently ignored.
        viewModel.feeState.observe(viewLifecycleOwner) { state -> (state as? ApiResult<*>)?.let(feeHandler) }
    }

    fun showWalletInfo(depositOption: DcaPaymentOption) {
        // Options other than the IDR wallet show their phone number on a second line under the
        // name.
        binding.tvSourceOfFunds.text = if (depositOption.id != "wallet_idr") {
            "${depositOption.name}\n${depositOption.phoneNumber}"
        } else {
            depositOption.name
        }
    }

    private companion object {
        /**
         * This is the code passed to ResultRefreshListener for the launcher above.
         */
        const val ZERO_CODE = 0
    }
}
