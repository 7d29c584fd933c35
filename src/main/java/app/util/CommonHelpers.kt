/*
 * Collects app-wide helpers around the signed-in session. They end it (server sign-out with a
 * five-second local fallback, then wiping stored account data and preferences), route to the PIN,
 * phone and KYC verification screens, and build the stock ActionDialog popups from a DialogType.
 * Profile lookups read the in-memory profile held by AccountManager and fall back to the locally
 * stored sign-in state only for the primary phone. Preference flags go through SharedPrefsCache,
 * PrefsReader and the save/read/clear helpers. The secondary-quantity flag is also kept in memory
 * in secondaryQtyCache, which stays null until first read. Session changes are posted on the
 * default EventBus, and the rest are stateless text helpers for masking, phone checks, link spans
 * and list filtering.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.FirebaseMessaging
import contract.KycNavigationContract
import account2.AccountManager
import app.prefs.AppSettings.setAppMode
import app.auth.model.LoginState
import app.dialog.ActionDialog
import app.listeners.ValueListener
import app.listeners.RetryListener as ResultCallback
import app.navigation2.NavigationHelper
import app.analytics2.AnalyticsTracker
import analytics.params.LogoutParams
import analytics.params.RequestValues
import app.auth4.FirebaseSignOutManager
import app.feature.GeneralUseCase
import app.prefs.SessionState
import app.prefs.DeviceIdentity
import app.push.token.NotificationPreferences
import app.signin.SignInRepository
import database2.PrefsHelper.PrefsReader
import database2.SharedPrefsCache
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import network.support.DeviceUserAgent
import toast.ToastHelper
import user.profile.ProfileResponse
import id.co.alrozo.R
import id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthActivity
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A Kotlin object, so there is one instance per process; secondaryQtyCache is the only mutable
 * state it holds itself.
 */
object CommonHelpers {

    @JvmField
    var secondaryQtyCache: Boolean? = null

    /**
     * Flips the flag, persists the new value and posts SecondaryQtyChangedEvent. Example: with an
     * empty cache and stored "true", the cached value becomes true, then "false" is written and
     * the cache is left at false.
     */
    fun toggleSecondaryQty(context: Context) {
        // String.toBoolean is true only for "true" in any case, so a missing or odd stored value
        // starts as false and the first toggle turns it on.
        val cachedValue = secondaryQtyCache ?: run {
            val read = SharedPrefsCache.read(
                context,
                "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE",
                "cache_data"
            ).toBoolean()
            secondaryQtyCache = read
            read
        }
        val newValue = !cachedValue
        secondaryQtyCache = newValue
        SharedPrefsCache.write(
            context,
            "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE",
            newValue.toString(),
            "cache_data",
            null
        )
        // Posted only after both the cache and the stored value hold the new state, so a
        // subscriber reading either one sees the flip.
        EventBus.getDefault().post(SecondaryQtyChangedEvent())
    }

    /**
     * Stores "true" under CHECKPOINT_DEPOSIT_PRO_GUIDANCE in additional_data;
     * isDepositProGuidanceShown reads the same key from the same file.
     */
    fun markDepositProGuidanceShown(context: Context) {
        save(
            ctx = context,
            key = "CHECKPOINT_DEPOSIT_PRO_GUIDANCE",
            value = true.toString(),
            fileName = "additional_data"
        )
    }

    /**
     * [markDepositProGuidanceShown] under the name the withdraw introduction calls when it is
     * finished: from then on the withdraw button opens the method sheet instead of the intro.
     */
    @JvmStatic
    fun onIntroductionFinished(context: Context) = markDepositProGuidanceShown(context)

    /**
     * Sets the flag asking for the unlock prompt in additional_data. Any exception from the write
     * is swallowed, so the caller is never told it failed.
     */
    @JvmStatic
    fun markUnlockPromptNeeded(mContext: LostGAuthActivity) {
        try {
            SharedPrefsCache.write(
                mContext,
                "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK",
                true.toString(),
                "additional_data",
                null
            )
        } catch (err: Exception) {
        }
    }

    /**
     * Opens the PIN screen only for a signed-in user with a non-null context; otherwise nothing
     * happens. All extras are passed as strings, so the PIN screen gets "true" or "false" rather
     * than booleans.
     */
    fun openPinVerification(mCtx: Context?, isPinEnabled: Boolean) {
        if (SignInRepository.isSignedIn()) {
            val map: MutableMap<String?, String?> = HashMap()
            map["KEY_NAME_FINISH_ALL_ACTIVITY"] = true.toString()
            map["called_from"] = "FLAG_VERIFY_PIN"
            map["KEY_IS_PIN_ENABLED"] = isPinEnabled.toString()
            if (mCtx != null) {
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes
                // activities above an existing PIN screen in that task instead of stacking another
                // one.
                NavigationHelper.startActivityWithFlags(
                    mCtx,
                    "id.co.alrozo.feature.auth.ui.pin.PinActivity",
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK,
                    map
                )
            }
        }
    }

