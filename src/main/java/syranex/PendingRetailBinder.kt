/*
 * Fills the retail pending-deposit layout from a DepositPending: logo, method title, payment code,
 * expiry time, and the payment, fee and deposit amounts. It also wires the copy and more-menu
 * clicks. Finally it starts the expiry countdown and stores the timer on the fragment.
 */
package syranex

import androidx.core.content.ContextCompat
import app.dca.model.DepositPending
import app.glide2.PictureLoader
import app.ui.binding2.FragmentDepositPendingRetailBinding
import app.transaction.detail.MultiActionClickListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import id.co.alrozo.wallet_idr.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wallet.deposit.listeners.DepositClickListener

class PendingRetailBinder(
    private val fragment: DepositPendingRetailFragment,
    private val item: DepositPending
) : () -> Unit {

    override fun invoke() {
        // expiredDate is in epoch seconds, so it is multiplied by 1000 both for the displayed date
        // and for the countdown.
        val context = fragment.requireContext()
        // The retail layout's views (DepositPendingRetailFragment.createBinding).
        val binding = fragment.binding as FragmentDepositPendingRetailBinding

        // Creates the shared PictureLoader on first use, so later binds reuse the same instance.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }

        // Load logo (SVG image)
        PictureLoader.instance?.pictureRequest?.let { pictureRequest ->
            pictureRequest.load(item.image)?.into(binding.ivLogo)
        }

        // Title
        binding.tvDepositMethodName.text = item.title

        // Payment code
        binding.tvPaymentCode.text = item.paymentCode

        // Payment expired date
        binding.tvValueExpired.text = SimpleDateFormat(
            "dd MMMM, HH:mm",
            Locale.getDefault()
        ).format(Date(item.expiredDate * 1000))

        // Amount payment
        binding.tvValueTotalPayment.text = item.totalPayment?.toDouble()?.let { amount ->
            fragment.mContext.resources.getString(
                R.string.amount_idr,
                app.util.SharedHelpers.formatRupiah(amount.toString(), null)
            )
        }

        // Service fee
        val serviceFee = item.serviceFee
        // Starts from the formatted fee; a null fee reaches the format string as null, but that
        // case is replaced just below.
        var nominal = fragment.mContext.resources.getString(
            R.string.amount_idr,
            serviceFee?.toString()?.let { app.util.SharedHelpers.formatRupiah(it, null) }
        )
        // A null or zero fee shows the free text in dark blue instead of an amount, so 2500.0
        // appears as an amount while 0.0 appears as free.
        if (serviceFee == null || serviceFee == 0.0) {
            nominal = fragment.mContext.resources.getString(R.string.free)
            binding.tvValueServiceFee.setTextColor(
                ContextCompat.getColor(fragment.mContext, id.co.alrozo.R.color.dark_blue)
            )
        }
        binding.tvValueServiceFee.text = nominal

        // Total deposit
        binding.tvValueTotalDeposit.text = item.totalDeposit?.toDouble()?.let { deposit ->
            fragment.mContext.resources.getString(
                R.string.amount_idr,
                app.util.SharedHelpers.formatRupiah(deposit.toString(), null)
            )
        }

        // Copies the payment code.
        binding.tvCopy.setOnClickListener(MultiActionClickListener(fragment, 3))

        // The more menu asks to cancel this pending deposit.
        binding.ivMoreMenu.setOnClickListener(DepositClickListener(3, fragment, item))

        // Set countdown timer
        val timeInMillis = item.expiredDate * 1000 - System.currentTimeMillis()
        // The countdown length is expiredDate times 1000 minus the current time; for example, an
        // expiry 600 seconds away gives 600000 ms. An expiry already passed gives a negative
        // length.
        fragment.countDownTimer = ExpiryCountdownTimer(timeInMillis, fragment).apply { start() }
    }
}
