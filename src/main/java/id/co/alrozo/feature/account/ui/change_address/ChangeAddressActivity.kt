/*
 * An address-change screen. Its binding is built by hand from the inflated layout, and every
 * required child view is checked before a TwoFactorInputBinding is created. onCreate then sets the
 * content view, observes the view model's result, attaches three click listeners and resets a
 * shared counter. The view model's repository is an AccountRepositoryImpl that uses this activity
 * as its Context. Two activity-result launchers are registered when the activity is constructed.
 */
package id.co.alrozo.feature.account.ui.change_address

import account.ui.AccountEventHandler
import account.ui.AccountResultListener
import account.ui.AccountViewModel
import account.ui.AccountViewModelFactory
import account.ui.ActionClickListener
import account.ui.ChangeAddressObserver
import account.ui.ClickHandler
import account.ui.ViewClickHandler
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import ui.binding.TwoFactorInputBinding
import com.google.android.material.appbar.AppBarLayout
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField
import app.text.FragmentViewModels as AppState
import app.util.ViewFinder

class ChangeAddressActivity : BaseActivity2<ViewBinding>() {

    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes. The factory lambda runs only when a new instance is needed.
     */
    val viewModel by viewModels<AccountViewModel> {
        AccountViewModelFactory(AccountRepositoryImpl(this))
    }

    override fun inflateBinding(): ViewBinding {
        // The layout is inflated with no parent. Its root must be a LinearLayout, or the cast that
        // builds the binding throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_change_address_pro, null, false)
        // missingId is set before each lookup, so a failed lookup leaves it naming the first view
        // that was not found. For example, if etPostCode is absent, the code falls through with
        // missingId equal to R.id.etPostCode.
        var missingId = R.id.btSave
        val button = ViewFinder.findChildViewById(R.id.btSave, view) as Button?
        if (button != null) {
            missingId = R.id.etNewAddress
            val etNewAddress = ViewFinder.findChildViewById(R.id.etNewAddress, view) as EditText?
            if (etNewAddress != null) {
                missingId = R.id.etPostCode
                val etPostCode = ViewFinder.findChildViewById(R.id.etPostCode, view) as EditText?
                if (etPostCode != null) {
                    missingId = R.id.ivArrowBack
                    // ivArrowBack, toolbar and tvOldAddress are checked to exist but are not
                    // passed into the binding.
                    if ((ViewFinder.findChildViewById(R.id.ivArrowBack, view) as ImageView?) != null) {
                        missingId = R.id.toolbar
                        if ((ViewFinder.findChildViewById(R.id.toolbar, view) as AppBarLayout?) != null) {
                            missingId = R.id.tvCity
                            val tvCity = ViewFinder.findChildViewById(R.id.tvCity, view) as TextView?
                            if (tvCity != null) {
                                missingId = R.id.tvOldAddress
                                if ((ViewFinder.findChildViewById(R.id.tvOldAddress, view) as TextView?) != null) {
                                    missingId = R.id.tvProvince
                                    val tvProvince = ViewFinder.findChildViewById(R.id.tvProvince, view) as TextView?
                                    if (tvProvince != null) {
                                        missingId = R.id.twoFactorField
                                        val twoFactorField = ViewFinder.findChildViewById(R.id.twoFactorField, view) as TwoFactorField?
                                        if (twoFactorField != null) {
                                            return TwoFactorInputBinding(
                                                view as LinearLayout, button, etNewAddress, etPostCode, tvCity, tvProvince,
                                                twoFactorField
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the missing id, which makes
        // the error message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must already be set when this runs, or !! throws. The cast matches the type that
        // inflateBinding returns.
        setContentView((binding!! as TwoFactorInputBinding).root)

        // The observer is tied to this activity's lifecycle, so it receives results only while the
        // activity is started and is removed when it is destroyed.
        viewModel.result.observe(this, ChangeAddressObserver(this))

        (binding!! as TwoFactorInputBinding).submitButton.setOnClickListener(ActionClickListener(this, 0))

        (binding!! as TwoFactorInputBinding).errorText.setOnClickListener(ClickHandler(this, 0))

        (binding!! as TwoFactorInputBinding).hintText.setOnClickListener(ViewClickHandler(this, 0))

        // The counter is set to zero on every onCreate, including when the activity is recreated
        // after a configuration change.
        AppState.counter = 0
    }

    var selectedProvince: String? = null

    var selectedCity: String? = null

    /**
     * registerForActivityResult must be called before the activity is started. As a property
     * initializer it runs during construction, which meets that rule. Province results go to
     * AccountResultListener.
     */
    val provinceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountResultListener(this, 0))

    /**
     * This launcher is registered during construction in the same way, and city results go to
     * AccountEventHandler.
     */
    val cityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountEventHandler(this, 0))

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
    }
}
