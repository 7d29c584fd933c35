/*
 * Opens the trading-risk terms in a dialog when this span of text is tapped, and draws the span
 * without an underline. A click builds an AlertDialog around an agreement layout whose WebView
 * loads the terms URL. The agree button is wired so that agreeing ticks the setup screen's agree
 * checkbox. Any exception while building or showing the dialog is printed, and the click then does
 * nothing more.
 */
package app.dca.setup

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding3.AgreementDialogBinding
import app.listener3.ClickDispatcher
import app.listeners.ActionListener
import database2.PrefsHelper
import app.ui.binding2.SetupDcaBinding
import app.util.ClickHandler
import app.util.DialogController
import app.util.LinkWebViewClient
import app.util.TouchListener
import id.co.alrozo.R
import id.co.alrozo.core.core_api.helpers.NativeHelper
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import kotlin.jvm.internal.Ref.FloatRef as d0_2

class TermsLinkSpan(
    private val fragment: SetupDcaFragment,
    private val binding: SetupDcaBinding
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = this.fragment.requireContext()
        val controller = DialogController(context)
        var url = this.fragment.tradingRiskUrl
        val setupBinding = this.binding
        // Captures the setup screen binding before the local dialog binding below takes the same
        // name, so agreeing ticks the screen's checkbox and not a view in the dialog.
        val dismissAction = object : ActionListener {
            override fun onAction() {
                setupBinding.cbAgree.isChecked = true
            }
        }

        val previousDialog = controller.infoDialog
        if (previousDialog != null && previousDialog.isShowing) {
            previousDialog.dismiss()
        }

        try {
            val dialog = Dialog(controller.context)
            controller.infoDialog = dialog
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.requestWindowFeature(1)

            val binding = AgreementDialogBinding.inflate(LayoutInflater.from(controller.context))
            val alert = AlertDialog.Builder(controller.context).setView(binding.root).create()

            val touchState = d0_2()
            binding.dialogLayout.setClipToOutline(true)
            // The clear WebView and window backgrounds let the clipped outline of the dialog
            // layout show as the dialog's visible edge.
            binding.webView.setBackgroundColor(0)
            val window = alert.window
            window?.setBackgroundDrawable(ColorDrawable(0))
            binding.webView.settings.setJavaScriptEnabled(true)
            binding.webView.setHorizontalScrollBarEnabled(false)
            binding.closeIcon.setOnClickListener(ClickDispatcher(alert, 3))
            binding.webView.setOnTouchListener(TouchListener(touchState, 0))
            val client = LinkWebViewClient(controller)
            binding.webView.setWebViewClient(client)

            val browser = binding.webView
            val webview = browser
            if (!url.startsWith("https://")) {
                var host = NativeHelper.hosturl()
                if (host == null) {
                    host = ""
                }

                val appContext = controller.context
                val baseUrl = host
                PrefsHelper.PrefsReader()
                val dynamicHost = PrefsHelper.PrefsReader.read(appContext, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
                host = if (TextUtils.isEmpty(dynamicHost)) baseUrl else dynamicHost
                url = "https://$host/api/v3/$url"
            }

            webview.loadUrl(url)
            binding.agreeButton.setText(R.string.i_agree_tnc)
            // The agree button hands the alert and the checkbox action to ClickHandler, so
            // agreeing is what ticks the checkbox.
            binding.agreeButton.setOnClickListener(ClickHandler(1, alert, dismissAction))
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the link styling that the superclass applies but turns off the underline.
     */
    public override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setUnderlineText(false)
    }
}
