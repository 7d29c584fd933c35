/*
 * Builds the coin notice dialog from a PopupNotice and the fragment's coin image. It returns
 * silently unless the notice exists and its enabled flag is exactly true. Otherwise it inflates
 * PopupMessageBinding into a title-less Dialog, sizes it, and loads the icon through a shared
 * PictureLoader. It then renders the message as HTML and wires the single button to
 * DialogClickHandler. Any exception while building or showing the dialog is printed and swallowed,
 * so callers never see a failure. Callers in this package invoke it inside runIfAttached.
 */
package coin.deposit.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.fund.views.PopupMessageBinding
import app.glide2.PictureLoader
import app.status.model.PopupNotice
import dialog.DialogClickHandler
import dialog.HtmlConverter
import fund.pro.withdrawclicks.NoOpCallback
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

// Shows the coin's popup notice in a custom dialog when the notice is enabled.
fun showGroupNetworkDialog(popupNotice: PopupNotice?, fragment: TaldaToProFragment) {
    if (popupNotice != null) {
        if (popupNotice.popupNoticeEnabled == true) {
            val context = fragment.requireContext()
            // Only a null or empty title falls back to the string resource; a whitespace-only
            // title is shown as it is.
            val title = if (popupNotice.popupNoticeTitle.isNullOrEmpty()) {
                fragment.requireContext().resources
                    .getString(id.co.alrozo.fund_pro.R.string.dialog_henesis_title)
            } else {
                popupNotice.popupNoticeTitle
            }
            val message = popupNotice.popupNoticeMessage
            // The icon comes from the fragment's coinImageUrl, not from the notice.
            val imageUrl = fragment.coinImageUrl
            val callback = NoOpCallback()
            try {
                val dialog = Dialog(context)
                // Window features must be requested before setContentView, so this call has to
                // stay ahead of it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = PopupMessageBinding.inflate(inflater)
                dialog.setContentView(binding.root)
                // Dialog takes 90% of the screen width
                val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                // For example, a 1080 px wide screen gives a 972 px dialog, and the height follows
                // the content.
                dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The loader is created on first use with this context and reused by later
                // dialogs.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance?.requestBuilder?.load(imageUrl)?.into(binding.assetIcon)
                binding.title.text = title
                // API 24 and above go through HtmlConverter; older versions use the
                // single-argument Html.fromHtml.
                binding.message.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlConverter.fromHtml(message)
                } else {
                    Html.fromHtml(message)
                }
                binding.understandButton.setOnClickListener(DialogClickHandler(0, dialog, callback))
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
