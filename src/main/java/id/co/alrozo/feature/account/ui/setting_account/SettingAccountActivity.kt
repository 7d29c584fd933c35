/*
 * Builds the account settings screen from account data held in the view model's live data. On
 * create it loads the account, seeds the live data from the saved copy, and clears it when no
 * cached sign-in exists; two observers then pass each value to handler objects built around this
 * activity. It also opens a destination named in the launch intent, reads help links and the
 * stored trade-mode setting, and attaches a click or change handler to each row. showLoadingState,
 * bindKycStatus and showPendingStatus switch row and badge visibility between the logged-out
 * layout and the signed-in KYC states. EventBus registration happens in onStart and lasts until
 * onDestroy, so FinishEvent and RecreateEvent can close or rebuild the screen.
 */
package id.co.alrozo.feature.account.ui.setting_account

import account2.AccountManager
import app.main2.BaseActivity2
import app.account.register.ResultCallbackDispatcher
import config.AppConfig
import databinding.ActivitySettingAccountBinding
import events.FinishEvent
import events.RecreateEvent
import flags.RemoteFlags
import account.ui.AccountResultListener
import account.ui.ViewClickHandler
import preferences.UserPreferences as UserSettings
import database2.PrefsHelper
import app.signin.SignInRepository
import account.settings.AccountLoadedHandler
import account.settings.AccountViewModel
import account.settings.AccountViewModelFactory
import account.settings.AddWithdrawLimitClickAction
import account.settings.ContactUsClick
import account.settings.CustomerServiceClick
import account.settings.InstallationIdCopyClickAction
import account.settings.LogoutClick
import account.settings.LogoutDialogClick
import account.settings.NoOpViewClick
import account.settings.OpenAboutPageClick as OpenAboutAppClick
import account.settings.OpenDestinationClick
import account.settings.OpenEndpointClick
import account.settings.OpenInternalSettingClick
import account.settings.OpenMyProfileClick
import account.settings.OpenSecuritySettingClickAction
import account.settings.OpenSettingsAppClickAction
import account.settings.ProfileImagePreviewClick
import account.settings.ResultStateHandler
import account.settings.SettingAccountPrimaryClick
import account.settings.SettingAccountYellowTint
import account.settings.SignOutConfirmListener
import account.settings.ToastTextColorAction
import account.settings.YellowTextColorAction
import account.settings.YellowTextColorActionAlt
import app.feature.GeneralUseCase
import app.util.HtmlTextHelper
import util.runIfAlive
import util.setSafeClickListener
import app.prefs.AppSettings
import id.co.alrozo.account.R
import id.co.alrozo.R as AppR
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.LinkedHashMap

/**
 * Screen controller whose public fields and layout methods are used by the click, observer and
 * result handler objects created in onCreate, each of which receives this activity.
 */
class SettingAccountActivity : BaseActivity2<ActivitySettingAccountBinding>() {

    companion object {
        const val VISIBLE = 0
    }

    /**
     * Created lazily on first access by the AndroidX viewModels delegate; the factory builds the
     * repository from this activity, and the view model then survives configuration changes.
     */
    val viewModel: AccountViewModel by viewModels {
        AccountViewModelFactory(AccountRepositoryImpl(this))
    }

    override fun getScreenName(): String = "account_setting"

    /**
     * Help link items copied in insertion order; a null key or value becomes an empty string, and
     * a repeated key keeps the value of the last item.
     */
    var additionalData: LinkedHashMap<String, String>? = null
    /**
     * KYC description text passed to the verification widget's updateState; it stays null until an
     * account with a profile has been bound.
     */
    var fullName: String? = null
    /**
     * True only when the stored settings hold liteProMode 1; read once in onCreate and used to set
     * the trade-mode switch.
     */
    var tradeModeEnabled = false

    override fun inflateBinding() = ActivitySettingAccountBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.run {
            AccountManager.run {
                // The account is loaded before the live data is read, so the saved copy below is
                // used only when nothing has been published yet.
                loadAccount(context = this@SettingAccountActivity)

                val liveData = accountLiveData
                if (liveData.value == null) {
                    // Setting the value synchronously lets the observers registered below receive
                    // an account as soon as the activity starts.
                    liveData.value = getSavedAccount(context = this@SettingAccountActivity)
                }

                // postValue is queued for the main thread, so it lands after the synchronous seed
                // above; a signed-out user therefore ends with null even when a saved account
                // exists.
                if (!SignInRepository.isSignedInCached(context = this@SettingAccountActivity)) {
                    // User is not signed in, clear the account data
                    liveData.postValue(null)
                }

                // Observing with this activity as lifecycle owner means values arrive only while
                // it is started, and the observer is removed on destroy.
                accountLiveDataPublic.observe(this@SettingAccountActivity, Observer(AccountLoadedHandler(this@SettingAccountActivity)))
            }

            // Second observer on the account live data; it runs for every posted value, including
            // the null posted for signed-out users.
            accountLiveData.observe(this@SettingAccountActivity, Observer(ResultStateHandler(this@SettingAccountActivity)))
        }

