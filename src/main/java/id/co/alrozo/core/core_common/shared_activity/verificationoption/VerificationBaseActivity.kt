/*
 * Hosts one or more verification option fragments stacked in a container, gathers the values they
 * report into resultData, and hands those values back once the step is complete. onCreate reads
 * intent extras and takes the VerificationConfigModel for flowType from configMap. It turns each
 * configured VerificationOption into a fragment whose arguments come from buildFragmentArgs, and
 * places each fragment in its own FrameLayout. The callbacks built in buildFragmentArgs keep
 * resultData, the button states and currentVerificationType up to date, and they call
 * completeVerification or switchVerificationFragment. finishWithResult either calls
 * config.redirectTo or sets a JSON activity result and notifies AuthState. The fragments list,
 * resultData and the global AuthState and ResendTimers hooks are shared state, set up in onCreate
 * and cleared in onDestroy.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import app.analytics2.AnalyticsTracker
import analytics.params.CodeSelectParams
import analyticsparams.EventValues
import analytics.params.MixedEventParam
import analytics.params.NotificationParam
import analytics.params.ReasonParams
import analytics.params.SingleValueParam
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import firebase.auth.AuthState
import app.main2.BaseActivity2
import app.liveness.callback.BiometricHelper
import app.util.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.ConfigGroups
import app.config.CountdownInfo
import app.binding3.ToolbarTimerBinding
import eligibility.WhatsAppEligibility
import app.eventbus.BooleanBox
import app.auth5.AuthGatewayImpl
import callback4.ContextEventHandler
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.EmailVerificationFragment
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.GAVerificationFragment
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.SMSVerificationFragment
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.WhatsappVerificationFragment
import id.co.alrozo.core.core_common.shared_component.button.TimerButton
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.listeners.ToggleListener
import app.api4.GeneralModel2
import observers.PendingStateObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import database2.PrefsHelper
import remoteconfig.FeatureToggle
import remoteconfig.GetFAQUseCase
import session.AccountRepository
import toast.showToast
import app.text.FragmentViewModels
import user.UserRepository
import util.PhoneUtils
import app.util.ResendTimers
import util.setSafeClickListener
import app.verification3.KeyValueEntry
import app.verification3.VerificationConfigModel
import app.verification3.VerificationResultModel
import app.verification.items.BasicVerificationItem
import app.verification.items.EmailVerificationItem
import app.verification.items.PhoneVerificationItem
import app.verification.items.VerificationStateBase
import app.common.viewmodel.CommonViewModel
import app.common.viewmodel.CommonViewModelFactory
import app.common.viewmodel.DismissNonEmailFragmentsAction
import app.common.viewmodel.OnVerificationClickAction
import app.common.viewmodel.ResetVerificationAction
import app.common.viewmodel.SetActiveVerificationAction
import app.common.viewmodel.ShowGeneralBottomSheetAction
import app.common.viewmodel.VerificationOption
import app.common.viewmodel.VerificationStateHandler
import java.lang.ref.WeakReference

// The screen reads ToolbarTimerBinding's views under these names.
internal val ToolbarTimerBinding.firstButton get() = btnFirstButton
internal val ToolbarTimerBinding.secondButton get() = btnSecondButton
internal val ToolbarTimerBinding.toolbar get() = ctToolbar
internal val ToolbarTimerBinding.container get() = llContainer
/**
 * The primary action button, whose text (continue, send or verify) and enabled state are rewritten
 * by onCreate, onResume, onToggled and the result callbacks.
 */
internal val ToolbarTimerBinding.timerButton get() = tbTimerButton
internal val ToolbarTimerBinding.label get() = tvLabel

/**
 * Answers AuthState result callbacks through onResult and the toggle through onToggled. Between
 * onCreate and onDestroy it is registered on EventBus, so that BooleanBox events reach
 * onConnected.
 */
abstract class VerificationBaseActivity :  BaseActivity2<ToolbarTimerBinding>(), AuthState.ResultCallback, ToggleListener {

    companion object {
        /** The zero value the verification callbacks read from this class. */
        const val defaultCode = 0

        /**
         * [trackVerificationEvent] of [activity] in the form the Java callers use: [defaults] is the
         * mask of arguments left at their defaults (2: description, 4: info).
         */
        @JvmStatic
        fun trackVerificationEvent(activity: VerificationBaseActivity, eventName: String, description: String?, defaults: Int) {
            // Only bit 2 of the mask is checked. For example, ("ma_2fa_user_submit", "sms", 2)
            // tracks an empty description, and a null description is also sent as empty.
            val desc = if (defaults and 2 != 0 || description == null) "" else description
            activity.trackVerificationEvent(eventName, desc)
        }
    }
    /**
     * Host of the fragment added most recently. getCurrentFragment looks up its id, so with
     * several options it returns the last one laid out. Reading it before onCreate has added a
     * fragment throws, because it is lateinit.
     */
    private lateinit var frameLayout: FrameLayout
    /**
     * The private getter is visible to the JVM under the name commonViewModel.
     */
    @get:JvmName("commonViewModel")
    private val viewModel: CommonViewModel by viewModels {
        // The factory runs lazily on first access, and it receives applicationContext rather than
        // the activity, so the view model does not keep this screen alive.
        CommonViewModelFactory(AuthGatewayImpl(applicationContext), ContextEventHandler(applicationContext))
    }

    /** The screen's view model, for the flows that subclasses configure. */
    fun getViewModel(): CommonViewModel = viewModel
    /**
     * Built on first access. Java callers see the Lazy itself and must call getValue() to obtain
     * the helper.
     */
    @JvmField val presenter: Lazy<BiometricHelper> = lazy {
        BiometricHelper(this as AppCompatActivity)
    }

