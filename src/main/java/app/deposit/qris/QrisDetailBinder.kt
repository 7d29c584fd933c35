/*
 * Fills the pending QRIS deposit screen from one DepositPending item and starts its expiry
 * countdown. It loads the icon through the shared PictureLoader, writes the title and the rupiah
 * amounts, renders the QR string into a bitmap, and wires the download and bottom-sheet buttons.
 * The bitmap reaches the download handler through a Ref holder, so at click time the handler sees
 * whatever the QR step stored there, or null. The started timer is kept in the fragment's
 * countDownTimer field.
 */
package app.deposit.qris

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.dca.model.DepositPending
import app.deposit.adapter.ClickDispatcher
import app.glide2.PictureLoader
import app.ui.binding2.CountdownState
import app.util.QrCodeHelper
import app.util.setSafeClickListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import id.co.alrozo.wallet_idr.R
import kotlin.jvm.internal.Ref

class QrisDetailBinder(
    private val fragment: DepositPendingQrisFragment,
    private val item: DepositPending
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        // Creates the shared loader only when none exists yet; later calls reuse the same
        // instance.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        val loader = PictureLoader.instance
        val request = loader?.pictureRequest
        request?.load(item.image)?.into(
            (fragment.binding as CountdownState).iconImageView
        )

        (fragment.binding as CountdownState).titleTextView.text = item.title

        // The value is converted to Double and back to text before formatting, so a payment of
        // 15000 reaches formatRupiah as "15000.0". A null totalPayment leaves the text null.
        val totalPaymentText = item.totalPayment?.toDouble()?.let {
            fragment.hostContext.resources.getString(
                R.string.amount_idr,
                app.util.SharedHelpers.formatRupiah(it.toString(), null)
            )
        }
        (fragment.binding as CountdownState).serviceFeeValueTextView.text = totalPaymentText

        val serviceFee = item.serviceFee
        // This text is built before the zero check, so it is computed even when the free label is
        // used; with a null fee, a null formatted value is passed to getString.
        val serviceFeeText = fragment.hostContext.resources.getString(
            R.string.amount_idr,
            serviceFee?.toString()?.let { app.util.SharedHelpers.formatRupiah(it, null) }
        )

        // A missing or zero fee is shown as free
        val finalServiceFeeText =
            if (serviceFee == null || serviceFee == 0.0) {
                // Only the free branch recolors the fee text; the paid branch leaves whatever
                // color the view already has.
                fragment.hostContext.resources.getString(R.string.free).also {
                    (fragment.binding as CountdownState).feeValueTextView
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.hostContext,
                                id.co.alrozo.R.color.dark_blue
                            )
                        )
                }
            } else {
                serviceFeeText
            }
        (fragment.binding as CountdownState)
            .feeValueTextView
            .text = finalServiceFeeText

        // Uses the same Double round trip as the payment total, and a null totalDeposit likewise
        // gives null text.
        val totalDepositText = item.totalDeposit?.toDouble()?.let {
            fragment.hostContext.resources.getString(
                R.string.amount_idr,
                app.util.SharedHelpers.formatRupiah(it.toString(), null)
            )
        }
        (fragment.binding as CountdownState).totalDepositValueTextView.text = totalDepositText

        // Shared with the download handler, which reads the bitmap on click
        val bitmapHolder = Ref.ObjectRef<Bitmap?>()

        // With no QR string the holder stays null, so a later download click saves nothing.
        val qrString = item.qrString
        if (qrString != null) {
            fragment.activity?.let {
                // The host activity serves as the context here, so a detached fragment draws no QR
                // and leaves the holder empty.
                bitmapHolder.element = QrCodeHelper.createQrCodeWithDefaultLogo(it, qrString)
                bitmapHolder.element?.let { bmp ->
                    (fragment.binding as CountdownState)
                        .qrisCodeNabImageView
                        .setImageBitmap(bmp)
                }
            }
        }

        (fragment.binding as CountdownState).btDownloadQr.setSafeClickListener(
            QrisDownloadClickHandler(fragment, bitmapHolder)
        )

        (fragment.binding as CountdownState).bottomSheetButton.setOnClickListener(
            ClickDispatcher(5, fragment, item)
        )

        // expiredDate is in seconds and is scaled to milliseconds. An expiry 90 s from now gives a
        // remaining time of about 90,000 ms. A past expiry gives a negative value, and Android's
        // CountDownTimer then calls onFinish as soon as it starts.
        val expiryTime = item.expiredDate * 1000L
        val remaining = expiryTime - System.currentTimeMillis()
        val countDownTimer = QrisCountdownTimer(remaining, fragment).also {
            it.start()
        }
        // The field is simply overwritten; this method does not cancel any timer that was stored
        // there before.
        fragment.countDownTimer = countDownTimer
    }
}