        /*
         * Open the activity named by KEY_NAME_GO_TO_ACTIVITY, if given
         * */
        intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY")?.let { destinationName ->
            try {
                // The class name is resolved inside this app's own package; setClassName does not
                // check it, so an unknown name only fails when the activity is started.
                val destinationIntent = Intent().apply {
                    setClassName(packageName, destinationName)
                }

                startActivity(destinationIntent)
            } catch (e: Exception) {
                // Any failure to start the destination, such as an unknown class name, is caught
                // here so the settings screen itself still opens.
                Toast.makeText(this, AppR.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
        }

        // Data from help.
        additionalData = GeneralUseCase.getHelpLink(context = this)?.items?.associateTo(LinkedHashMap<String, String>()) { it.key.orEmpty() to it.value.orEmpty() }

        // Trade mode is on when the saved settings hold 1
        tradeModeEnabled = context?.let { ctx ->
            val settings: UserSettings? = try {
                // A read failure is treated like missing settings, so trade mode falls back to off
                // instead of crashing onCreate.
                PrefsHelper.ObjectPrefs().read(ctx, UserSettings::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
            } catch (e: Exception) {
                null
            }
            // A null liteProMode counts as 0, and only 1 enables trade mode; for example, a stored
            // 2 gives false. A null context also gives false.
            val tradeMode = if (settings != null) {
                try {
                    settings.liteProMode ?: 0
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }
            tradeMode == 1
        } ?: false

        binding!!.run {
            /*
             * Show the "new" label on referral until its expiry timestamp
             * */
            val labelExpiry = AppConfig.REFERRAL_NEW_LABEL_EXPIRY_TIMESTAMP
            // The configured expiry is in seconds while Date().time is in milliseconds, hence the
            // multiplication by 1000. The label also needs the remote flag to be exactly true, so
            // a null flag value leaves it hidden.
            if (Date().time < labelExpiry * 1000) {
                if (RemoteFlags.referralFeatureEnabled.value == true) {
                    asiReferral.setExtraLabel(getString(AppR.string.general_new))
                }
            }

            btLogin.setSafeClickListener(OpenDestinationClick(activity = this@SettingAccountActivity))

            btSignUp.setSafeClickListener(OpenEndpointClick(activity = this@SettingAccountActivity))

            // Pull to refresh
            swipeRefreshProfile.setOnRefreshListener(AccountResultListener(this@SettingAccountActivity, 0))

            toolbar.setNavBackListener(ViewClickHandler(this@SettingAccountActivity, 5))

            asiSignOut.setSafeClickListener(LogoutDialogClick(activity = this@SettingAccountActivity))

            layoutCustomerService.setSafeClickListener(CustomerServiceClick(activity = this@SettingAccountActivity))

            layoutContactUs.setSafeClickListener(ContactUsClick(activity = this@SettingAccountActivity))

            ivProfile.setSafeClickListener(ProfileImagePreviewClick(activity = this@SettingAccountActivity))

            layoutLiveChat.setSafeClickListener(LogoutClick(activity = this@SettingAccountActivity))

            asiInstallId.setSafeClickListener(InstallationIdCopyClickAction(this@SettingAccountActivity))

            asiWd.setSafeClickListener(AddWithdrawLimitClickAction(this@SettingAccountActivity))

            asiAppSetting.setSafeClickListener(OpenSettingsAppClickAction(this@SettingAccountActivity))

            asiSecurity.setSafeClickListener(OpenSecuritySettingClickAction(this@SettingAccountActivity))

            asiAboutIndodax.setSafeClickListener(OpenAboutAppClick(this@SettingAccountActivity))

            asiInternalSetting.setSafeClickListener(OpenInternalSettingClick(this@SettingAccountActivity))

            asiPersonal.setSafeClickListener(OpenMyProfileClick(activity = this@SettingAccountActivity))

            // The switch gets its stored state before the change listener is attached, so this
            // initial assignment happens before the listener is in place.
            asiTradeMode.setSwitchChecked(tradeModeEnabled)
            asiTradeMode.setSwitchChangeListener(SignOutConfirmListener(this, this@SettingAccountActivity), true)

            asiReferral.setSafeClickListener(SettingAccountPrimaryClick(this@SettingAccountActivity))

            asiNotification.setSafeClickListener(NoOpViewClick)
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction; AndroidX
     * requires this to be done before the activity reaches the started state.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), ResultCallbackDispatcher(this, 5))

    override fun onDestroy() {
        super.onDestroy()

        // Paired with the registration in onStart; because unregistering waits until destroy,
        // events are still delivered while the screen is stopped in the background.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish() runs there whatever thread
     * posted the event.
     */
    fun onMessageEvent(event: FinishEvent) {
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Register for event bus messages only once
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Rebuilds the activity on the UI thread; onCreate then runs again and repeats the account
     * loading and all view wiring.
     */
    fun onMessageEvent(event: RecreateEvent) {
        recreate()
    }

    /**
     * Switches to the logged-out layout: the action area is shown, pull to refresh is disabled,
     * and the profile and account rows are hidden. asiPersonal is shown and then hidden again, so
     * it ends hidden.
     */
    fun showLoadingState() {
        binding!!.let { binding ->
            binding.llAction.isVisible = true
            binding.asiPersonal.isVisible = true
            binding.swipeRefreshProfile.isEnabled = false

            binding.llProfile.isVisible = false
            binding.rlVerificationAccount.isVisible = false

            binding.asiPersonal.isVisible = false
            binding.asiSecurity.isVisible = false
            binding.asiWd.isVisible = false
            binding.asiReferral.isVisible = false
            binding.asiSignOut.isVisible = false
            // With a null context the internal setting row keeps whatever visibility it had
            // before.
            context?.let { binding.asiInternalSetting.isVisible = AppSettings.isWhitelisted(it) }
        }
    }

    /**
     * Maps profile.statusKyc to the badge and verification widget. REJECTED gives state 2 with a
     * yellow tint, REKYC gives state 4, APPROVED gives state 3 with the verified badge, PENDING
     * and REKYC_PENDING use showPendingStatus (state 1), and NONE gives state 0. Any other status,
     * a null status, or a null account leaves these views unchanged, but the signed-in rows at the
     * end are shown in every case.
     */
    fun bindKycStatus() {
        binding!!.let { binding ->
            if (viewModel.currentAccount != null) {
                // Display account information
                fullName = viewModel.currentAccount?.profile?.descKyc
                HtmlTextHelper.buildBulletedHtml(this@SettingAccountActivity, fullName)

                val account = viewModel.currentAccount!!
                account.profile?.statusKyc?.let { status ->
                    when (status) {
                        "REJECTED", "REKYC" -> {
                            binding.llBgStatusNotVerif.visibility = View.VISIBLE
                            binding.llBgStatusNotVerif.isEnabled = false
                            binding.asiPersonal.visibility = View.VISIBLE
                            binding.rlVerificationAccount.visibility = View.VISIBLE
                            binding.llBgStatusVerif.visibility = View.GONE
                            binding.tvFullname.visibility = View.GONE
                            // When the context or its resources are null, the status text becomes
                            // empty instead of throwing.
                            binding.tvStatusKyc.text = this@SettingAccountActivity.context?.resources?.getString(R.string.my_profile_not_verified) ?: ""

                            if (status == "REJECTED") {
                                // The colour change is passed through runIfAlive together with
                                // this activity and the binding instead of being applied directly.
                                runIfAlive(this@SettingAccountActivity, SettingAccountYellowTint(binding, this))
                                binding.rlVerificationAccount.updateState(2, fullName ?: "")
                            } else {
                                runIfAlive(this@SettingAccountActivity, YellowTextColorAction(binding, this))
                                binding.rlVerificationAccount.updateState(4, fullName ?: "")
                            }
                        }
                        "APPROVED" -> {
                            binding.rlVerificationAccount.visibility = View.GONE
                            binding.llBgStatusNotVerif.visibility = View.GONE
                            binding.rlVerificationAccount.updateState(3, fullName ?: "")
                        // This block takes the activity as receiver, so the this passed to
                        // runIfAlive below is the activity.
                        run {
                            binding.llProfile.visibility = View.VISIBLE
                            binding.llBgStatusVerif.visibility = View.VISIBLE
                            binding.tvFullname.visibility = View.VISIBLE
                            binding.tvStatusKyc.text = this@SettingAccountActivity.context?.resources?.getString(R.string.my_profile_verified) ?: ""
                            runIfAlive(this, ToastTextColorAction(binding, this))
                        }
                        }
                        "PENDING", "REKYC_PENDING" -> {
                            // Shares its layout with the pending path used elsewhere; the status
                            // text and tint are not changed in that case.
                            showPendingStatus()
                        }
                        "NONE" -> {
                            binding.rlVerificationAccount.visibility = View.VISIBLE
                            binding.rlVerificationAccount.updateState(0, fullName ?: "")
                            binding.llProfile.visibility = View.VISIBLE
                            binding.llBgStatusNotVerif.visibility = View.VISIBLE
                            binding.llBgStatusNotVerif.isEnabled = false
                            binding.tvStatusKyc.text = this@SettingAccountActivity.context?.resources?.getString(R.string.my_profile_not_verified) ?: ""
                            runIfAlive(this@SettingAccountActivity, YellowTextColorActionAlt(binding, this))
                            binding.tvFullname.visibility = View.GONE
                            binding.llBgStatusVerif.visibility = View.GONE
                        }
                        else -> {}
                    }
                }

                // Update full name
                viewModel.currentAccount?.profile?.name.let {
                    if (it == null) {
                        binding.tvFullname.visibility = View.GONE
                    } else {
                        binding.tvFullname.text = HtmlCompat.fromHtml(account.profile?.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                }
                fullName = account.profile?.descKyc
                binding.tvUsername.text = "${account.profile?.username}"

                // Update user profile picture
                Glide.with(this@SettingAccountActivity)
                    .load(account.profile?.photo)
                    .placeholder(AppR.drawable.ic_profilpic_default_rounded)
                    .error(AppR.drawable.ic_profilpic_default_rounded)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivProfile)

                if (context != null) {
                    // The stored feedback time is a millisecond timestamp kept as a decimal
                    // string.
                    val feedbackTime = PrefsHelper.StringPrefs().read(this@SettingAccountActivity, "additional_data", "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME")

                    // Only an empty stored value is replaced, so once a feedback time has been
                    // written, later binds keep it.
                    if (feedbackTime == "") {
                        // Schedule the feedback request if the time is not yet set
                        val currentTime = System.currentTimeMillis()

                        val check5Minute: Long = 1000 * 60 * 5 // Check back after 5 minutes when a dynamic environment is set
                        val checkBackTime: Long = 1000 * 60 * 60 * 24 * 14 // Check back after 14 days
                        // Both intervals fit in Int before widening: 300,000 ms (5 minutes) when a
                        // dynamic environment string is stored, otherwise 1,209,600,000 ms (14
                        // days), added to the current time.
                        val nextCheck = currentTime + (if (!TextUtils.isEmpty(PrefsHelper().getString(this@SettingAccountActivity, "additional_data", "SHARED_PREF_KEY_DYNAMIC_ENV"))) check5Minute else checkBackTime)

                        // Save the next time to request feedback
                        PrefsHelper.StringPrefs().write(this@SettingAccountActivity, nextCheck.toString(), "additional_data", "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME", null)
                    }
                }
            }

            // Show the signed-in layout
            binding.llAction.visibility = View.GONE
            // This runs even when currentAccount is null, so any call to bindKycStatus shows the
            // signed-in rows and hides the action area.
            binding.llProfile.visibility = View.VISIBLE

            binding.asiPersonal.visibility = View.VISIBLE
            binding.asiAppSetting.visibility = View.VISIBLE
            binding.asiSecurity.visibility = View.VISIBLE
            binding.asiWd.visibility = View.VISIBLE
            binding.asiReferral.visibility = View.VISIBLE
            binding.asiSignOut.visibility = View.VISIBLE
            context?.let { binding.asiInternalSetting.isVisible = AppSettings.isWhitelisted(it) }
        }
    }

    /**
     * Pending KYC layout: the widget is set to state 1, the earlier profile block and the
     * not-verified background are shown, and the full name is hidden. llProfile and the status
     * text are left unchanged.
     */
    fun showPendingStatus() {
        binding!!.let { binding ->
            binding.rlProfileAccountBefore.visibility = View.VISIBLE
            binding.rlVerificationAccount.visibility = View.VISIBLE
            binding.rlVerificationAccount.updateState(1, fullName ?: "")

            binding.llBgStatusNotVerif.visibility = View.VISIBLE
            binding.llBgStatusNotVerif.isEnabled = false
            binding.tvFullname.visibility = View.GONE
        }
    }
}
