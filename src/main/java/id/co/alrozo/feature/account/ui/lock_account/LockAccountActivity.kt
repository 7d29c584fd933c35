/*
 * Shows the details of a sign-in session that arrive as a JSON navigation extra, and hooks the
 * lock button and the back arrow to their handlers. inflateBinding checks that every required view
 * exists in the layout before it wraps the ones it needs in a LockAccountBinding, and onCreate
 * casts the base class's binding back to that type to fill in device, login time, country and IP
 * address. The view model is built through a factory around an account repository tied to this
 * activity, and LockStateObserver watches its result. The companion's trackLockEvent sends a
 * caller-named analytics event and adds a reason only for the failure event.
 */
package id.co.alrozo.feature.account.ui.lock_account

import app.analytics2.AnalyticsManager
import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import bindings.LockAccountBinding
import com.google.gson.Gson
import contract.LockAccountNavigationContract
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import java.util.Locale
import account.ui.ActionClickListener
import ui.lockaccount.LockAccountViewModel
import ui.lockaccount.LockAccountViewModelFactory
import ui.lockaccount.LockClickHandler
import ui.lockaccount.LockStateObserver
import app.prefs.AppSettings
import util.AndroidUtils
import util.formatTimestamp
import util.setSafeClickListener

/**
 * Typed as BaseActivity2<ViewBinding> so inflateBinding can return the concrete
 * LockAccountBinding; every later use casts binding!! back to that type, so it relies on inflation
 * having run before onCreate's body.
 */
