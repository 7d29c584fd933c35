package coin.deposit.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class OnShareImageClick(
    private val fragment: TaldaToProFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Any failure writing the QR image or starting the chooser is logged, and its message is
        // shown as a toast.
        try {
            val uri = TaldaToProFragment.saveQrCodeToUri(fragment, fragment.requireContext(), fragment.qrBitmap)
            val sharingIntent = Intent()
            sharingIntent.setAction(Intent.ACTION_SEND)
            sharingIntent.setType("image/*")
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The receiving app gets read and write access to the shared image URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(sharingIntent, null))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(fragment.requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

}