    /**
     * Two-button popup for a page that failed to load. The primary button hands the manager and
     * onTry to FragmentDismissCallback, while the secondary button only wraps onClose in
     * CallbackListener.
     */
    fun showFailedLoadPageDialog(
        context: Context,
        manager: FragmentManager,
        onTry: () -> Unit,
        onClose: () -> Unit
    ) {
        val title = context.resources.getString(R.string.wallet_failed_load_page_title)
        val body = TextType(
            context.resources.getString(R.string.wallet_failed_load_page_desc),
            R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER
        )

        val buttons = listOf(
            ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                label = context.resources.getString(R.string.wallet_failed_load_page_button_try_again),
                actionCallback = FragmentDismissCallback(manager, onTry)
            ),
            ButtonType(
                style = R.style.ButtonMediumWhiteMatchWidth,
                label = context.resources.getString(R.string.wallet_failed_load_page_button_close),
                actionCallback = CallbackListener(onClose)
            )
        )

        val dialogType = DialogType(
            toolbarItem = 1,
            headerItem = 5,
            isCancelable = true,
            headerTitle = title,
            description = body,
            buttonList = buttons,
            image = R.drawable.img_dialog_failed_load_wallet_page
        )

        // The caller's lambdas reach only the button callbacks; the dialog's own dismiss and
        // cancel listeners are left null.
        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }.show(
            manager,
            "DIALOG_FAILED_LOAD_PAGE"
        )
    }

    /**
     * Takes the main activity rather than a plain Context because LogoutConfirmListener needs that
     * activity along with the manager and this dialog's tag.
     */
    fun showFailedToConnectReferralDialog(
        context: app.main2.BaseMainActivity<*>,
        manager: FragmentManager,
        onLogout: () -> Unit,
        onCancel: () -> Unit
    ) {
        val title = context.resources.getString(R.string.dialog_failed_to_connect_referral_title)
        val body = TextType(
            context.resources.getString(R.string.dialog_failed_to_connect_referral_desc),
            R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER
        )

        // Both listeners get the same tag the dialog is shown under below; changing one without
        // the others breaks that match.
        val buttons = listOf(
            ButtonType(
                style = R.style.ButtonRedMatchWidth,
                label = context.resources.getString(R.string.dialog_failed_to_connect_referral_btn_logout),
                actionCallback = LogoutConfirmListener(
                    fragmentManager = manager,
                    tag = "DIALOG_FAILED_TO_CONNECT_REFERRAL",
                    activity = context,
                    callback = onLogout
                )
            ),
            ButtonType(
                style = R.style.ButtonMediumWhiteMatchWidth,
                label = context.resources.getString(R.string.dialog_failed_to_connect_referral_btn_cancel),
                actionCallback = FragmentDismissListener(
                    fragmentManager = manager,
                    tag = "DIALOG_FAILED_TO_CONNECT_REFERRAL",
                    callback = onCancel
                )
            )
        )

        val dialogType = DialogType(
            toolbarItem = 1,
            headerItem = 5,
            isCancelable = true,
            headerTitle = title,
            description = body,
            buttonList = buttons
        )

        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }.show(
            manager,
            "DIALOG_FAILED_TO_CONNECT_REFERRAL"
        )
    }

    /**
     * Generic failed-verification popup. tag serves both as the show tag and as the tag given to
     * the button's DismissThenCallbackListener, so a custom tag keeps the two paired.
     */
    fun showFailedVerifyDialog(
        manager: FragmentManager,
        headerTitle: String,
        description: String,
        buttonText: String,
        @DrawableRes imageRes: Int? = null,
        isCloseable: Boolean = true,
        tag: String = "DIALOG_FAILED_VERIFY",
        onAction: () -> Unit
    ) {
        val body = TextType(
            text = description,
            colorResId = R.attr.design_system_dark_graylish_blue,
            gravity = Gravity.CENTER
        )

        val buttons = listOf(
            ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                label = buttonText,
                actionCallback = DismissThenCallbackListener(manager, tag, onAction)
            )
        )

        // A caller that omits the icon sends 0 as image, keeping DialogType's image a plain Int;
        // isCloseable passes through unchanged.
        val dialogType = DialogType(
            toolbarItem = 1,
            headerItem = 5,
            isCancelable = true,
            headerTitle = headerTitle,
            description = body,
            buttonList = buttons,
            image = imageRes ?: 0,
            isCloseable = isCloseable
        )

        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }.show(
            manager,
            tag
        )
    }

    /**
     * [showFailedVerifyDialog] in the form the verification screens call it: an optional icon and
     * tag, and the button's action as onFinish or onDismiss.
     */
    fun showFailedVerifyDialog(
        manager: FragmentManager,
        title: String?,
        description: String?,
        buttonText: String?,
        @DrawableRes icon: Int? = null,
        dialogTag: String? = null,
        onFinish: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) = showFailedVerifyDialog(
        manager,
        title.orEmpty(),
        description.orEmpty(),
        buttonText.orEmpty(),
        icon,
        true,
        dialogTag ?: "DIALOG_FAILED_VERIFY"
    ) { (onFinish ?: onDismiss)?.invoke() }

    /**
     * [showFailedVerifyDialog] in the form the withdraw confirmation calls it: the button runs
     * [positiveAction].
     */
    fun showFailedVerifyDialog(
        fragmentManager: FragmentManager,
        title: String?,
        description: String?,
        positiveText: String?,
        @DrawableRes imageResId: Int? = null,
        positiveAction: () -> Unit
    ) = showFailedVerifyDialog(
        fragmentManager,
        title.orEmpty(),
        description.orEmpty(),
        positiveText.orEmpty(),
        imageResId,
        true,
        "DIALOG_FAILED_VERIFY",
        positiveAction
    )

    /**
     * [openVerifyPhoneIfMissing] as the login screens ask it: true when the phone number still
     * needs verifying (its screen is opened then), so the PIN screen is opened only otherwise.
     */
    fun isPinVerified(context: Context?): Boolean = openVerifyPhoneIfMissing(context)

    /** [showNotVerifiedInstitutionDialog] under the name the register screen calls it by. */
    fun showNonCanaryDialog(context: Context, manager: FragmentManager) =
        showNotVerifiedInstitutionDialog(context, manager)

    /**
     * Shows the pending-institution notice at most once at a time: nothing happens while a
     * fragment with its tag is already added.
     */
    fun showNotVerifiedInstitutionDialog(context: Context, manager: FragmentManager) {
        val dialog: Fragment? = manager.findFragmentByTag("DIALOG_NOT_VERIFIED_LOGIN_INSTITUTION") as DialogFragment?
        if (dialog == null || !dialog.isAdded) {
            val title =
                context.resources.getString(R.string.login_dialog_popup_institution_not_completed_title)
            val bodyText = TextType(
                context.resources.getString(R.string.login_dialog_popup_institution_not_completed_des),
                R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER
            )
            val buttons = listOf(ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                label = context.resources.getString(R.string.general_i_understood),
                actionCallback = object : ValueListener {
                    // Dismisses by looking the tag up again instead of capturing the dialog, so
                    // the click acts on whichever instance the manager holds at that moment.
                    override fun onValue(param: Any?) {
                        (manager.findFragmentByTag("DIALOG_NOT_VERIFIED_LOGIN_INSTITUTION") as DialogFragment?)?.dismiss()
                    }
                }
            )
            )
            val dialogType = DialogType(
                headerItem = 5,
                headerTitle = title,
                description = bodyText,
                buttonList = buttons,
                image = R.drawable.ic_pending_institution
            )

            ActionDialog().apply {
                this.dialogType = dialogType
                gravity = Gravity.CENTER
                onDismissListener = null
                onCancelListener = null
            }.show(
                manager,
                "DIALOG_NOT_VERIFIED_LOGIN_INSTITUTION"
            )
        }
    }

    /**
     * Opens the phone-verification screen and returns true when the stored sign-in state says the
     * number is unverified; it returns false only when phoneNumberVerified is non-zero. A null
     * context or an unreadable account leaves the status at 0, so the result is then true even
     * though no screen is started.
     */
    fun openVerifyPhoneIfMissing(context: Context?): Boolean {
        var phone: LoginState? = null
        if (context != null) {
            // Read failures are treated like a missing account instead of being thrown to the
            // caller.
            phone = try {
                SignInRepository.readAccount(context)
            } catch (ex: Exception) {
                null
            }
        }
        var phoneStatus = 0
        var phoneNumber = ""
        if (phone != null) {
            try {
                phoneStatus = phone.phoneNumberVerified
                // A null current number keeps the empty default, so the screen then receives "" as
                // phone.
                phoneNumber = phone.currentPhoneNumber ?: phoneNumber
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
        // Only 0 counts as unverified; any other value, for example 1 or 2, returns false without
        // opening anything.
        if (phoneStatus == 0) {
            val map: MutableMap<String?, String?> = HashMap()
            map["phone"] = phoneNumber

            if (context != null) {
                val intent = Intent().apply {
                    setClassName(
                        context.packageName,
                        "id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone"
                    )
                    map.forEach { (key, value) -> putExtra(key, value) }
                    putExtra("phone", phoneNumber)
                    // NEW_TASK lets the screen start from an application context as well as from
                    // an activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            return true
        }
        return false
    }

    /**
     * Wipes the local session. It clears the stored sign-in and account records, sets several
     * additional_data keys to "", clears three whole preference files, resets the app mode to
     * CRYPTO_MODE, then posts SessionClearedEvent. With a null context nothing is cleared and no
     * onboarding screen opens, whatever openOnBoarding says.
     */
    @JvmStatic
    fun clearSessionData(
        context: Context?,
        openOnBoarding: Boolean?
    ) {
        context?.let {
            SignInRepository.saveAccount(it, null, null)
            AccountManager.saveAccount(it, null)
            PrefsReader.write(
                it,
                "SHARED_PREF_KEY_FIREBASETOKEN_LAST_SUCCEED_DATE",
                "",
                "additional_data",
                null
            )
            save(
                ctx = it,
                key = "SHARED_PREF_KEY_SAVE_DATE_VOUCHER",
                value = "",
                fileName = "additional_data"
            )
            SharedPrefsCache.write(
                it,
                "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE",
                "",
                "additional_data",
                null
            )
            SharedPrefsCache.write(
                it,
                "SHARED_PREF_KEY_OBJECT_WIDGET",
                "",
                "additional_data",
                null
            )
            clear(
                ctx = it,
                fileName = "shared_primary_wd_account"
            )
            clear(ctx = it, fileName = "shared_show_confirmation_dialog")
            clear(ctx = it, fileName = "cache_data_api")
            PrefsReader.write(
                it,
                "pws_connection",
                "",
                "additional_data",
                null
            )
            // The mode is reset before the event is posted, so subscribers reacting to
            // SessionClearedEvent already see the default mode.
            setAppMode(config.Constants.CRYPTO_MODE, it)
            EventBus.getDefault().post(SessionClearedEvent())
        }
        // Only an explicit true opens onboarding; both null and false skip it.
        if (openOnBoarding == true) {
            context?.let {
                val intent = Intent().apply {
                    setClassName(
                        it.packageName,
                        "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity"
                    )
                    // CLEAR_TASK together with NEW_TASK drops every activity of the existing task,
                    // so Back cannot return to a signed-in screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * Price-alarm failsafe notice with one button whose callback does nothing. It is shown under
     * an empty tag and without the tag check used for the institution dialog.
     */
    fun showBradaRoFailsafeDialog(context: Context, manager: FragmentManager) {
        val title = context.resources.getString(R.string.dialog_price_alarm_failsafe_title)
        val body = TextType(
            context.resources.getString(R.string.dialog_price_alarm_failsafe_desc),
            R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER
        )

        val buttons = listOf(
            ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                label = context.resources.getString(R.string.dialog_price_alarm_failsafe_btn),
                actionCallback = ValueListener {}
            )
        )

        val dialogType = DialogType(
            toolbarItem = 1,
            headerItem = 5,
            headerTitle = title,
            description = body,
            buttonList = buttons,
            image = R.drawable.ic_price_alarm_failsafe
        )

        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }.show(
            manager, ""
        )
    }

    /**
     * Two-button dialog. The back button has an empty callback; the other opens mFeedback in a
     * browser, or the default help page when mFeedback is null.
     */
    fun showLimitWithdrawUpgradeDialog(context: Context, manager: FragmentManager, mFeedback: String?) {
        val title = context.resources.getString(R.string.limit_wd_account_upgrade_title)
        val bodyText = TextType(
            context.resources.getString(R.string.limit_wd_account_upgrade_desc),
            R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER
        )
        val buttons = arrayListOf(
            ButtonType(
                style = R.style.ButtonPrimaryMatchWidth_Small,
                label = context.resources.getString(R.string.general_back),
                actionCallback = ValueListener {}
            ),
            ButtonType(
                style = R.style.ButtonMediumWhiteMatchWidth,
                label = context.resources.getString(R.string.limit_wd_account_upgrade_what_limit_wd) ?: "",
                actionCallback = ValueListener {
                    // No callback is passed, so neither success nor failure of opening the page is
                    // reported back to this dialog.
                    openHelpPage(context, mFeedback, null)
                }
            )
        )
        val dialogType = DialogType(
            headerItem = 5,
            buttonOrientation = 1,
            headerTitle = title,
            description = bodyText,
            buttonList = buttons,
            image = R.drawable.ic_limit_wd_account_upgrade
        )
        val actionDialog = ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }
        actionDialog.show(manager, "")
    }

    /**
     * Packs the per-call state into a ThrottleLatestCallback: two fresh Ref holders for the
     * pending job and the latest parameter, plus the scope and the delay. The unchecked cast
     * erases T, so a value of another type only fails once action uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createTimeoutScope(
        delayMillis: Long = 1000L,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        action: (T) -> Unit
    ): ThrottleLatestCallback {
        // The Ref holders are new for each call, so callbacks from separate calls never share a
        // job or a latest value.
        val throttleJob = Ref.ObjectRef<Job?>()
        val latestParam = Ref.ObjectRef<Any?>()
        return ThrottleLatestCallback(
            latestParam,
            throttleJob,
            coroutineScope,
            delayMillis,
            action as (Any?) -> Unit
        )
    }

    /**
     * Ends the session along three independent paths. A main-thread coroutine signs out and clears
     * local data; when a tag is given, an analytics event is sent from the caller's thread; and an
     * IO coroutine clears the database.
     */
    @JvmOverloads
    @JvmStatic
    fun forceLogoutV3(
        context: Context?,
        waitForSignOut: Boolean,
        openOnBoarding: Boolean,
        tag: String?,
        doAction: (() -> Unit)
    ) {
        if (context != null) {
            // The messaging token is deleted first, whatever waitForSignOut says; its completion
            // goes to FirebaseTaskListener and is not awaited here.
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(FirebaseTaskListener(context, 1))
            CoroutineScope(Dispatchers.Main).launch {
                // Without waiting, local data is cleared and doAction runs at once, before any
                // server call.
                if (!waitForSignOut) {
                    clearSessionData(context, openOnBoarding)
                    doAction.invoke()
                } else {
                    // falls back to a local logout when the server calls take longer than five seconds
                    try {
                        // Both server calls share one five-second budget. A timeout lands in the
                        // catch, which clears locally and runs doAction just as the normal path
                        // does.
                        withTimeout(5000L) {
                            val tokenCleared = withContext(Dispatchers.Default) {
                                // Turns the executor's completion callback into a suspending
                                // result, resuming the coroutine with the call's Boolean.
                                suspendCancellableCoroutine<Boolean> { continuation ->
                                    val repository = LogoutRepository(context)
                                    repository.requestExecutor.execute(DeleteDeviceTokenCall(repository)) { success: Boolean ->
                                        continuation.resume(success)
                                    }
                                }
                            }
                            // The sign-out call runs only after the device token was removed on
                            // the server. Its Boolean result is not used, and clearing follows
                            // either way.
                            if (tokenCleared) {
                                withContext(Dispatchers.Default) {
                                    suspendCancellableCoroutine<Boolean> { continuation ->
                                        val repository = LogoutRepository(context)
                                        repository.requestExecutor.execute(SignOutCall(repository)) { success: Boolean ->
                                            continuation.resume(success)
                                        }
                                    }
                                }
                                // clearSessionData runs before doAction, so the action sees an
                                // emptied session and the onboarding screen may already be
                                // starting.
                                clearSessionData(context, openOnBoarding)
                                doAction.invoke()
                            }
                            tokenCleared
                        }
                    } catch (ex: TimeoutCancellationException) {
                        clearSessionData(context, openOnBoarding)
                        doAction.invoke()
                    }
                }
                // Runs after whichever branch finished; the callback resets
                // SessionState.canaryFlag whatever the sign-out result.
                FirebaseSignOutManager.create(context).signOut(context) { _: Boolean, _: String? ->
                    SessionState.canaryFlag = null
                }
                // Then requests GET_CANARY_FEATURE again through GeneralUseCase.syncFunction with
                // the flag set to true.
                GeneralUseCase.syncFunction(context, GeneralUseCase.ApiFunction.GET_CANARY_FEATURE, true)
            }
        }

        // The logout event is sent only with a context and a non-empty tag, and it carries that
        // tag in LogoutParams; forceLogout passes null and so sends none.
        if (context != null && !tag.isNullOrEmpty()) {
            AnalyticsTracker.Builder<LogoutParams>(context, "", null, null).apply {
                eventName = "ma_user_logout_account"
                values = RequestValues(LogoutParams(tag), null)
            }.send()
        }

        // Database clearing runs on IO even when context is null, and its completion listener
        // ignores the result.
        CoroutineScope(Dispatchers.IO).launch {
            clearDB(object : ValueListener {
                override fun onValue(param: Any?) {
                }
            })
        }
    }

    /**
     * Waiting variant for callers without a tag: it attempts the server sign-out first, opens
     * onboarding and sends no analytics event.
     */
    @JvmStatic
    fun forceLogout(context: Context, function: () -> Unit) {
        forceLogoutV3(
            context = context,
            waitForSignOut = true,
            openOnBoarding = true,
            tag = null,
            doAction = function
        )
    }

    /**
     * KYC status string from the loaded profile; "" when the profile or its status is missing.
     */
    fun getVerificationStatus(): String {
        val lazy: ProfileResponse? = AccountManager.profile.value
        return try {
            val profileResponse = lazy?.profile
            profileResponse?.statusKyc ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Primary phone as country code plus number: country "+62" and number "81234567890" give
     * "+6281234567890". With a phone list that has no entry typed "primary", the result is "";
     * only a null list falls back to the locally stored current phone.
     */
    fun getPrimaryAddress(): String {
        val profileResponse = AccountManager.profile.value?.profile
        val phonePrimary = profileResponse?.phoneList

        if (phonePrimary != null) {
            // The first entry typed "primary" wins; later ones are ignored.
            for (phone in AccountManager.profile.value?.profile?.phoneList!!) {
                if (phone.type == "primary") {
                    return "${phone.country}${phone.number}"
                }
            }
        } else {
            val profileLocal = SignInRepository.accountLiveData.value
            try {
                return profileLocal?.currentPhoneNumber ?: ""
            } catch (ex: Exception) {
                return ""
            }
        }
        return ""
    }

    /**
     * The country code of the signed-in profile's primary phone (e.g. "+62"), "" when the profile
     * has not loaded or has no primary phone.
     */
    fun getSavedCountryCode(): String =
        AccountManager.profile.value?.profile?.phoneList?.firstOrNull { it.type == "primary" }?.country ?: ""

    /** Whether the PLN-user flag was ever written ([setPlnUserFlag]); it is written only once. */
    fun isPlnUserFlagSet(context: Context?): Boolean =
        SharedPrefsCache.read(context, "SHARED_PREF_KEY_PLN_USER", "additional_data").isNotEmpty()

    /** Stores the login's PLN-user value as text, read back by [isPlnUserFlagSet]. */
    fun setPlnUserFlag(context: Context?, isPlnUser: Any?) {
        // Kotlin's toString on null yields "null", so even a null isPlnUser makes isPlnUserFlagSet
        // return true afterwards.
        SharedPrefsCache.write(context, "SHARED_PREF_KEY_PLN_USER", isPlnUser.toString(), "additional_data", null)
    }

    /** The primary phone (country code then number), as the change-phone screen shows it. */
    fun getMobilePhoneNumber(): String = getPrimaryAddress()

    /** The alternative (emergency) phone ([getAlternativeAddress]), as the emergency-number screen reads it. */
    fun getAltMobilePhoneNumber(): String = getAlternativeAddress()

    /** [secondaryQtyCache] under the name the order book screens read and set it by. */
    var secondaryQtyActive: Boolean?
        get() = secondaryQtyCache
        set(value) {
            // Setting through this property changes only the memory copy. Nothing is written to
            // preferences and no SecondaryQtyChangedEvent is posted, unlike toggleSecondaryQty.
            secondaryQtyCache = value
        }

    /**
     * A one-button dialog (the sign-up session time-out): [title], [subtitle] and a button that
     * closes the dialog and runs [onPositiveButtonClick].
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        title: String,
        subtitle: String,
        positiveButtonTxt: String,
        onPositiveButtonClick: (() -> Unit)?
    ) {
        // No image is set here. The button hands the manager and the possibly null callback to
        // FragmentDismissCallback, and the dialog is shown under an empty tag.
        val dialogType = DialogType(
            headerItem = 5,
            headerTitle = title,
            description = TextType(subtitle, R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER),
            buttonList = listOf(
                ButtonType(
                    style = R.style.ButtonPrimaryMatchWidth_Small,
                    label = positiveButtonTxt,
                    actionCallback = FragmentDismissCallback(fragmentManager, onPositiveButtonClick)
                )
            )
        )
        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }.show(fragmentManager, "")
    }

    /** The same one-button dialog shown under [tag], its button reporting to [listener]. */
    fun showAlertDialog(
        manager: FragmentManager,
        title: String,
        description: String,
        buttonText: String,
        tag: String,
        listener: ValueListener?
    ) {
        // The button gets listener as it is, so a null listener gives a button with no callback of
        // its own.
        val dialogType = DialogType(
            headerItem = 5,
            headerTitle = title,
            description = TextType(description, R.attr.design_system_dark_graylish_blue, gravity = Gravity.CENTER),
            buttonList = listOf(
                ButtonType(
                    style = R.style.ButtonPrimaryMatchWidth_Small,
                    label = buttonText,
                    actionCallback = listener
                )
            )
        )
        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.CENTER
            onDismissListener = null
            onCancelListener = null
        }.show(manager, tag)
    }

    /** [getAlternativeAddress] read as a property. */
    val alternativeAddress: String
        @JvmName("alternativeAddressValue") get() = getAlternativeAddress()

    /**
     * Same lookup as getPrimaryAddress but for the entry typed "alternative", with no local
     * fallback: "" when the list is null or has no such entry.
     */
    fun getAlternativeAddress(): String {
        val profileResponse = AccountManager.profile.value?.profile
        val phonePrimary = profileResponse?.phoneList

        if (phonePrimary != null) {
            for (phone in AccountManager.profile.value?.profile?.phoneList!!) {
                if (phone.type == "alternative") {
                    return "${phone.country}${phone.number}"
                }
            }
        }
        return ""
    }

    /**
     * Builds a JSON object of installation ID, cached IP, user agent, email and a screen_size
     * value taken from a string resource. It returns the object Base64-encoded from its UTF-8
     * bytes.
     */
    fun buildInstallationInfoBase64(activity: app.main2.BaseActivity2<*>, email: String?): String {
        val readIp = SharedPrefsCache.read(
            activity,
            "Shared_PREF_KEY_IP_ADDRESS",
            "cache_data"
        ) ?: ""

        val userAgent: String = DeviceUserAgent.getUserAgent()
        val deviceId: String = DeviceIdentity.getDeviceId(activity)

        val json = JSONObject().apply {
            put("installation ID", deviceId)
            put("ip", readIp)
            put("device", userAgent)
            // The email is included only while signed in; otherwise, or when it is null, the value
            // is "".
            put("email", if (SignInRepository.isSignedIn()) email ?: "" else "")
            put("screen_size", activity.resources.getString(R.string.folder_name))
        }

        // Base64.DEFAULT wraps lines and ends with a newline, so anything comparing or embedding
        // the result must allow for line breaks.
        return Base64.encodeToString(json.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    }

    /**
     * True only for "PENDING" or "REKYC_PENDING"; a missing profile or status gives false.
     */
    fun isVerificationPending(): Boolean {
        val lazy: ProfileResponse? = AccountManager.profile.value
        return try {
            val status = lazy?.profile?.statusKyc
            status == "PENDING" || status == "REKYC_PENDING"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Resolves a theme attribute to a color. It reads the attribute's resource id from the
     * context's theme, recycles the typed array, then loads the color. context must not be null,
     * or the !! throws.
     */
    fun resolveThemeColor(attrId: Int, context: Context?): Int {
        val typedArray = context!!.theme.obtainStyledAttributes(intArrayOf(attrId))
        // -1 is returned when the attribute has no resource value in the theme.
        val resourceId: Int = typedArray.getResourceId(0, -1)
        typedArray.recycle()
        return ContextCompat.getColor(context, resourceId)
    }

    /** [openHelpPage] under the name the transaction filter uses. */
    @JvmStatic
    fun openHelp(context: Context, url: String?, callback: ResultCallback?) = openHelpPage(context, url, callback)

    /**
     * Opens url, or the default help page when url is null, in a browsable viewer as a new task.
     * On success it calls onRetry; on failure, for example when no activity handles the link, it
     * shows a toast and calls onRetryCancel.
     */
    @JvmStatic
    fun openHelpPage(context: Context, url: String?, callback: ResultCallback?) {
        val tempString = url ?: "https://help.exchange.example/hc/id"
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(tempString)
            )
            // NEW_TASK lets an application context start the viewer.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            context.startActivity(intent)
            callback?.onRetry()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.showToast(
                context,
                context.resources.getString(R.string.failed_to_load_page),
                104
            )
            callback?.onRetryCancel()
        }
    }

    // keeps the country prefix and the last four digits, masks the rest
    fun maskPhoneNumber(s: String?): String {
        // Null and strings of seven characters or fewer give "" rather than a partly masked value.
        if (s == null || s.length <= 7) {
            return ""
        }
        // The prefix is three characters when a "+" appears anywhere, two otherwise.
        // "+6281234567890" (14 chars) keeps "+62", turns indexes 3 to 9 into seven stars and keeps
        // "7890", giving "+62*******7890"; "081234567" gives "08***4567".
        val startIndex = if (s.contains("+")) 3 else 2
        val replaceEndIndex = s.length - 4
        val stringBuilder = StringBuilder()
        for (i in startIndex until replaceEndIndex) {
            stringBuilder.append("*")
        }
        val prefix = s.substring(0, startIndex)
        val suffix = s.substring(replaceEndIndex, s.length)
        return "$prefix$stringBuilder$suffix"
    }

    /**
     * Reads the value written by markDepositProGuidanceShown, noting that read takes the file name
     * before the key. Only "true" in any case counts, so a missing value means not shown.
     */
    fun isDepositProGuidanceShown(context: Context): Boolean {
        val value = read(
            context,
            "additional_data",
            "CHECKPOINT_DEPOSIT_PRO_GUIDANCE"
        )
        return try {
            value.toBoolean()
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Uses find, so an unanchored regex may match anywhere in s; an empty s returns false without
     * running the regex.
     */
    fun matchesPhoneRegex(s: String, regex: Regex): Boolean =
        s != "" && regex.find(s) != null

    /**
     * Requires the text to start with "+62" or "62" followed by at least nine digits. Only the
     * start is anchored, so characters after those digits are not checked: "+62812345678" passes
     * and "0812345678901" does not.
     */
    fun isValidIndonesianPhone(phoneNumber: String): Boolean {
        if (phoneNumber == "") return false
        val indonesianPhoneRegex = Regex("^(\\+62|62)\\d{9,}")
        return indonesianPhoneRegex.find(phoneNumber) != null
    }

    /**
     * Applies the clickable span, the theme's strong-blue color and optional bold to the first
     * occurrence of linkingStr in builder, returning a new SpannableString. linkingStr must occur
     * in builder; otherwise indexOf gives -1 and setSpan rejects that range.
     */
    fun linkifySpan(
        context: Context,
        builder: SpannableStringBuilder,
        linkingStr: String,
        span: ClickableSpan,
        isBold: Boolean
    ): SpannableString {
        val startIndex = builder.toString().indexOf(linkingStr)
        val stopIndex = startIndex + linkingStr.length
        val spannableString = SpannableString(builder)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the link.
        spannableString.setSpan(span, startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_strong_blue))
        val resourceBlueId = typedArray.getResourceId(0, -1)
        typedArray.recycle()
        val resourceBlueColor = ContextCompat.getColor(context, resourceBlueId)
        val colorSpan = ForegroundColorSpan(resourceBlueColor)
        spannableString.setSpan(colorSpan, startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * Chooses the KYC flow from the stored liveness flag. Anything but "false" in any case,
     * including a missing value or a failed read, sends the user through KycNavigationContract.
     * Only "false" opens the older verify activity, with a toast when it cannot be started.
     */
    fun openKycVerification(context: Context) {
        HashMap<String, String>().put("analytics_liveness_type", "kyc")
        var isLivenessActive = true
        try {
            isLivenessActive = !read(
                context,
                "additional_data",
                "SHARED_PREF_KEY_IS_LIVENESS_ACTIVE"
            ).equals("false", ignoreCase = true)
        } catch (ex: Exception) {
        }
        if (isLivenessActive) {
            val kycContract = KycNavigationContract("kyc")
            NavigationHelper.startActivityWithJson(
                context,
                kycContract.getDestinationClass(true),
                kycContract.toJSON(),
                null
            )
        } else {
            try {
                val intent = Intent()
                intent.setClassName(
                    context.packageName,
                    "id.co.alrozo.ui.main.account.verifykyc.VerifyKycActivity"
                )
                context.startActivity(intent)
            } catch (ex: Exception) {
                Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Converts this [Long] value to [Int] if it's in the intRange `Int.MIN_VALUE..Int.MAX_VALUE`, throws [IllegalArgumentException] otherwise.
     */
    fun Long.toIntExactImplementation(): Int {
        // Example: 3_000_000_000L lies above Int.MAX_VALUE and throws, while -5L returns -5.
        if (this !in Int.MIN_VALUE..Int.MAX_VALUE) {
            throw IllegalArgumentException("$this cannot be cast to int without changing its value.")
        }
        return toInt()
    }

    /**
     * Returns list itself for a null or blank query; otherwise matching ignores case. Market pairs
     * take the first branch, and everything else is treated as rows whose first two entries are
     * compared as strings.
     */
    fun filterListByQuery(s: String?, list: List<Any?>): List<Any?> {
        if (s.isNullOrBlank()) {
            return list
        }
        val query = s.lowercase(Locale.ROOT)
        // The searches hand market pairs: a pair matches by its pair text or its name, and is kept whole.
        if (list.any { it is market.MarketResponse2 }) {
            // Once any MarketResponse2 is present, every other element is dropped from the result;
            // matches are sorted by desc, then by name.
            return list.filterIsInstance<market.MarketResponse2>()
                .filter { it.desc.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true) }
                .sortedWith(compareBy({ it.desc }, { it.name }))
        }
        // Non-list items are dropped. Each row needs at least two entries, matches if either
        // contains the query, and is sorted by those two with nulls first.
        return list.asSequence()
            .filter { x1 ->
                val item = x1 as? List<*> ?: return@filter false
                (item[0] as? String)?.contains(query, ignoreCase = true) == true ||
                    (item[1] as? String)?.contains(query, ignoreCase = true) == true
            }
            .sortedWith(
                compareBy(
                    { (it as List<*>)[0] as? String },
                    { (it as List<*>)[1] as? String }
                )
            )
            .map { item ->
                val row = item as List<*>
                // Rows are trimmed to their first two entries, so any further columns are not
                // returned.
                listOf(row[0], row[1])
            }
            .toList()
    }
}
