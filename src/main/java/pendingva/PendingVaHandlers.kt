package pendingva

import androidx.lifecycle.Observer
import app.dca.model.DepositPending
import app.main2.ViewModelResult
import app.ui.binding2.InputFormBinding
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.va.DepositPendingVaFragment
import image.PictureRequester
import toast.ToastHelper

/**
 * Shows a pending virtual-account deposit: the channel's logo and name, the VA number to pay to and
 * the account name on it (as the direct-transfer screen shows its deposit).
 */
class BindDepositPending(
    private val fragment: DepositPendingVaFragment,
    private val deposit: DepositPending
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding as InputFormBinding
        if (PictureRequester.instance == null) {
            PictureRequester.instance = PictureRequester(fragment.requireHostContext(), false)
        }
        PictureRequester.instance?.requestBuilder?.load(deposit.image)?.into(binding.ivLogo)
        binding.tvDepositMethodName.text = deposit.title
        binding.tvPaymentCode.text = deposit.paymentCode.orEmpty()
        binding.tvValueVaName.text = deposit.fullName.orEmpty()
    }
}

/**
 * The pending deposit's detail result: the loader follows it, a success is kept on the fragment
 * (saved with its state) and shown, a failure is shown as a toast.
 */
class DepositPendingDetailObserver(private val fragment: DepositPendingVaFragment) : Observer<ViewModelResult<DepositPending>> {
    override fun onChanged(value: ViewModelResult<DepositPending>) {
        if (value.isLoading == true) fragment.setProgressVisible(true) else fragment.hideLoading()
        if (value.isSuccess == true) {
            value.data?.let { deposit ->
                fragment.depositPending = deposit
                fragment.runIfAttached(BindDepositPending(fragment, deposit))
            }
        } else if (value.isSuccess == false) {
            ToastHelper.showToast(fragment.requireHostContext(), value.errorMessage.orEmpty(), 102)
        }
    }
}
