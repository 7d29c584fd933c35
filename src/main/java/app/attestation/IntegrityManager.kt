/*
 * Runs device attestation for one AttestationFlow, hosted by either an activity or a fragment.
 * requestAttestation registers the device through BiometricAuthRepository using the flow name. Its
 * liveness callback then either requests an integrity token, or reacts to a status by launching
 * TooManyAttemptsLauncher or showing a toast. isAttestationEnabled combines a global feature flag
 * with a per-flow flag stored in preferences. callDialogFailure builds an attention dialog whose
 * buttons run the result's action or open a help link in a shared web dialog. The lazy client,
 * config and dialog capture the host on first use, so the activity or fragment must be set before
 * then.
 */
package app.attestation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.main2.BaseActivity2
import app.biometric3.BiometricAuthRepository
import callback.DeviceCallbackWrapper
import config.AttestationConfig
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import dialogmodel.ToolbarItem
import app.attestation2.AttestationResult
import feature.FeatureFlags
import app.feature.GeneralUseCase
import id.co.alrozo.R
import app.liveness.callback.BiometricHelper
import app.liveness.callback.LivenessActionCallback
import liveness.RegisteredDeviceCallback
import database2.PrefsHelper
import toast.ToastHelper
import app.util.ViewFinder
import utils.runIfAlive

class IntegrityManager {

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    /**
     * Uses the activity when one is set, otherwise the fragment's requireContext. If neither is
     * set it throws IllegalAccessException.
     */
    private fun getContext(): Context {
        return activity
            ?: (fragment ?: throw IllegalAccessException("Unable to get context cause activity or fragment is null!"))
                .requireContext()
            ?: throw IllegalAccessException("Unable to get context from fragment")
    }

    /**
     * A single dialog instance is reused for every help button tap, so show and dismiss act on the
     * same fragment.
     */
    private val webDialog by lazy { AttestationWebViewFragment() }
    internal val request: AttestationFlow

    /**
     * Read once, on first access, through getContext.
     */
    private val attestationConfig by lazy {
        GeneralUseCase.getConfigItems(getContext())
    }

    /**
     * Null if no host is set at first access. In that case requestAttestation skips device
     * registration.
     */
    private val attestationClient by lazy {
        val act = activity ?: fragment?.requireActivity()
        act?.let { BiometricHelper(it) }
    }

    internal var retryCount: Int = 0

    /**
     * Used with the single-argument constructor, and must be called before any lazy property is
     * first read.
     */
    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun resolveContext(): Context = getContext()

    fun showFailureDialog(result: AttestationResult?) {
        result?.let { callDialogFailure(it) }
    }

    constructor(request: AttestationFlow) : super() {
        this.request = request
    }

    /**
     * Delegates to the primary constructor for the request, then stores the activity.
     */
    constructor(activity: FragmentActivity, request: AttestationFlow) : this(request) {
        this.activity = activity
    }

    fun requestAttestation(context: Context, callback: IntegrityCallback) {

        (context as? BaseActivity2<*>)?.showLoading(true)

        attestationClient?.let { helper ->
            val flow = request.name
            // showToast is the hook that receives a message. It passes the message to
            // IntegrityTokenRequester, together with an IntegrityErrorHandler bound to this
            // manager and the flow name.
            val liveness = object : LivenessActionCallback {
                override fun showToast(msg: String) {
                    msg?.let {
                        IntegrityTokenRequester.requestToken(
                            context,
                            msg,
                            IntegrityErrorHandler(context, callback, this@IntegrityManager),
                            request.name
                        )
                    }
                }

                override fun onStatus(status: Int?, message: String) {
                    // A status of 313 runs TooManyAttemptsLauncher on the host activity through
                    // runIfAlive, but only when both a fragment manager and an activity are found.
                    // Any other status shows the message as a toast. Loading is dismissed in both
                    // cases.
                    if (status == 313) {
                        val fm = activity?.supportFragmentManager
                            ?: fragment?.requireActivity()?.supportFragmentManager
                        val act = activity ?: fragment?.requireActivity()
                        if (fm != null && act != null) {
                            act.runIfAlive(TooManyAttemptsLauncher(act, context, fm))
                        }
                    } else {
                        ToastHelper.showToast(context, message.orEmpty(), 102)
                    }

                    (context as? BaseActivity2<*>)?.dismissLoading()
                }

                override fun onBack() {

                }

                override fun onClose() {

                }

            }

            // Registration uses the helper's activity. Its outcome reaches the liveness object
            // through RegisteredDeviceCallback and DeviceCallbackWrapper.
            BiometricAuthRepository(helper.activity).registerDevice(
                DeviceCallbackWrapper(RegisteredDeviceCallback(liveness)), flow
            )
        }
    }