    // Binds each required child view and reports the first one that is missing
    override fun inflateBinding(): ToolbarTimerBinding {
        // Inflated with no parent, so the layout's root becomes the binding root directly.
        val view = layoutInflater.inflate(R.layout.activity_verification, null, false)
        // missingId always names the next view to look up, so when a lookup fails the exception
        // reports exactly the view that was absent.
        var missingId = R.id.btLost
        val btLost = ViewBindings.findChildViewById<Button>(view, R.id.btLost)
        if (btLost != null) {
            missingId = R.id.btVerifyCode
            val btVerifyCode = ViewBindings.findChildViewById<Button>(view, R.id.btVerifyCode)
            if (btVerifyCode != null) {
                missingId = R.id.customToolbar
                val customToolbar = ViewBindings.findChildViewById<CustomToolbarTextAlign>(view, R.id.customToolbar)
                if (customToolbar != null) {
                    missingId = R.id.llFragment
                    val llFragment = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llFragment)
                    if (llFragment != null) {
                        missingId = R.id.tbtNext
                        val tbtNext = ViewBindings.findChildViewById<TimerButton>(view, R.id.tbtNext)
                        if (tbtNext != null) {
                            missingId = R.id.tvDescription
                            val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
                            if (tvDescription != null) {
                                // The argument order maps the views to firstButton (btLost),
                                // secondButton (btVerifyCode), toolbar, container (llFragment),
                                // timerButton (tbtNext) and label (tvDescription), which are the
                                // names the extension properties above read.
                                return ToolbarTimerBinding(
                                    view as ConstraintLayout,
                                    btLost,
                                    btVerifyCode,
                                    customToolbar,
                                    llFragment,
                                    tbtNext,
                                    tvDescription
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Keyed by flowType (the KEY_TYPE extra). It must hold an entry for that key by the time
     * onCreate runs, otherwise the activity finishes immediately.
     */
    open val configMap = HashMap<String, VerificationConfigModel>()

    /**
     * Attempt number that survives recreation. It is restored from saved state, set when a
     * whatsapp error arrives, and passed to each new fragment through setAttemptCount. Null means
     * there is no value to apply.
     */
    private var currentAttempt:Int? =null
    /**
     * Validity last reported by the state callback. onConnected submits only while this is true.
     */
    private var inputValid: Boolean = false

    var verificationGroups: ConfigGroups? = null
    /**
     * Filled only when the flow has option groups. A non-empty list replaces the configured
     * verification types with those filtered methods.
     */
    private var errorVerificationList: ArrayList<String>? = null
    /**
     * The screen rebuilds the serialized verification list only when this is exactly true. It is
     * null when the intent carries no extras.
     */
    private var replaceGauthWithBiometric: Boolean? = false
    /**
     * When not blank, the rebuilt list keeps only the EMAIL method.
     */
    private var signData:String? = null
    /**
     * Remembers whether every input is valid, so onToggled can re-enable the timer button after
     * the toggle is switched off.
     */
    private var nextEnabled: Boolean = false
    /**
     * Help-link items keyed by item key. Null keys and values become empty strings, and for
     * duplicate keys the last item wins.
     */
    var verificationTypeMap: Map<String, String>? = null

    /**
     * Prefix of the fragment built last, or the type reported by a fragment's state callback. It
     * feeds analytics and the KEY_TYPE_2FA_VERIFY result entry.
     */
    protected var currentVerificationType: String = ""
    /**
     * Starts at 1, grows by one on each onFailure, and returns to 1 when a whatsapp option is
     * replaced by SMS. It is sent with the ma_login_2fa_fail event.
     */
    @JvmField var attemptCount: Int = 1
    var flowType: String = ""
    @JvmField var flowVerification: String = ""
    var dismissOnContinue: Boolean = true
    /**
     * Resends already used in multiple mode, compared against the whatsapp retryLimit. Starting at
     * 1 with a limit of 3 allows two resends before switching to SMS. REGISTER starts it at 0,
     * which allows three.
     */
    protected var resendCount: Int = 1
    @JvmField var config: VerificationConfigModel?=null
    private var multipleVerification: Boolean = false
    /**
     * The pending connectivity coroutine. Each new event cancels it and replaces it, so only the
     * latest event acts.
     */
    private var connectedJob: Job? = null

    /**
     * Picks the parameter type for each known event name and ignores any other name. Nothing is
     * tracked while context is null. The local s is type2fa in lowercase, or empty when it is
     * absent.
     */
    private fun trackVerificationEvent(eventName: String, description:String="", info:String ="") {
        val s =  config?.type2fa?.lowercase()?:""
        when (eventName) {
            "ma_2fa_user_request" -> {
                context?.let { ctx ->
                    FragmentViewModels.requestCount++
                    AnalyticsTracker.Builder<NotificationParam>(ctx).apply {
                        event = "ma_2fa_user_request"
                        values = EventValues(
                            NotificationParam(s, description, FragmentViewModels.requestCount.toString(), 0),
                            null
                        )
                    }.track()
                }
            }
            "ma_2fa_user_submit" -> {
                context?.let { ctx ->
                    AnalyticsTracker.Builder<MixedEventParam>(ctx).apply {
                        event = "ma_2fa_user_submit"
                        values = EventValues(MixedEventParam(s, description, 0), null)
                    }.track()
                }
            }
            "verify_account_success" -> {
                context?.let { ctx ->
                    AnalyticsTracker.Builder<CodeSelectParams>(ctx).apply {
                        event = "verify_account_success"
                        values = EventValues(CodeSelectParams(4), null)
                    }.track()
                }
            }
            "ma_login_2fa_fail" -> {
                context?.let { ctx ->
                    AnalyticsTracker.Builder<MixedEventParam>(ctx).apply {
                        event = "ma_login_2fa_fail"
                        // onFailure calls this before it increments attemptCount, so the first
                        // failure reports "1".
                        values = EventValues(MixedEventParam(currentVerificationType, attemptCount.toString(), 2), null)
                    }.track()
                }
            }
            "ma_login_2fa_success" -> {
                context?.let { ctx ->
                    AnalyticsTracker.Builder<SingleValueParam>(ctx).apply {
                        event = "ma_login_2fa_success"
                        values = EventValues(SingleValueParam(currentVerificationType, 3), null)
                    }.track()
                }
            }
            "verify_account_init_failed" -> {
                context?.let { ctx ->
                    AnalyticsTracker.Builder<ReasonParams>(ctx).apply {
                        event = "verify_account_init_failed"
                        values = EventValues(ReasonParams(info, 3), null)
                    }.track()
                }
            }
        }
    }

    // Submits a single verification right away, or reports that the device is offline
    fun completeVerification() {
        trackVerificationEvent("ma_2fa_user_submit", currentVerificationType)
        // A configured callApi takes over the submission with all of resultData, and this method
        // does not finish the screen in that case.
        if (config?.callApi != null) {
            config?.callApi?.invoke(resultData)
        } else {
            // With an active connected network the result is delivered at once. Otherwise loading
            // stays visible, and the offline state is reported to the callback registered for
            // flowVerification or, when there is none, to the global listener.
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                finishWithResult()
            } else {
                showLoading(true)
                if (AuthState.callbacks[flowVerification] != null) {
                    AuthState.callbacks[flowVerification]?.onOffline()
                    AuthState.callbacks[flowVerification]?.onResult(null)
                } else {
                    AuthState.listener?.onResult(null)
                    AuthState.listener?.onOffline()
                }
            }
        }
    }

    /**
     * EventBus calls this for every posted BooleanBox. The work is moved into lifecycleScope so
     * that it touches the views only while the activity is at least STARTED.
     */
    @Subscribe
    fun onConnected(flag: BooleanBox) {
        // Each event replaces any pending one with a coroutine whose block runs once, when the
        // activity is next STARTED.
        connectedJob?.cancel()
        connectedJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Cancelling the outer job stops repeatOnLifecycle from running the block again at
                // the next start. The block itself has no suspension point, so it still runs to
                // the end this time.
                this@launch.cancel()
                // Submits only when the last input was valid, exactly one verification type is
                // configured, and the screen is not in multiple mode.
                if (inputValid && (config?.verificationTypes?.size == 1) && !multipleVerification) {
                    if (config?.callApi != null) {
                        config?.callApi?.invoke(resultData)
                    } else {
                        // A false flag leaves the screen as it is, including any visible loading.
                        if (flag.flag) {
                            dismissLoading()
                            finishWithResult()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts to a failed option. In option-group mode, once attempts exceed the fragment's
     * retryLimit, it moves to the next entry of the same group. Otherwise, in single mode it
     * replaces an exhausted whatsapp option with SMS, and in multiple mode it resends until the
     * limit and then shows SMS alone.
     */
    fun switchVerificationFragment(errorKey: String?, attempt: Int, multiple:Boolean) {
        if (NewVerificationUseCase.hasVerificationOptions(this, flowVerification)) {
            if (errorKey == null) return
            // The failed option must match a fragment prefix exactly; otherwise nothing changes.
            val matchedFragment = fragments.find { it.prefix == errorKey } ?: return
            val allOptions = mutableListOf<MutableList<CountdownInfo>>()
            // Each group becomes its countdown entry, if any, followed by its items. Positions
            // inside a group therefore define the fallback order.
            verificationGroups?.groups?.forEach {
                val localGroup = mutableListOf<CountdownInfo>()
                it.countdown?.let { it1 -> localGroup.add(it1) }
                localGroup.addAll(it.items?: listOf())
                allOptions.add(localGroup)
            }

            // Example: a group of [sms, email] with retryLimit 3, where attempt 4 on "sms" selects
            // index 0, so "email" is the next step.
            if(attempt > matchedFragment.retryLimit){
                val step1 = allOptions.find { c -> c.any { it.type == errorKey }}
                if(step1!=null){
                    val indexCurrentStep1 = step1.indexOfFirst {
                        it.type==errorKey
                    }
                    val indexMatched = fragments.indexOf(matchedFragment)
                    val currentStep = step1[indexCurrentStep1]
                    if ((indexCurrentStep1 + 1) < step1.size) {
                        // Move on to the next option of the step that holds the failed one
                        val nextStep = step1[indexCurrentStep1 + 1]
                        if (currentStep.type != null && nextStep.type != null) {
                            AuthState.eventListener?.onEvent(currentStep.type!!, nextStep.type!!)
                        }
                        // The failed option's OTP and _uuid values are dropped so that they are
                        // not submitted along with the new option.
                        resultData.remove(matchedFragment.otpKey)
                        resultData.remove(matchedFragment.prefix+"_uuid")
                        // The phone-based types become GAUTH whenever isGauthEnabled is true. Any
                        // unknown type ends the switch here.
                        val verificationOption: VerificationOption = when (nextStep.type ?: "") {
                            "sms" -> if(isGauthEnabled()) VerificationOption.GAUTH else VerificationOption.SMS
                            "email" -> VerificationOption.EMAIL
                            "gauth" -> VerificationOption.GAUTH
                            "citcall" -> if(isGauthEnabled()) VerificationOption.GAUTH else VerificationOption.CITCALL
                            "whatsapp" -> if(isGauthEnabled()) VerificationOption.GAUTH else VerificationOption.WHATSAPP
                            else -> return
                        }
                        val fragmentBuilder = SharedHelpers.verificationScreens()[verificationOption]?:return
                        val newFragment = (fragmentBuilder() as? VerificationOptionView)?.apply {
                            setRequestData(buildFragmentArgs(verificationOption))
                            // The new fragment receives the CountdownInfo of the next step, so its
                            // OTP settings follow the group configuration.
                            applyOtpConfig(nextStep, NewVerificationUseCase.hasBiometric(this@VerificationBaseActivity, flowVerification))
                            currentVerificationType = this.prefix
                        } ?: return
                        fragments[indexMatched] = newFragment
                        // The view is replaced at the same index, which keeps the container's
                        // children aligned with the indices of the fragments list.
                        binding.container.removeViewAt(indexMatched)
                        frameLayout = FrameLayout(context!!)
                        frameLayout.id = View.generateViewId()
                        // commit only schedules the transaction, so the host FrameLayout is added
                        // to the container before the fragment manager looks for it by id.
                        supportFragmentManager.beginTransaction().add(frameLayout.id, fragments[indexMatched] as Fragment, null).commit()
                        binding.container.addView(frameLayout, indexMatched, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        fragments[indexMatched].showWarning()
                        // Posted so that the lost button reads the current fragment after the new
                        // one has been added.
                        binding.root.post { updateLostButton() }
                    } else {
                        // no further option in this step
                        matchedFragment.runVerification()
                    }
                }
            }
        }else{
            if(!multiple){
                // single verification: replace WhatsApp with SMS once its retry limit is exceeded
                when (val index = fragments.indexOfFirst { it is WhatsappVerificationFragment }) {
                    -1 -> {}
                    else -> {
                        // Example: with retryLimit 2, the third failed attempt replaces the
                        // whatsapp fragment at its own index with an SMS fragment.
                        if (attempt > fragments[index].retryLimit) {
                            resultData.remove(fragments[index].otpKey)
                            fragments.removeAt(index)
                            attemptCount = 1

                            val fragmentBuilder = SharedHelpers.verificationScreens()[VerificationOption.SMS]
                            val newFragment = (fragmentBuilder?.invoke() as? VerificationOptionView)?.apply {
                                setRequestData(buildFragmentArgs(VerificationOption.SMS))
                                currentVerificationType = this.prefix
                            }
                            // If no SMS fragment can be built, the list skips the insertion while
                            // the old view is still removed.
                            newFragment?.let { fragments.add(index,it) }
                            binding.container.removeViewAt(index)
                            frameLayout = FrameLayout(context!!)
                            frameLayout.id = View.generateViewId()
                            supportFragmentManager.beginTransaction().add(frameLayout.id, fragments[index] as Fragment, null).commit()
                            binding.container.addView(frameLayout, index, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        }
                    }
                }
            }else{
                // multiple verification: resend WhatsApp until its limit, then switch to SMS
                if (fragments[0] is WhatsappVerificationFragment) {
                    val limit = fragments[0].retryLimit
                    // resendCount grows only on resends, so this branch runs until the count
                    // reaches the limit.
                    if (resendCount < limit) {
                        fragments[0].runVerification()
                        resendCount++
                    }else{
                        // The whole screen collapses to a single SMS option: the list and all
                        // container views are cleared before the new host is added.
                        fragments.clear()
                        attemptCount = 1
                        val fragmentBuilder = SharedHelpers.verificationScreens()[VerificationOption.SMS]
                        val newFragment = (fragmentBuilder?.invoke() as? VerificationOptionView)?.apply {
                            setRequestData(buildFragmentArgs(VerificationOption.SMS))
                            currentVerificationType = this.prefix
                        }
                        newFragment?.let { fragments.add(it) }
                        binding.container.removeAllViews()
                        frameLayout = FrameLayout(context!!)
                        frameLayout.id = View.generateViewId()

                        supportFragmentManager.beginTransaction().add(frameLayout.id, newFragment as Fragment, null).commit()
                        binding.container.addView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }else{
                    // Any other first option is simply run again, and it becomes the current type.
                    fragments[0].runVerification()
                    currentVerificationType = fragments[0].prefix
                }
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a weak reference is kept, so the global state does not keep this activity alive
        // after it is destroyed.
        AuthState.contextRef = WeakReference(this)

        // The check matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A missing extra produces the text "null" here, because toString is called on a null
        // String.
        this.flowType = intent.extras?.getString("KEY_TYPE").toString()
        this.flowVerification = intent.extras?.getString("KEY_FLOW_VERIFICATION").toString()
        // Defaults to false when the key is absent, even though the field starts as true.
        this.dismissOnContinue = intent.extras?.getBoolean("KEY_IS_DISMISS_ON_CONTINUE")?:false
        this.replaceGauthWithBiometric = intent.extras?.getBoolean("KEY_REPLACE_GAUTH_WITH_BIOMETRIC")
        this.signData = intent.extras?.getString("KEY_SIGN_DATA")

        if(NewVerificationUseCase.hasVerificationOptions(this,flowVerification)){
            errorVerificationList = intent.getStringArrayListExtra("KEY_ERROR_VERIFICATION_LIST")
            verificationGroups = NewVerificationUseCase.getVerificationOption(this, flowVerification)

            // whatsapp stays offered only for a valid Indonesian primary number whose eligibility
            // value is true and whose wa_otp toggle is on. Otherwise every group loses its
            // whatsapp items, while countdown entries are kept.
            val isPhoneValidForWhatsApp =
                PhoneUtils.isValidIndonesianPhone(PhoneUtils.getPrimaryAddress()) &&
                        WhatsAppEligibility.status.value == true && FeatureToggle.isEnabled(null, "wa_otp")

            if (!isPhoneValidForWhatsApp) {
                verificationGroups?.let { data ->
                    data.groups = data.groups?.map {
                        it.copy(
                            items = it.items?.filterNot { item ->
                                item.type == "whatsapp"
                            }
                        )
                    }?.let { ArrayList(it) }

                }
            }
        }

        val configKey = flowType
        config = configMap[configKey]
        // Without a config for flowType the screen finishes and onCreate returns, before any
        // fragment or listener is set up.
        config ?: run {
            finish()
            return
        }

        // A ChangeData flow requires type2fa. Without it, onCreate throws and the screen fails to
        // open.
        if (config?.apiType == "ChangeData") {
            if (config?.type2fa.isNullOrEmpty()) {
                throw Exception("type_2fa is required when you use API_TYPE.CHANGE_DATA")
            }
        }
        savedInstanceState?.let {
            if (it.containsKey("KEY_CURRENT_ATTEMPT")) currentAttempt = it.getInt("KEY_CURRENT_ATTEMPT")
        }
        val preferredPhoneFlow = VerificationOption.SMS
        val preferredGauthFlow = VerificationOption.GAUTH
        val preferredWhatsappFlow = VerificationOption.WHATSAPP
        verificationTypeMap = GetFAQUseCase.getHelpLink(this)?.items?.associate { it.key.orEmpty() to it.value.orEmpty() }

        // A JSON array of VerificationOption names. It is rebuilt when biometric replacement is
        // requested. For example, methods rendered as EMAIL and SMS become ["EMAIL"] when signData
        // is set and ["EMAIL","SMS"] when it is blank.
        var serializedVerificationList = intent.getStringExtra("KEY_VERIFICATION_LIST")
        if (replaceGauthWithBiometric==true) {
            val sorted : ArrayList<String> = arrayListOf()
            val list = NewVerificationUseCase.getVerificationMethods(
                NewVerificationUseCase.getVerificationOption(this, flowVerification)
            ).map { it.toString() }
            if (!signData.isNullOrBlank()) {
                list.firstOrNull {
                    it == "EMAIL"
                }?.let { sorted.add(it) }
            } else sorted.addAll(list)
            serializedVerificationList = Gson().toJson(sorted)
        }
        // Gson maps the names onto the enum. A null or empty string leaves the configured types
        // untouched.
        val verificationList : Array<VerificationOption>? = if (serializedVerificationList.isNullOrEmpty()) null
            else Gson().fromJson(serializedVerificationList, object : TypeToken<Array<VerificationOption>>() {}.type)
        verificationList?.let {
            config?.verificationTypes = it
        }
        // A non-empty error list overrides both the configured types and the list from the intent.
        errorVerificationList?.let {
            if(it.isNotEmpty()){
                config?.verificationTypes = NewVerificationUseCase.getVerificationMethods(
                    NewVerificationUseCase.getVerificationOption(this, flowVerification),
                    filters = errorVerificationList
                )
            }
        }
        multipleVerification = intent.getBooleanExtra("KEY_MULTIPLE_VERIFICATION",false)

        // Composite options are resolved to one concrete option here. A verified account turns
        // WHATSAPP_OR_GAUTH and SMS_OR_GAUTH into GAUTH.
        config?.verificationTypes?.forEachIndexed { _,it->
            val choiceVerification : VerificationOption = when(it){
                VerificationOption.PHONE_OR_GAUTH -> {
                    SharedHelpers.resolvePhoneOrGauth(context!!)
                }
                VerificationOption.WHATSAPP_OR_GAUTH -> {
                    if (AccountRepository.accountState.value?.isAccountVerified() == true) {
                        preferredGauthFlow
                    }else{
                        // The arguments are built only to read the custom number. The call also
                        // re-selects the timer's resend channel for whatsapp.
                        val custom = buildFragmentArgs(preferredWhatsappFlow) as PhoneVerificationItem
                        val phone = if (custom.customPhoneNumber.isNullOrEmpty()) PhoneUtils.getPrimaryAddress() else custom.customPhoneNumber.toString()
                        // WhatsApp only for Indonesian numbers with a +62/62 prefix, otherwise SMS
                        if (phone.matches("""^(\+62|62)\d{9,}""".toRegex())) {
                            preferredWhatsappFlow
                        } else {
                            preferredPhoneFlow
                        }
                    }

                }
                VerificationOption.SMS_OR_GAUTH->{
                    if (AccountRepository.accountState.value?.isAccountVerified() == true) {
                        preferredGauthFlow
                    }else{
                        preferredPhoneFlow
                    }
                }
                else -> it
            }
            // A type with no registered screen, or a screen that is not a VerificationOptionView,
            // adds no fragment.
            val fragmentBuilder = SharedHelpers.verificationScreens()[choiceVerification]
            val newFragment = (fragmentBuilder?.invoke() as? VerificationOptionView)?.apply {
                setRequestData(buildFragmentArgs(choiceVerification))
                // After the loop, currentVerificationType holds the prefix of the last fragment
                // built.
                currentVerificationType = this.prefix
            }
            newFragment?.let { fragments.add(it) }
            if (NewVerificationUseCase.hasVerificationOptions(this, flowVerification)) {
                val allOptions = mutableListOf<List<CountdownInfo>>()
                verificationGroups?.groups?.forEach {
                    val localGroup = mutableListOf<CountdownInfo>()
                    it.countdown?.let { it1 -> localGroup.add(it1) }
                    localGroup.addAll(it.items?: listOf())
                    allOptions.add(localGroup)
                }
                val currentType = currentVerificationType
                // The first group entry whose type equals the fragment's prefix configures it.
                // When none matches, null is passed.
                val countDownInfo = allOptions.flatten().firstOrNull { it.type == currentType }
                newFragment?.applyOtpConfig(countDownInfo, NewVerificationUseCase.hasBiometric(this, flowVerification))
            }
            newFragment?.clearWarning()

            currentAttempt?.let { attempt ->
                newFragment?.setAttemptCount(attempt)
            }
        }

        // Each fragment gets its own host with a generated id, added in list order. Afterwards
        // frameLayout refers to the last host.
        fragments.forEach { fragment ->
            frameLayout = FrameLayout(context!!)
            frameLayout.id = View.generateViewId()
            supportFragmentManager.beginTransaction().add(frameLayout.id, fragment as Fragment, null).commit()
            binding.container.addView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        binding.toolbar.setNavBackListener {
            onBackPressedDispatcher.onBackPressed()
        }
        config?.takeIf { it.isShowOptionMenu }?.let {
            val helpLiveChat = GeneralModel2(
                label = getString(R.string.general_help_support),
                variableName = getString(R.string.general_help_support),
                featureName = getString(R.string.general_help_support),
                resId = R.drawable.ic_call_calling,
            )
            val logout = GeneralModel2(
                label = getString(R.string.logout),
                variableName = getString(R.string.logout),
                featureName = getString(R.string.logout),
                resId = R.drawable.ic_logout
            )
            val appsInstallation = GeneralModel2(
                label = getString(R.string.installation_id),
                variableName = getString(R.string.installation_id),
                featureName = getString(R.string.installation_id),
                resId = R.drawable.ic_simcard
            )

            val items = arrayListOf(helpLiveChat,appsInstallation,logout)
            try {
                val listMenu = arrayListOf(
                    CustomToolbarTextAlign.ToolbarMenuModel(
                        R.drawable.ic_three_dots_grey,
                        ShowGeneralBottomSheetAction(
                            items,
                            this, helpLiveChat,logout,appsInstallation
                        )
                    )
                )
                binding.toolbar.setToolbarMenu(listMenu)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // With one option, multiple mode shows the label instead of the verify button. With
        // several options the verify button is hidden and the timer button stays disabled until
        // every input is valid.
        if(fragments.size == 1) {
            if(multipleVerification){
                binding.secondButton.visibility = View.GONE
                binding.label.visibility = View.VISIBLE
            }else{
                binding.secondButton.visibility = View.VISIBLE
                binding.label.visibility = View.GONE
            }

        }else{
            binding.secondButton.visibility = View.GONE
            binding.timerButton.isEnabled = false
        }
        // Stays disabled until the state callback reports valid input.
        binding.secondButton.isEnabled = false

        binding.root.post { updateLostButton() }

        // Reading fragments[0] requires at least one fragment to have been built from the
        // configured types.
        binding.timerButton.visibility = if(fragments[0] is GAVerificationFragment) View.GONE else View.VISIBLE

        // REGISTER reduces the buttons to a disabled continue button, and it lets whatsapp use one
        // more resend by starting the count at 0.
        if(flowType=="REGISTER"){
            binding.apply {
                secondButton.visibility = View.GONE
                timerButton.visibility = View.VISIBLE
                firstButton.visibility = View.GONE
                timerButton.text=resources.getString(R.string.general_continue)
                timerButton.isEnabled = false
                timerButton.setBackgroundResource(R.drawable.bg_button_primary)
                timerButton.setTextColor(ContextCompat.getColor(this@VerificationBaseActivity, R.color.white))
            }
            resendCount=0
        }
        if(multipleVerification){
            binding.apply {
                secondButton.visibility = View.GONE
                timerButton.visibility = View.VISIBLE
                timerButton.isEnabled = false
                timerButton.setBackgroundResource(R.drawable.bg_button_primary)
                timerButton.setTextColor(ContextCompat.getColor(this@VerificationBaseActivity, R.color.white))
            }

        }
        binding.apply {
            firstButton.setSafeClickListener(DismissNonEmailFragmentsAction(this@VerificationBaseActivity))

            // With a single option outside multiple mode the timer button resets the verification;
            // otherwise it advances to the active step.
            if(fragments.size == 1 && !multipleVerification) {
                timerButton.setSafeClickListener(ResetVerificationAction(this@VerificationBaseActivity))
            }else{
                timerButton.setSafeClickListener(SetActiveVerificationAction(this@VerificationBaseActivity))
            }

            secondButton.setSafeClickListener(OnVerificationClickAction(this@VerificationBaseActivity))

        }

        viewModel.pendingStateView.observe(this, Observer(PendingStateObserver(this@VerificationBaseActivity, 2)))

        viewModel.errorStateView.observe(this, Observer(VerificationStateHandler(this@VerificationBaseActivity)))

        // A request event is sent on open only when the last option built is GAUTH, compared
        // without regard to case. The other types are tracked later through onNext.
        if (currentVerificationType.equals("GAUTH", ignoreCase = true)) {
            trackVerificationEvent("ma_2fa_user_request",currentVerificationType)
        }
    }

    /**
     * Called by the toolbar menu (MenuActionHandler) when "installation ID" is picked, before the
     * installation info is copied by CopyInstallationIdAction; a hook for subclasses.
     */
    open fun onCopyInstallationIdSelected() {}

    /**
     * Returns null while the last host's transaction has not yet run, or when the fragment there
     * is not a VerificationOptionView.
     */
    fun getCurrentFragment():VerificationOptionView? {
        val fragment = supportFragmentManager.findFragmentById(frameLayout.id)
        return if (fragment is VerificationOptionView) fragment else null
    }

    fun getRequiredStepCount(multipleVerification: Boolean): Int {
        // The !! throws when config or its types are null. Example: one type in multiple mode
        // gives 2, and one type otherwise gives 1.
        return if (config?.verificationTypes!!.size > 1 || multipleVerification) 2 else 1
    }

    /**
     * Builds the request arguments for one option type, with callbacks bound to this activity. It
     * also re-selects the timer button's resend channel for that type with 0 as the second
     * argument.
     */
    fun buildFragmentArgs(verificationType: VerificationOption): VerificationStateBase  {
        binding.timerButton.selectResendChannel(verificationType, 0)
        val stateCallback = object : VerificationOptionView.ResultCallback {
            // Valid input is merged into resultData. Invalid input only clears data when several
            // steps are required.
            override fun onResult(values: Map<String, String>, isValid: Boolean, type: String) {
                binding.secondButton.isEnabled = isValid
                currentVerificationType = type
                inputValid = isValid
                if(isValid){
                    values.keys.forEach { key ->
                        val value = values[key] ?: ""
                        resultData[key] = value
                    }
                    // Counts only answer keys, leaving out keys containing "_uuid" or "type".
                    val filtered =  resultData
                        .filterKeys { key ->
                            !key.contains("_uuid") && !key.contains("type")
                        }
                        .toMap()

                    // With a single configured type, a valid input is submitted immediately.
                    if (config?.verificationTypes?.size == 1) {
                        if (multipleVerification) {
                            // In multiple mode this activity receives the outcome through
                            // onResult. onError clears it again.
                            AuthState.callback = this@VerificationBaseActivity
                        }
                        completeVerification()
                    }

                    // Example: SMS and email fragments that each report an OTP and a _uuid key
                    // give 2 filtered keys for 2 fragments, so continue is enabled.
                    if(filtered.keys.size==fragments.size || (config?.verificationTypes?.size == 1)) {
                        nextEnabled = true
                        binding.timerButton.isEnabled = true
                    }

                }else{
                    if ((config?.verificationTypes?.size ?: 0) > 1 || multipleVerification) {
                        values.keys.forEach { key ->
                            resultData.remove(key)
                        }
                        nextEnabled = false
                        binding.timerButton.isEnabled = false
                    }
                }
            }

            // In option-group mode every error may switch options. Otherwise only whatsapp errors
            // do, and their attempt is kept for saved state.
            override fun onError(attempt: Int, type: String?) {
                if (NewVerificationUseCase.hasVerificationOptions(this@VerificationBaseActivity, flowVerification)) {
                    switchVerificationFragment(type, attempt, false)
                } else if (type == "whatsapp") {
                    currentAttempt = attempt
                    switchVerificationFragment(type, attempt, false)
                }
                AuthState.callback = null
            }
        }

        val actionCallback = object : VerificationOptionView.ActionCallback {
            override fun onNext(type: String?) {
                dismissLoading()
                trackVerificationEvent("ma_2fa_user_request", type ?: currentVerificationType)
            }

            override fun onFailure(message: String?) {
                dismissLoading()
                // The invalid-credential marker is not shown as a toast. Every other non-null
                // message is.
                if (message != "KEY_INVALID_CREDENTIAL" && message != null) {
                    context?.showToast(message, 102, true)
                }
                // The failure event is tracked only for flows that redirect on success.
                if(config?.redirectTo!=null){
                    trackVerificationEvent("ma_login_2fa_fail")
                }
                attemptCount += 1
            }

            override fun onRetry() {
                showLoading(true)
            }

            // The screen finishes first, and any message is then shown as a short toast.
            override fun onVerified(message: String?) {
                dismissLoading()
                finish()
                if (message != null) {
                    Toast.makeText(this@VerificationBaseActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        val resendCallback =  object : VerificationOptionView.ResendCallback {
            override fun onResend() {
                updateTitle()
            }

        }

        return when (verificationType) {
            // All phone-based types share one argument model. The custom number defaults to empty,
            // and the email comes from the intent, then the account profile, then empty.
            VerificationOption.PHONE, VerificationOption.WHATSAPP, VerificationOption.SMS, VerificationOption.CITCALL -> {
                val customPhoneNumber = intent.extras?.getString("KEY_CUSTOM_PHONE_NUMBER") ?: ""
                val emailAddress = intent.extras?.getString("KEY_EMAIL")
                    ?: UserRepository.accountLiveData.value?.profile?.email
                    ?: ""
                // The boolean that follows enableCount is false only for REGISTER and
                // REGISTER_GOOGLE.
                PhoneVerificationItem(getRequiredStepCount(multipleVerification), config?.apiType?:"Unspecified", resendCallback, actionCallback, stateCallback, config?.showWarningBox?:true, customPhoneNumber, emailAddress, config?.type2fa?:"", config?.enableCount, flowType != "REGISTER" && flowType != "REGISTER_GOOGLE", isSingleVerificationFlow(VerificationOption.PHONE, VerificationOption.WHATSAPP, VerificationOption.SMS, VerificationOption.CITCALL))
            }
            VerificationOption.EMAIL -> {
                // For email, the last fallback is the address stored in preferences rather than an
                // empty string.
                val emailAddress = intent.extras?.getString("KEY_EMAIL")
                    ?: UserRepository.accountLiveData.value?.profile?.email
                    ?: PrefsHelper.Reader().getString(context, "Shared_pref_email_pengenal", "additional_data")
                EmailVerificationItem(getRequiredStepCount(multipleVerification), config?.apiType?:"Unspecified", resendCallback, actionCallback, stateCallback, config?.showWarningBox?:true, flowType != "REGISTER", flowType == "REGISTER" || flowType == "LOST_PHONE", config?.leftText, emailAddress, config?.type2fa?:"", config?.fieldOtpConfig?.get(VerificationOption.EMAIL), isSingleVerificationFlow(VerificationOption.EMAIL), config?.type2fa?:"")
            }
            else -> BasicVerificationItem(getRequiredStepCount(multipleVerification), config?.apiType?:"Unspecified",resendCallback, actionCallback, stateCallback, config?.showWarningBox?:true)
        }
    }

    /**
     * Example: with two configured types, EMAIL gives true (outside LOST_PHONE) and a phone type
     * gives false. In LOST_PHONE, a single-flow case depends on whether biometrics are available
     * for the flow.
     */
    fun isSingleVerificationFlow(vararg flow:VerificationOption): Boolean {
        val isConfigSingle = config?.verificationTypes?.size == 1
        val isEmail = flow.contains(VerificationOption.EMAIL)
        return if (isConfigSingle || isEmail) {
            when(flowType){
                "LOST_PHONE"->NewVerificationUseCase.hasBiometric(this, flowVerification)
                else->true
            }
        } else {
            false
        }
    }


    /**
     * GAUTH can stand in for phone options only for a verified account outside the reset_gauth and
     * unlock_acc flows.
     */
    fun isGauthEnabled(): Boolean {
        val excludedVerificationFlow = setOf(
            "reset_gauth",
            "unlock_acc"
        )
        val data = AccountRepository.accountState.value
        return  data?.isAccountVerified() == true && !excludedVerificationFlow.contains(flowVerification)
    }

    /**
     * While the toggle is on the timer button is disabled. When it turns off, the button follows
     * nextEnabled.
     */
    override fun onToggled(isEnabled: Boolean) {
        binding.timerButton.isEnabled = !isEnabled && nextEnabled
    }


    /**
     * With a single option the title follows the current fragment. Otherwise the label lists the
     * options' short titles, which the flow type and option-group mode then override.
     */
    fun updateTitle() {
        if (fragments.size <= 1 && !multipleVerification ) {
            if(fragments.size>0) {
                getCurrentFragment()?.let { currentFragment ->
                    currentFragment.title?.let {
                        binding.toolbar.setTitle(it)
                    }
                }
            }
        } else {
            var verificationName = ""

            for (index in 0 until fragments.size) {
                // Example: two fragments with the short titles "SMS" and "Email" give "sms
                // <connector> email", where the connector comes from a string resource.
                if (fragments.size > 1) {
                    if (index>0&&fragments.size>2) verificationName += ", "
                    if (index == fragments.size - 1) {
                        verificationName += " " + resources.getString(R.string.multiple_verification_type_connector) + " "
                    }
                }
                verificationName += fragments[index].shortTitle.lowercase()
            }
            when (flowType) {
                "REGISTER" -> {
                    binding.toolbar.setTitle(resources.getString(R.string.verify_account_toolbar_title))
                    binding.label.text = resources.getString(R.string.multiple_verification_subtitle_register_account, verificationName)
                }
                "LOST_PHONE" ->{
                    getCurrentFragment()?.let { currentFragment ->
                        currentFragment.title?.let {
                            binding.toolbar.setTitle(it)
                        }
                    }
                    binding.label.text = resources.getString(R.string.multiple_verification_subtitle_register_account, verificationName)
                }
                else -> {
                    binding.toolbar.setTitle(resources.getString(R.string.security_verification))
                    binding.label.text = resources.getString(R.string.multiple_verification_subtitle)
                }
            }

            // Option-group mode sets the title and label last, so it wins over the flowType choice
            // above.
            if(NewVerificationUseCase.hasVerificationOptions(this, flowVerification)){
                binding.toolbar.setTitle(resources.getString(R.string.security_verification))
                binding.label.text = resources.getString(R.string.standardization_multiple_verification_description)
            }
        }
    }

    fun showErrorMessage(it: String?) {
        // A null message is shown as an empty toast.
        context?.showToast(it ?: "", 102)
    }

    /**
     * Acts only when resultData has entries. With redirectTo it adds the verified type and always
     * finishes. Otherwise it stores a JSON VerificationResultModel under "value", notifies the
     * flow callback or the global listener, and finishes only when dismissOnContinue is set. The
     * request counter is reset in every case.
     */
    fun finishWithResult() {
        dismissLoading()
        if(resultData.keys.isNotEmpty()) {
            if(config?.redirectTo!=null){
                resultData["KEY_TYPE_2FA_VERIFY"] = currentVerificationType
                config?.redirectTo!!.invoke(resultData)
                this@VerificationBaseActivity.finish()
            }else{
                val intent = Intent()
                val model = VerificationResultModel()
                model.items = arrayListOf()
                // The !! means config must be set for this branch.
                model.type = config!!.type2fa
                resultData.keys.forEach {
                    val value = resultData[it] ?: ""
                    val resultSet = KeyValueEntry(it, value)
                    model.items.add(resultSet)
                }
                val gson: Gson = Gson()
                val json = gson.toJson(model)
                intent.putExtra("value", json)
                this@VerificationBaseActivity.setResult(RESULT_OK, intent)
                AuthState.callbacks[flowVerification]?.let {
                    it.onResult(resultData)
                } ?: AuthState.listener?.onResult(resultData)
                if (dismissOnContinue) this@VerificationBaseActivity.finish()

            }

        }
        FragmentViewModels.requestCount = 0
    }

    /**
     * The order of this list is the order of the hosts in the container; the replacement code
     * relies on matching indices.
     */
    @JvmField val fragments = ArrayList<VerificationOptionView>()

    /**
     * Accumulates values from every option, such as OTPs and _uuid entries. Keys are removed when
     * an option is replaced or becomes invalid.
     */
    var resultData = hashMapOf<String, String>()
    override fun onBackPressed() {
        // Failure is reported before either the custom back action or the default one runs.
        AuthState.listener?.onFailure()
        if(config?.overrideActionBack !=null){
            config?.overrideActionBack?.invoke(this)
        }else{
            super.onBackPressed()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // These global hooks are cleared so that timers do not call back into a destroyed screen.
        ResendTimers.phoneCallback = null
        ResendTimers.citcallCallback = null
        ResendTimers.whatsAppCallback = null
        ResendTimers.smsCallback = null
        ResendTimers.countdownListener = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The toolbar's "lost your ..." button: its text names the current option, and it shows only
     * when the config asks for it and no email option is offered (posted after the options are
     * laid out).
     */
    fun updateLostButton() {
        binding.firstButton.text = getString(R.string.lost_your, getCurrentFragment()?.shortTitle)
        val hasEmailOption = fragments.any { it is EmailVerificationFragment }
        binding.firstButton.visibility =
            if (config?.isShowButtonLost == true && !hasEmailOption) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE blocks screenshots and hides the content in the recents view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        updateTitle()
        binding.firstButton.text = getString(R.string.lost_your, getCurrentFragment()?.shortTitle)
        if (fragments.size > 1 || multipleVerification) {
            binding.timerButton.text = resources.getString(R.string.button_continue)
        }
        // Later assignments win: option-group mode shows verify over LOST_PHONE's send, which in
        // turn replaces the continue text.
        if(flowType== "LOST_PHONE"){
            binding.timerButton.text = resources.getString(R.string.general_send)
        }
        if(NewVerificationUseCase.hasVerificationOptions(this, flowVerification)){
            binding.timerButton.text = resources.getString(R.string.general_verify)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when set, so a null attempt is also null after restore.
        this.currentAttempt?.let {
            outState.putInt("KEY_CURRENT_ATTEMPT", it)
        }
    }

    /**
     * Loading shows a spinner. A generic success notifies the listener and finishes. Otherwise the
     * error map is routed to the fragments, and a null or empty map finishes the screen.
     */
    override fun onResult(isLoading:Boolean, genericCallback: Boolean?, data: HashMap<String, String>?) {
        if (isLoading) showLoading(true) else {
            if (genericCallback == true) {
                dismissLoading()
                AuthState.listener?.onSuccess()
                finish()
            }else{
                dismissLoading()
                if (!data.isNullOrEmpty()) {
                    when {
                        NewVerificationUseCase.hasBiometric(this, flowVerification) -> {
                            data.entries.forEach { entry ->
                                when (entry.key) {
                                    "general_err_otp" -> {
                                        showToast(entry.value, 102, yOffset = 106)
                                    }
                                    "session_timeout" -> {
                                        /* no-op */
                                    }
                                    else -> {
                                        // In biometric mode a key that is neither known nor a
                                        // fragment prefix finishes the screen and skips the
                                        // remaining entries.
                                        if (fragments.any{it.prefix == entry.key}) {
                                            /* no-op */
                                        }else{
                                            finish()
                                            return
                                        }
                                    }
                                }
                            }
                            // Each fragment then shows the error stored under its own prefix, if
                            // there is one.
                            fragments.forEach { fragment ->
                                if (data.containsKey(fragment.prefix)) {
                                    data[fragment.prefix]?.let {
                                        fragment.showError(it)
                                    }
                                }
                            }
                        }
                        else -> {
                            data.entries.forEach { entry ->
                                when (entry.key) {
                                    "sms_otp", "gauth_otp", "whatsapp_otp"->when {
                                        // Example: with fragments [Email, SMS], "sms_otp" is shown
                                        // on the SMS fragment at index 1. With a single fragment,
                                        // index 0 is used, but only for SMS, whatsapp or GA
                                        // fragments.
                                        fragments.size > 1 -> when (fragments[1]) {
                                            is SMSVerificationFragment, is  WhatsappVerificationFragment,is  GAVerificationFragment-> {
                                                fragments[1].showError(entry.value)
                                            }
                                            else -> {
                                                /* no-op */
                                            }
                                        }
                                        else -> when (fragments[0]) {
                                            is SMSVerificationFragment, is  WhatsappVerificationFragment,is  GAVerificationFragment -> {
                                                fragments[0].showError(entry.value)
                                            }
                                            else -> {
                                                /* no-op */
                                            }
                                        }
                                    }
                                    "is_reset_biometric" -> {
                                        // This finishes the screen, but the loop still goes
                                        // through the remaining entries.
                                        finish()
                                    }
                                    "general_err_otp" -> {
                                        showToast(entry.value, 104, yOffset = 106)
                                    }
                                    "email_otp"->when (fragments[0]) {
                                        is EmailVerificationFragment -> {
                                            fragments[0].showError(entry.value)
                                        }
                                        else -> {
                                            /* no-op */
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    finish()
                }
            }
        }
    }
}
