/*
 * Screen that links a wallet account for the payment option received in the intent. Its texts, its
 * optional countdown and its logo come from viewModel.findValueByKey lookups. The submit button,
 * the back action and the state observer each receive this activity. The WebViewDialog's callback,
 * WalletLinkListener, ends the screen with a result on success. inflateBinding checks the seven
 * required views in order and throws, naming the first one missing.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.link

import app.dca.dashboard.ActionClickListener
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import app.ui.binding2.ToolbarCountdownBinding
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.core.core_common.shared_component.countdowntimer.CountDownTimerView
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wallet_idr.R
import id.co.alrozo.wallet_idr.R.id as ResourceIds
import app.glide2.PictureLoader
import wallet.dca.link.LinkWalletClickListener
import wallet.dca.link.LinkWalletStateObserver
import wallet.dca.link.LinkWalletViewModel
import app.dca.model.DcaPaymentOption
import util.findChildViewById
import util.setSafeClickListener
import app.viewmodel2.ViewModelFactory

class DcaLinkWalletAccountActivity : BaseActivity2<ToolbarCountdownBinding>() {

    /**
     * Created through ViewModelFactory with this activity, so it survives configuration changes
     * while the activity stays in the back stack.
     */
    val viewModel: LinkWalletViewModel by viewModels { ViewModelFactory.create(this) }

    /**
     * Built lazily, on the first access at the listener assignment in onCreate, so one dialog
     * instance keeps its listener for the activity's lifetime.
     */
    val webDialogProvider by lazy { WebViewDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var paymentOption: DcaPaymentOption? = null
        // API 33 added the typed getSerializableExtra. The untyped call in the else branch is
        // deprecated from that level onward, but it is the only one available below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            paymentOption = intent.getSerializableExtra(
                "KEY_DCA_PAYMENT_OPTIONS",
                DcaPaymentOption::class.java
            )
        } else {
            // The nullable cast gives null when the extra is absent and throws ClassCastException
            // if it holds a different type.
            paymentOption =
                intent.getSerializableExtra("KEY_DCA_PAYMENT_OPTIONS") as DcaPaymentOption?
        }
        // Set before any findValueByKey lookup below; it stays null when the intent lacks the
        // option.
        viewModel.account = paymentOption

        with(binding) {
            toolbar.setTitle(viewModel.findValueByKey("navigation_title"))
            customBox.setData(
                CustomBoxData(
                    BoxHeaderData(),
                    BoxBodyData(
                        textBody = viewModel.findValueByKey("infobox_text"),
                        alignment = Gravity.CENTER
                    ),
                    BoxFooterData()
                )
            )
            customBox.setLayoutBackground(R.drawable.bg_deposit_attention_ewallet)
            titleText.text = viewModel.findValueByKey("description_text")

            val count = viewModel.findValueByKey("countdown")
            // A blank value, whether empty or only whitespace, hides the countdown row. A value of
            // "45" shows it and starts the timer at 45000 ms.
            if (!count.isBlank()) {
                // Falls back to 30 when toLongOrNull yields null; the timer takes milliseconds, so 30
                // becomes 30000.
                val countDown = count.toLongOrNull() ?: 30L

                // Shown only together with a timer value, so the row never appears without an
                // initial time.
                contentLayout.visibility = View.VISIBLE
                countdownTimer.setInitialTimeInMillis(countDown * 1000L)
            } else {
                contentLayout.visibility = View.GONE
            }

            // The logo is loaded only for a non-empty value; otherwise iconView keeps whatever its
            // layout defines.
            if (viewModel.findValueByKey("logo_image").length > 0) {
                // The shared PictureLoader.instance is created with this activity only when none
                // exists yet; later screens reuse whichever instance is already there.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(this@DcaLinkWalletAccountActivity, true)
                }
                // The safe calls mean nothing is loaded, and no error is raised, if the loader or
                // its pictureRequest is null.
                PictureLoader.instance?.pictureRequest
                    ?.load(viewModel.findValueByKey("logo_image"))
                    ?.into(iconView)
            }
        }

        binding.toolbar.setNavBackListener(ActionClickListener(this, 1))

        setSafeClickListener(
            binding.submitButton,
            LinkWalletClickListener(this)
        )

        // Attached during onCreate, so a success or failure result reaches this activity before
        // the dialog is ever shown from here.
        webDialogProvider.listener = WalletLinkListener(this)
        viewModel.state.observe(this, LinkWalletStateObserver(this))
    }

    override fun inflateBinding(): ToolbarCountdownBinding {
        // Inflated without a parent, and the root must be a ConstraintLayout, or the cast in the
        // return throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_dca_link_wallet, null, false)
        // id of the first required view that could not be found
        var missingId = ResourceIds.appbar
        val toolbar = findChildViewById(ResourceIds.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = ResourceIds.btnNext
            val submitButton = findChildViewById(ResourceIds.btnNext, view) as Button?
            if (submitButton != null) {
                missingId = ResourceIds.cbWarningInfo
                val customBox = findChildViewById(ResourceIds.cbWarningInfo, view) as CustomBox?
                if (customBox != null) {
                    missingId = ResourceIds.cdtLinkWallet
                    val countdownTimer = findChildViewById(ResourceIds.cdtLinkWallet, view) as CountDownTimerView?
                    if (countdownTimer != null) {
                        missingId = ResourceIds.ivLinkWallet
                        val iconView = findChildViewById(ResourceIds.ivLinkWallet, view) as ImageView?
                        if (iconView != null) {
                            missingId = ResourceIds.llCountDown
                            val contentLayout = findChildViewById(ResourceIds.llCountDown, view) as LinearLayout?
                            if (contentLayout != null) {
                                missingId = ResourceIds.tvInfo
                                val titleText = findChildViewById(ResourceIds.tvInfo, view) as TextView?
                                if (titleText != null) {
                                    return ToolbarCountdownBinding(
                                        view as ConstraintLayout, toolbar, submitButton, customBox,
                                        countdownTimer, iconView, contentLayout, titleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