    /**
     * Returns true only when the global flag is on and the stored config enables the flow matching
     * request.name. Any exception while reading preferences is treated as no config.
     */
    fun isAttestationEnabled(context: Context): Boolean {
        val global = FeatureFlags.isEnabled(
            null,
            "general_attestation_android"
        )

        return if (global) {
            val config = try {
                PrefsHelper.getObject(
                    context,
                    AttestationConfig::class.java,
                    "SHARED_PREF_KEY_ATTESTATION_CONFIG",
                    "additional_data"
                )
            } catch (e: Exception) {
                null
            }
            // toBooleanStrictOrNull accepts only "true" or "false". For example, flows [{type:
            // LOGIN, enabled: "true"}] with request.name LOGIN gives true, while "TRUE", "1" or a
            // missing flow give false. firstOrNull ignores later entries that repeat the same
            // type.
            config?.flows?.firstOrNull { it?.type == request.name }?.enabled?.toBooleanStrictOrNull() ?: false
        } else false
    }

    /**
     * Does nothing unless both a fragment manager and an activity can be resolved. The help link
     * comes from the attestation_help config item and falls back to the fixed default address.
     */
    fun callDialogFailure(result: AttestationResult) {
        val message = result.message
        val ctaTitle = result.ctaButton
        val ctaAction = result.ctaAction
        val fm = activity?.supportFragmentManager
            ?: fragment?.requireActivity()?.supportFragmentManager
        val act = activity ?: fragment?.requireActivity()
        if (fm != null && act != null) {
            val link = attestationConfig?.items?.find { it.key == "attestation_help" }?.value
                ?: "https://exchange.example"
            // Builds and shows the dialog inside launchWhenResumed, so it appears only once the
            // host is resumed, and only if runIfAlive runs the block.
            act.runIfAlive {
                ViewFinder.lifecycleScope(act).launchWhenResumed {
                    val title = getContext().getString(R.string.attention)
                    val description = TextType(message, R.attr.design_system_dark_graylish_blue, 3)
                    // With a CTA title there are two buttons: the primary one invokes ctaAction if
                    // present, and the second opens help. Without a CTA title, only the help
                    // button is shown.
                    val buttons = if (ctaTitle != null) {
                        listOf(ButtonType(
                            res = R.style.ButtonPrimaryMatchWidth_Small,
                            value = ctaTitle,
                            listener = {
                                ctaAction?.invoke()
                            }
                        ),
                            ButtonType(R.style.ButtonMediumWhiteMatchWidth,
                                getContext().getString(R.string.intro_home_button),
                                {
                                    // url is set before show so that setupWebView loads the link.
                                    // The button toggles: it shows the dialog under the
                                    // general_webview tag, or dismisses it if a fragment with that
                                    // tag already exists.
                                    webDialog.url = link
                                    if (fm.findFragmentByTag("general_webview") == null) {
                                        webDialog.show(fm, "general_webview")
                                    } else {
                                        webDialog.dismissAllowingStateLoss()
                                    }
                                })
                        )
                    } else {
                        listOf(ButtonType(R.style.ButtonMediumWhiteMatchWidth,
                            getContext().getString(
                                R.string.intro_home_button,
                            ), {
                                webDialog.url = link
                                if (fm.findFragmentByTag("general_webview") == null) {
                                    webDialog.show(fm, "general_webview")
                                } else {
                                    webDialog.dismissAllowingStateLoss()
                                }
                            }))
                    }
                    // Both dismiss and cancel listeners are cleared, so closing this dialog calls
                    // nothing back into the manager.
                    val dialog = ActionDialog()
                    dialog.dialogType = DialogType(
                        toolbarItem = ToolbarItem.values()[0],
                        headerItem = HeaderItem.values()[2],
                        headerTitle = title,
                        description = description,
                        buttonList = buttons
                    )
                    dialog.gravity = 17
                    dialog.dismissListener = null
                    dialog.cancelListener = null
                    dialog.show(fm, "")
                }
            }
        }
    }
}
