/*
 * Shows the screen that follows a crypto withdrawal. inflateBinding builds the
 * ToolbarDialogBinding by hand from the layout, checking each required view in turn. onCreate then
 * picks the heading and description strings from the intent's "purpose" extra. It also connects
 * the toolbar back action and the email button to their click handlers.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wd_coin.R
import app.ui.search.CoinWdStepClickHandler
import util.ViewLookup
import util.setSafeClickListener
import viewbinding.ToolbarDialogBinding
import withdrawsuccess.SendEmailClickAction

class CryptoWithdrawalSuccessActivity : BaseActivity2<ToolbarDialogBinding>() {

    // Binds the layout's views by hand and fails on the first required view that is missing.
    override fun inflateBinding(): ToolbarDialogBinding {
        // The layout is inflated with no parent and without attaching, so its own root becomes the
        // binding's root view.
        val view = layoutInflater.inflate(R.layout.activity_crypto_withdrawal_success, null, false)
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception names that view; for example, if appBar exists but btnOpenEmail does not, the
        // message names btnOpenEmail.
        var id = R.id.appBar
        val appBar = ViewLookup.findChildViewById(R.id.appBar, view) as CustomToolbarTextAlign?
        if (appBar != null) {
            id = R.id.btnOpenEmail
            val btnOpenEmail = ViewLookup.findChildViewById(R.id.btnOpenEmail, view) as Button?
            if (btnOpenEmail != null) {
                id = R.id.imgEmail
                // imgEmail must be present but is not kept, because the binding has no field for
                // it.
                if ((ViewLookup.findChildViewById(R.id.imgEmail, view) as ImageView?) != null) {
                    id = R.id.tvDescConfirmation
                    val tvDescConfirmation = ViewLookup.findChildViewById(R.id.tvDescConfirmation, view) as TextView?
                    if (tvDescConfirmation != null) {
                        id = R.id.tvTitleConfirmation
                        val tvTitleConfirmation =
                            ViewLookup.findChildViewById(R.id.tvTitleConfirmation, view) as TextView?
                        if (tvTitleConfirmation != null) {
                            return ToolbarDialogBinding(
                                btnOpenEmail,
                                tvDescConfirmation,
                                tvTitleConfirmation,
                                view as ConstraintLayout,
                                appBar
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra (null) or any other purpose falls to the else branch and shows the
        // completed-withdrawal texts.
        when (intent.getStringExtra("purpose")) {
            "withdraw_email_success" -> {
                binding.subtitleText.text = resources.getString(R.string.coin_wd_title_resend_withdraw)
                binding.titleText.text = resources.getString(R.string.coin_wd_desc_resend_withdraw)
            }

            else -> {
                binding.subtitleText.text = resources.getString(R.string.coin_wd_complete_title)
                binding.titleText.text = resources.getString(R.string.coin_wd_complete_desc)
            }
        }

        binding.toolbar.setNavBackListener(CoinWdStepClickHandler(this, 4))
        binding.button.setSafeClickListener(SendEmailClickAction(this))
    }

}