class LockAccountActivity : BaseActivity2<ViewBinding>() {
    /**
     * The view model is created lazily on first access and kept in the activity's ViewModel store,
     * so the factory and its repository are only built when no stored instance exists.
     */
    val viewModel by viewModels<LockAccountViewModel> {
        LockAccountViewModelFactory(AccountRepositoryImpl(this))
    }

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent; the layout root must be a ConstraintLayout because it is cast
        // to one when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_lock_account, null, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.btnLock
        val btnLock = AndroidUtils.findChildViewById(R.id.btnLock, view) as Button?
        if (btnLock != null) {
            // missingId is moved forward before each lookup, so when a lookup returns null it
            // still holds that view's id; for example, if btnLock and scrollView exist but toolbar
            // does not, the exception names the toolbar.
            missingId = R.id.scrollView
            // Some views, such as the scroll view and the title texts, are only checked for
            // presence and are not passed to the binding.
            if ((AndroidUtils.findChildViewById(R.id.scrollView, view) as ScrollView?) != null) {
                missingId = R.id.toolbar
                val toolbar = AndroidUtils.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                if (toolbar != null) {
                    missingId = R.id.tvActivityDetailsTitle
                    if ((AndroidUtils.findChildViewById(R.id.tvActivityDetailsTitle, view) as TextView?) != null) {
                        missingId = R.id.tvCountry
                        val tvCountry = AndroidUtils.findChildViewById(R.id.tvCountry, view) as TextView?
                        if (tvCountry != null) {
                            missingId = R.id.tvCountryTitle
                            if ((AndroidUtils.findChildViewById(R.id.tvCountryTitle, view) as TextView?) != null) {
                                missingId = R.id.tvDevice
                                val tvDevice = AndroidUtils.findChildViewById(R.id.tvDevice, view) as TextView?
                                if (tvDevice != null) {
                                    missingId = R.id.tvDeviceTitle
                                    if ((AndroidUtils.findChildViewById(R.id.tvDeviceTitle, view) as TextView?) != null) {
                                        missingId = R.id.tvIPAddress
                                        val tvIPAddress =
                                            AndroidUtils.findChildViewById(R.id.tvIPAddress, view) as TextView?
                                        if (tvIPAddress != null) {
                                            missingId = R.id.tvIPAddressTitle
                                            if ((AndroidUtils.findChildViewById(R.id.tvIPAddressTitle, view)
                                                        as TextView?) != null
                                            ) {
                                                missingId = R.id.tvLockAccountTitle
                                                if ((AndroidUtils.findChildViewById(R.id.tvLockAccountTitle, view)
                                                            as TextView?) != null
                                                ) {
                                                    missingId = R.id.tvLoginTime
                                                    val tvLoginTime =
                                                        AndroidUtils.findChildViewById(R.id.tvLoginTime, view) as TextView?
                                                    if (tvLoginTime != null) {
                                                        missingId = R.id.tvLoginTimeTitle
                                                        if ((AndroidUtils.findChildViewById(R.id.tvLoginTimeTitle, view)
                                                                    as TextView?) != null
                                                        ) {
                                                            missingId = R.id.vSeparatorCountry
                                                            // The separators are looked up as plain View because
                                                            // only their presence is checked.
                                                            if (AndroidUtils.findChildViewById<android.view.View>(R.id.vSeparatorCountry, view) != null) {
                                                                missingId = R.id.vSeparatorDevice
                                                                if (AndroidUtils.findChildViewById<android.view.View>(R.id.vSeparatorDevice, view) != null) {
                                                                    missingId = R.id.vSeparatorLoginTime
                                                                    if (AndroidUtils.findChildViewById<android.view.View>(R.id.vSeparatorLoginTime, view) != null) {
                                                                        // Only the root and six views go into the binding;
                                                                        // the cast throws ClassCastException if the layout
                                                                        // root is some other view type.
                                                                        return LockAccountBinding(
                                                                            view as ConstraintLayout,
                                                                            btnLock,
                                                                            toolbar,
                                                                            tvCountry,
                                                                            tvDevice,
                                                                            tvIPAddress,
                                                                            tvLoginTime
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get navigation extra from intent
        val contract = intent.extras?.getString("KEY_NAVIGATION")
            .let { Gson().fromJson(it, LockAccountNavigationContract::class.java) }

        // Gson returns null for a null string, so when the extra is absent nothing below runs and
        // the text views keep their layout text.
        contract?.let { extra ->
            // Populate UI fields with data from navigation extra
            (binding!! as LockAccountBinding).apply {
                // Each null field becomes an empty string, which clears the view. If the activity
                // context is null, the login time is skipped and keeps its layout text.
                tvDevice.text = extra.device ?: ""

                // Format and set login time with appropriate locale
                this@LockAccountActivity.context?.let { ctx ->
                    tvLoginTime.text = extra.loginTime?.let { timestamp ->
                        val locale = if (AppSettings.getLanguage2(ctx) == "id") {
                            // The Indonesian locale is used only when the stored language is
                            // exactly "id"; any other value falls back to US English.
                            Locale("id")
                        } else {
                            Locale.US
                        }
                        // EEEE and MMMM give the full day and month names in the chosen locale, d
                        // has no zero padding, and HH:mm is 24-hour time.
                        val format = "EEEE, d MMMM yyyy HH:mm"
                        timestamp.formatTimestamp(format, locale)
                    } ?: ""
                }
                tvCountry.text = extra.country ?: ""
                tvIPAddress.text = extra.ipAddress ?: ""
            }
        }

        // The observer is registered with this activity as its lifecycle owner, so results are
        // delivered only while the activity is active.
        viewModel.result.observe(this, Observer(LockStateObserver(this)))

        // Bind top app bar back navigation listener
        (binding!! as LockAccountBinding).apply {
            // ActionClickListener receives this activity and the value 5; the toolbar's back arrow
            // goes through it.
            toolbar.setNavBackListener(ActionClickListener(this@LockAccountActivity, 5))
            // The lock handler is wrapped by setSafeClickListener rather than set directly on the
            // button.
            btnLock.setSafeClickListener(LockClickHandler(this@LockAccountActivity))
        }
    }

    companion object {
        /** Read by the account screens' Java click listener; it holds no state. */
        const val defaultValue = 0

        // Sends the emergency lock event; only a failure carries a reason
        @JvmStatic
        fun trackLockEvent(eventName: String, reason: String?) {
            // Only the failure name adds a "reason" entry, and that entry may hold null. The
            // success name and any other name both send an empty map, so the first and last
            // branches behave the same.
            return when (eventName) {
                "ma_emergency_lock_account_success" -> {
                    AnalyticsManager.trackCustomEvent(eventName, hashMapOf())
                }

                "ma_emergency_lock_account_failed" -> {
                    AnalyticsManager.trackCustomEvent(
                        eventName,
                        hashMapOf(
                            "reason" to reason
                        )
                    )
                }
                else -> {
                    AnalyticsManager.trackCustomEvent(eventName, hashMapOf())
                }
            }
        }
    }
}
