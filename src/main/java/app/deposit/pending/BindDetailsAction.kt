/*
 * Fills the pending-deposit notification screen from one DepositPending item and wires up its pay
 * button. It writes into the fragment's binding and shared fields: it starts the expiry countdown
 * in fragment.countDownTimer and copies the channel, id and title into notifViewModel. When
 * fragment.lastPayClickTime is set, it also computes fragment.elapsedTime and may keep the pay
 * button disabled until that payment timeout ends. The pay click handler later reads elapsedTime
 * or the expiry captured here. fragment.binding must be non-null when invoke runs, because it is
 * dereferenced with !!.
 */
package app.deposit.pending

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import app.dca.model.DepositPending
import app.glide2.PictureLoader
import app.util.formatIdr
import app.util.setSafeClickListener
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import dca.detail.DelayedAction
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.wallet_idr.R
import java.util.Calendar
import wallet.deposit.listeners.DepositClickListener

/**
 * serverTime decides how lastPayClickTime is read below: as a millisecond timestamp when true, or
 * as epoch seconds when false.
 */
class BindDetailsAction(
    private val fragment: DepositPendingNotificationFragment,
    private val item: DepositPending,
    private val serverTime: Boolean
) : Function0<Unit> {

    override fun invoke() {
        val context = fragment.requireContext()
        val binding = fragment.binding!!

        // Shared SVG loader, created on first use
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        // Every step is a safe call, so the logo is left unloaded if the loader has no
        // requestBuilder.
        PictureLoader.instance?.requestBuilder?.load(item.image)?.into(binding.ivLogo)
        binding.tvDepositMethodName.text = item.title

        // A null totalPayment sets the text to null, which leaves the label empty.
        binding.tvValueTotalPayment.text = item.totalPayment?.let {
            fragment.mContext.resources.getString(
                R.string.amount_idr, it.toDouble().toString().formatIdr(null)
            )
        }

        val serviceFee: Double? = item.serviceFee
        var finalServiceFee = fragment.mContext.resources.getString(
            R.string.amount_idr, serviceFee?.toString()?.formatIdr(null)
        )
        // A null fee or a fee of exactly zero replaces the formatted amount with the free label in
        // dark blue. For example, 2500.0 keeps the amount string and 0.0 becomes the free label.
        if (serviceFee == null || serviceFee == 0.0) {
            finalServiceFee = fragment.mContext.resources.getString(R.string.free)
            binding.tvValueServiceFee.setTextColor(
                ContextCompat.getColor(
                    fragment.mContext,
                    id.co.alrozo.R.color.dark_blue
                )
            )
        }

        // The cash tag label and value are shown together, and only when a payment code is
        // present.
        if (!item.paymentCode.isNullOrEmpty()) {
            binding.tvCashTagValue.text = item.paymentCode
            binding.tvCashTagLabel.visibility = View.VISIBLE
            binding.tvCashTagValue.visibility = View.VISIBLE
        } else {
            binding.tvCashTagLabel.visibility = View.GONE
            binding.tvCashTagValue.visibility = View.GONE
        }

        binding.tvValueServiceFee.text = finalServiceFee
        val totalDeposit: Double? = item.totalDeposit
        binding.tvValueTotalDeposit.text = totalDeposit?.let {
            fragment.mContext.resources.getString(R.string.amount_idr, it.toDouble().toString().formatIdr(null))
        }

        binding.ivMoreMenu.setOnClickListener(
            DepositClickListener(2, fragment, item)
        )

        if (item.warningNotes.isNullOrEmpty()) {
            binding.cbWarningInfo.visibility = View.GONE
        } else {
            binding.cbWarningInfo.visibility = View.VISIBLE
            binding.cbWarningInfo.setLayoutBackground(R.drawable.bg_deposit_attention_ewallet)
            binding.cbWarningInfo.setData(
                CustomBoxData(
                    BoxHeaderData(),
                    BoxBodyData(
                        textBody = item.warningNotes,
                        alignText = 17
                    ),
                    BoxFooterData(0)
                )
            )
        }

        // expiredDate is epoch seconds. Multiplying by 1000 gives epoch milliseconds, and
        // expiry is the milliseconds left, which is negative once the date has passed.
        val expirySeconds: Long = item.expiredDate * 1000L
        val expiry = expirySeconds - Calendar.getInstance().timeInMillis
        // For example, expiredDate 1,700,000,600 with the clock at 1,700,000,000,000 ms gives
        // 600,000 ms, or ten minutes. A non-positive value makes Android's CountDownTimer finish
        // at once.
        fragment.countDownTimer = PendingCountdownTimer(expiry, fragment).start()

        // The OVO check below reads these values back through the view model.
        fragment.notifViewModel.methodCode = item.paymentChannel
        fragment.notifViewModel.depositId = item.id
        fragment.notifViewModel.depositTitle = item.title


        if (fragment.notifViewModel.methodCode == "xendit_kki_ovo") {
            binding.btPay.text = fragment.mContext.resources.getString(
                R.string.button_pay_text,
                fragment.notifViewModel.depositTitle
            )
        }
        // The button starts enabled, and the payment-timeout block below may disable it again.
        binding.btPay.isEnabled = true


        // The timeout is item.ovo.timeout when present, otherwise fragment.timeoutSeconds.
        fragment.lastPayClickTime?.let { startSeconds ->
            val timeoutSeconds: Long = item.ovo?.timeout ?: fragment.timeoutSeconds.toLong()
            // Time left until the last payment attempt times out, in milliseconds
            if (serverTime) {
                val calendar = Calendar.getInstance()
                // Here the start value is used as milliseconds. For example, start 1,000,000 plus
                // a 60 s timeout gives 1,060,000; with now at 1,030,000 the result is 30,000 ms.
                calendar.timeInMillis = startSeconds
                if (item.ovo?.timeout != null)
                    calendar.add(
                        Calendar.SECOND,
                        item.ovo!!.timeout.toInt()
                    ) else calendar.add(Calendar.SECOND, fragment.timeoutSeconds)

                fragment.elapsedTime = calendar.timeInMillis - Calendar.getInstance().timeInMillis
            } else {
                // Here every term is in seconds and only the result is scaled. For example, start
                // 1000, timeout 60 and now 1030 s give (1000 + 60 - 1030) * 1000 = 30,000 ms.
                fragment.elapsedTime =
                    (startSeconds + timeoutSeconds - (Calendar.getInstance().timeInMillis / 1000L)) * 1000L
            }
            // Only time still left blocks paying: the button stays disabled, refreshTimer counts
            // it down, and DelayedAction is posted after the same delay.
            if (fragment.elapsedTime > 0) {
                binding.btPay.isEnabled = false
                fragment.refreshTimer = PaymentCountdownTimer(fragment.elapsedTime, fragment).start()
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedAction(fragment, 1), fragment.elapsedTime
                )
            }
        }

        binding.btPay.setSafeClickListener {
            // The button is disabled before dispatch, so repeated taps cannot start a second
            // payment.
            fragment.binding!!.btPay.isEnabled = false


            val depositId = item.id
            // With a null id no payment call is made.
            depositId?.let { id ->
                if (item.paymentChannel == "xendit_kki_ovo") {
                    DepositPendingNotificationFragment.handlePaymentMethod(
                        fragment, fragment.elapsedTime, id, item.paymentChannel
                    )
                } else {
                    DepositPendingNotificationFragment.handlePaymentMethod(
                        fragment, expiry, id, item.paymentChannel
                    )
                }
            }
        }
        fragment.showWarningViews()
    }
}
