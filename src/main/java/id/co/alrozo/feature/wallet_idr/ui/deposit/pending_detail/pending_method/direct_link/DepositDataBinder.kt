/*
 * Fills the pending-deposit screen of a DepositPendingLinkFragment from one DepositPending. It
 * sets the logo, method name, amounts, service fee, warning box and expiry countdown, then wires
 * the pay button and the more-menu icon. It copies the gopay block's transaction id and request
 * interval onto the fragment first, because the timeout posted at the end reads
 * fragment.timeoutMillis. The work is packaged as a no-argument function so the fragment can hand
 * it to runIfAttached. It writes state that PendingCountDownTimer and the fragment's stopCountdown
 * also use: countDownTimer, handler and timeoutRunnable.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link

import android.view.Gravity
import android.view.View
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import app.util.SharedHelpers
import common.setSafeClickListener
import compat.ColorCompat
import app.ui.binding2.DepositPendingBinding
import deposit.pending.directlink.PaymentMethodClickAction
import id.co.alrozo.wallet_idr.R
import app.glide2.PictureLoader
import app.deposit.adapter.ClickDispatcher
import app.dca.model.DepositPending

/**
 * Each call of invoke rebinds every view from the same data and starts a fresh countdown.
 */
class DepositDataBinder(
    private val data: DepositPending,
    private val fragment: DepositPendingLinkFragment,
) : () -> Unit {
    override fun invoke() {
        data.gopay?.let {
            fragment.paymentUrl = it.transactionId
        }

        // intervalRequestTime is treated as seconds and scaled to milliseconds, so 45 becomes
        // 45000; without a gopay block the fragment keeps its own default.
        data.gopay?.let {
            fragment.timeoutMillis = it.intervalRequestTime.times(1000).toLong()
        }

        val context = fragment.mContext
        // PictureLoader.instance is created with the fragment's context on first use and is reused
        // on later calls while it stays non-null.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        val requestBuilder = PictureLoader.instance?.pictureRequest
        // The total payment goes through formatRupiah into the amount_idr string; a null
        // totalPayment sets null text on tvValueTotalPayment.
        requestBuilder?.load(data.image)?.into((fragment.binding as DepositPendingBinding).ivLogo)
        (fragment.binding as DepositPendingBinding).tvDepositMethodName.text = data.title
        (fragment.binding as DepositPendingBinding).tvValueTotalPayment.text =
            data.totalPayment?.toDouble()?.let { total ->
                fragment.mContext
                    .resources
                    .getString(R.string.amount_idr, SharedHelpers.formatRupiah(total.toString(), null))
            }

        // setFee holds the formatted fee, but it is only shown when the fee is neither null nor
        // zero.
        val serviceFee = data.serviceFee
        val setFee =
            serviceFee?.let {
                fragment.mContext
                    .resources
                    .getString(
                        R.string.amount_idr,
                        SharedHelpers.formatRupiah(it.toString(), null),
                    )
            }

        // A null or 0.0 fee shows the free string and recolors the fee text; a non-zero fee keeps
        // whatever text color the view already has.
        val freeText =
            if (serviceFee == null || serviceFee == 0.0) {
                fragment.mContext
                    .resources
                    .getString(R.string.free).also {
                        (fragment.binding as DepositPendingBinding).tvValueServiceFee
                            .setTextColor(ColorCompat.getColor(fragment.mContext, id.co.alrozo.R.color.dark_blue))
                    }
            } else {
                setFee
            }

        // Only this one channel changes the visibility, so for other channels ivMoreMenu stays as
        // the layout or an earlier call left it.
        if (data.paymentChannel == "xendit_kki_dana") {
            (fragment.binding as DepositPendingBinding).ivMoreMenu.visibility = View.GONE
        }
        (fragment.binding as DepositPendingBinding).tvValueServiceFee.text = freeText
        (fragment.binding as DepositPendingBinding).tvValueTotalDeposit.text =
            (fragment.binding as DepositPendingBinding).tvValueTotalDeposit
                .let {
                    // The outer let ignores its receiver, so the text comes only from
                    // totalDeposit, and a null totalDeposit sets null text.
                    data.totalDeposit?.toDouble()?.let { total ->
                        fragment.mContext
                            .resources
                            .getString(R.string.amount_idr, SharedHelpers.formatRupiah(total.toString(), null))
                    }
                }

        // A null or empty warningNotes hides the box; otherwise the box shows the notes centered
        // as the body title, with an empty header and footer.
        if (data.warningNotes.isNullOrEmpty()) {
            (fragment.binding as DepositPendingBinding).cbWarningInfo.visibility = View.GONE
        } else {
            (fragment.binding as DepositPendingBinding).cbWarningInfo.visibility = View.VISIBLE
            (fragment.binding as DepositPendingBinding).cbWarningInfo.layoutBackground =
                R.drawable.bg_deposit_attention_ewallet
            (fragment.binding as DepositPendingBinding).cbWarningInfo.setData(
                CustomBoxData(
                    headerData = BoxHeaderData(),
                    bodyData =
                        BoxBodyData(
                            boxAlignment = Gravity.CENTER,
                            title = data.warningNotes,
                        ),
                    footerData = BoxFooterData(),
                ))
        }

        // expiredDate is read as epoch seconds. If it lies 5400 s after now, the timer gets
        // 5,400,000 ms (1.5 h); an expiry in the past gives a negative duration.
        val millisUntilFinished = data.expiredDate.times(1000).minus(System.currentTimeMillis())

        // The timer is stored on the fragment so stopCountdown can cancel it.
        fragment.countDownTimer =
            PendingCountDownTimer(
                millisUntilFinished,
                fragment,
            ).start()

        (fragment.binding as DepositPendingBinding).btPay
            .setSafeClickListener(
                PaymentMethodClickAction(
                    data,
                    this.fragment,
                ),
            )

        (fragment.binding as DepositPendingBinding).ivMoreMenu
            .setOnClickListener(
                ClickDispatcher(
                    4,
                    this.fragment,
                    data,
                ),
            )

        // Only this channel arms the timeout, using the timeoutMillis set at the top;
        // stopCountdown and PendingCountDownTimer.onFinish remove it again.
        if (data.paymentChannel == "midtrans_gopay") {
            // Start countdown for timeout
            fragment.handler.postDelayed(
                fragment.timeoutRunnable,
                fragment.timeoutMillis
            )
        }
    }
}
