/*
 * Hosts the DCA setup flow in one fragment container. onCreate places SetupDcaFragment, onCopy
 * stacks SetupDcaConfirmationFragment on top, and onRefresh starts the wallet-link screen; a
 * RESULT_OK from that screen makes walletLinkViewModel refresh. Form state lives in
 * finishAfterLinkWallet. onSaveInstanceState writes its fields to the bundle, objects as Gson JSON
 * and strings or ints directly, and onCreate reads them back under the same keys. A key or type
 * changed in one method must therefore change in the other. Back handling is registered per
 * Android version at the end of onCreate.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit

import app.dca.setup.BackPressCallback
import app.dca.setup.DcaBackPressCallback
import app.dca.dashboard.DcaDashboardViewModel
import app.ui.binding2.FragmentContainerBinding
import app.viewmodel2.ViewModelFactory
import app.callback3.PendingScreenListener
import app.main2.BaseActivity2
import app.investment.viewmodel.InvestmentViewModel

import com.google.gson.Gson

import id.co.alrozo.feature.wallet_idr.ui.dca.link.DcaLinkWalletAccountActivity
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.SetupDcaViewModelGetSavedInstance1
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.SetupDcaViewModelGetSavedInstance2
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.SetupDcaViewModelGetSavedInstance3
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.SetupDcaViewModelGetSavedInstance4
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.SetupDcaViewModelGetSavedInstance5
import id.co.alrozo.wallet_idr.R

class SetupDcaActivity : BaseActivity2<FragmentContainerBinding>(), PendingScreenListener {

    /**
     * The layout's root must be a FragmentContainerView, or this cast throws ClassCastException.
     */
    override fun inflateBinding(): FragmentContainerBinding {
        val view = layoutInflater.inflate(R.layout.activity_setup_dca, null, false)
            ?: throw NullPointerException("rootView")
        return FragmentContainerBinding(view as FragmentContainerView)
    }

    /**
     * Registered as a property so it exists before the activity is started, which
     * registerForActivityResult requires. Any result other than RESULT_OK changes nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                walletLinkViewModel.refresh(this)
            }
        }
    /**
     * Both view models are created lazily through ViewModelFactory and kept in the activity's
     * ViewModelStore. They outlive recreation such as rotation but not process death, which the
     * bundle handling covers.
     */
    private val finishAfterLinkWallet by viewModels<InvestmentViewModel> { ViewModelFactory.create(this) }
    private val walletLinkViewModel by viewModels<DcaDashboardViewModel> { ViewModelFactory.create(this) }

    /**
     * Sends a retry through the same dispatcher as a back press.
     */
    override fun onRetry() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.root)
        with(finishAfterLinkWallet) {
            // Runs only on recreation; on a fresh start the view model keeps its own values.
            if (savedInstanceState != null) {
                // The TypeToken subclass gives Gson the full type. A missing key makes getString
                // return null, and Gson turns a null string into null.
                selectedOption =
                    Gson().fromJson(
                        savedInstanceState.getString("KEY_COIN_ASSET"),
                        SetupDcaViewModelGetSavedInstance1().type
                    )
                // The default applies when the key is absent or holds null, so a null amount saved
                // earlier comes back as an empty string.
                amount = savedInstanceState.getString("KEY_START_DATE", "")
                // getInt returns 0 when the key is absent, which matches the 0 written for a null
                // durationDays.
                durationDays = savedInstanceState.getInt("KEY_DCAID")
                monthlyInvestment = savedInstanceState.getString("KEY_MONTHLY_INVESTMENT_AMOUNT", "0")
                inputForm = Gson().fromJson(
                    savedInstanceState.getString("KEY_PAYMENT_METHOD"),
                    SetupDcaViewModelGetSavedInstance2().type
                )
                period = Gson().fromJson(
                    savedInstanceState.getString("KEY_AMOUNT_CONFIG"),
                    SetupDcaViewModelGetSavedInstance3().type
                )
                durationUnit = Gson().fromJson(
                    savedInstanceState.getString("KEY_DATE_CONFIG"),
                    SetupDcaViewModelGetSavedInstance4().type
                )
                options = Gson().fromJson(
                    savedInstanceState.getString("KEY_NOMINAL_LIST"),
                    SetupDcaViewModelGetSavedInstance5().type
                )
                durationDays = savedInstanceState.getInt("KEY_DCAID")
                currencyCode = savedInstanceState.getString("KEY_COIN_IMAGE")
                displayValue = savedInstanceState.getString("KEY_COIN_NAME", "")
            }
        }

        // After recreation the FragmentManager already holds the restored fragment under this tag,
        // so adding it again would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag("SetupDcaFragment") == null) {
            supportFragmentManager.commit {
                add(
                    R.id.fragment_container_setup,
                    SetupDcaFragment(),
                    "SetupDcaFragment"
                )
            }
        }
        // On Android 13 and later the callback goes to OnBackInvokedDispatcher. Earlier versions
        // use onBackPressedDispatcher tied to this activity's lifecycle, so the callback is
        // removed when the activity is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = BackPressCallback(this)
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
            )
        } else {
            val dcaBackCallback = DcaBackPressCallback(this)
            onBackPressedDispatcher.addCallback(this, dcaBackCallback)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each field is written under the key onCreate reads it from. Object fields go through
        // Gson, and a null one is written as the JSON text null.
        val gson = Gson()
        outState.putString(
            "KEY_PAYMENT_METHOD",
            gson.toJson(finishAfterLinkWallet.inputForm)
        )
        outState.putString(
            "KEY_COIN_ASSET",
            gson.toJson(finishAfterLinkWallet.selectedOption)
        )
        outState.putString(
            "KEY_AMOUNT_CONFIG",
            gson.toJson(finishAfterLinkWallet.period)
        )
        outState.putString(
            "KEY_DATE_CONFIG",
            gson.toJson(finishAfterLinkWallet.durationUnit)
        )
        // A null durationDays is stored as 0, since a Bundle int cannot hold null.
        outState.putInt("KEY_DCAID", finishAfterLinkWallet.durationDays ?: 0)
        outState.putString(
            "KEY_START_DATE",
            finishAfterLinkWallet.amount
        )
        outState.putString(
            "KEY_MONTHLY_INVESTMENT_AMOUNT",
            finishAfterLinkWallet.monthlyInvestment
        )
        outState.putString(
            "KEY_NOMINAL_LIST",
            gson.toJson(finishAfterLinkWallet.options)
        )
        outState.putString(
            "KEY_COIN_IMAGE",
            finishAfterLinkWallet.currencyCode
        )
        outState.putString(
            "KEY_COIN_NAME",
            finishAfterLinkWallet.displayValue
        )
    }

    /**
     * Passes the current payment option to the wallet-link screen; its result arrives in
     * resultLauncher.
     */
    override fun onRefresh() {
        val paymentOptions = finishAfterLinkWallet.inputForm
        resultLauncher.launch(
            Intent(
                this@SetupDcaActivity,
                DcaLinkWalletAccountActivity::class.java
            ).apply {
                putExtra("KEY_DCA_PAYMENT_OPTIONS", paymentOptions)
            },
            null
        )
    }

    override fun onCopy() {
        // The tag check keeps a repeated call from adding a second confirmation fragment.
        if (supportFragmentManager.findFragmentByTag("SetupDcaConfirmationFragment") == null) {
            supportFragmentManager.commit {
                add(
                    R.id.fragment_container_setup,
                    SetupDcaConfirmationFragment(),
                    "SetupDcaConfirmationFragment"
                )
                // The back stack entry lets a pop remove the confirmation and show
                // SetupDcaFragment again.
                addToBackStack(null)
            }
        }
    }

    /**
     * Asks walletLinkViewModel to refresh with this activity, then ends the screen.
     */
    override fun onClose() {
        walletLinkViewModel.refresh(this@SetupDcaActivity)
        finish()
    }

    private companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_STATE = 0
        const val REQUEST_CODE = 0
        const val ZERO_CODE: Int = 0
    }
}
