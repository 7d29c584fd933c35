/*
 * Hosts a code-entry view inside the binding's content frame and routes verification feedback to
 * it. The host should call setRequestData and applyOtpConfig before the view is created, because
 * onViewCreated reads verificationState, isStandardization and userHint to choose the input style,
 * labels and callbacks. showWarning and showError forward to whichever AuthView was built.
 * openChangePhoneNumber chains two section loads and, only after both succeed, starts another
 * activity by class name, falling back to a toast if that start fails.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.authinput.AuthBoxView
import app.authinput.AuthVerificationView
import app.authinput.AuthView
import app.main2.BaseFragment
import app.config.CountdownInfo
import dashboard.DashboardActionListener
import app.binding3.VerificationBinding
import app.liveness.OrdinalUtils
import error.DetailedError
import error.SimpleError
import id.co.alrozo.R
import app.common.viewmodel.VerificationOption
import toast.ToastHelper
import app.feature.GeneralUseCase
import app.verification.items.BasicVerificationItem
import app.verification.items.VerificationStateBase

class GAVerificationFragment : BaseFragment<ViewBinding>(), VerificationOptionView {
    override fun getTitle(): String = resources.getString(R.string.gauth_verification_title)
    override fun getShortTitle(): String = resources.getString(R.string.gauth_verification_short_title)
    override fun getRetryLimit(): Int = 3
    /**
     * Falls back to "gauth" until applyOtpConfig supplies a gauthKey.
     */
    override fun getPrefix(): String = gauthKey ?: "gauth"
    /**
     * Passed as the input length to both bind variants and formatted into their sublabels, so with
     * 6 the sublabel is built with the number 6.
     */
    private var inputItemCount: Int = 6

    companion object {
        const val initialIndex = 0
    }

    /**
     * Reads isStandardization, so the key follows the most recent applyOtpConfig call.
     */
    override fun getOtpKey(): String =
        if (isStandardization) "gauth_otp" else "gauth_pin"

    /**
     * Stays null until onViewCreated runs, so showWarning and showError do nothing before then.
     */
    private var view: AuthView? = null

    override fun runVerification() {}

    override fun createBinding(): ViewBinding =
        VerificationBinding.inflate(layoutInflater)

    var verificationState: BasicVerificationItem? = null

    /**
     * Any other state type is ignored, leaving verificationState as it was, which may still be
     * null.
     */
    override fun setRequestData(state: VerificationStateBase) {
        if (state is BasicVerificationItem)
            verificationState = state
    }

    var mode: Int = 0
    /**
     * The count is discarded.
     */
    override fun setAttemptCount(count: Int) {
    }

    override fun showWarning() {
        view?.setWarningBoxVisibility(true)
    }

    override fun showError(message: String) {
        view?.setFailedView(message)
    }

    override fun clearWarning() {}

    /**
     * The first load uses requireContext, which throws if the fragment is detached; the nested
     * load uses hostContext. A failure at either level refreshes the activity and shows the same
     * network-error toast, and each level's onComplete hides progress.
     */
    override fun openChangePhoneNumber() {
        GeneralUseCase.loadSection(
            3,
            requireContext(),
            object : DashboardActionListener{
                override fun onError() {
                    refreshActivity()
                    ToastHelper.showToast(
                        requireContext(),
                        getString(R.string.generic_error_network),
                        102,
                        false,
                        105)
                }

                override fun onComplete() {
                    setProgressVisible(false)
                }

                override fun onSuccess() {
                    GeneralUseCase.loadSection(
                        3,
                        hostContext,
                        object : DashboardActionListener {
                            override fun onError() {
                                refreshActivity()
                                ToastHelper.showToast(
                                    hostContext,
                                    getString(R.string.generic_error_network),
                                    102,
                                    false,
                                    105)
                            }

                            override fun onComplete() {
                                setProgressVisible(false)
                            }

                            // Reached only after both loads succeed.
                            override fun onSuccess() {
                                refreshActivity()
                                val context = hostContext
                                // startActivity throws if the named class cannot be resolved; any
                                // exception is caught and turned into a page-not-found toast.
                                try {
                                    val intent = Intent()
                                    intent.setClassName(
                                        context.packageName,
                                        "id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthActivity")
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                }

            })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A component type of 0 means none is set
        val componentType = verificationState?.componentType ?: 0
        // A component type of 0 maps to -1 and selects AuthVerificationView. Otherwise the value
        // from OrdinalUtils.decrement selects AuthBoxView when it is 0 and AuthVerificationView
        // for anything else.
        this@GAVerificationFragment.view = when(if (componentType == 0) -1 else OrdinalUtils.decrement(componentType)) {
            0 -> AuthBoxView(hostContext)
            else -> AuthVerificationView(hostContext)
        }
        val verificationOption = VerificationOption.GAUTH
        val selectedType = verificationState?.componentType ?: 0
        // Recomputes the same mapping to pick the data. A value of 0 binds SimpleError, and 1
        // binds DetailedError with resend support. Any other value binds nothing, so the view is
        // added without data.
        when(if (selectedType == 0) -1 else OrdinalUtils.decrement(selectedType)) {
            0 -> {
                this@GAVerificationFragment.view?.bind(
                    data = SimpleError(
                        length = inputItemCount,
                        subLabel = resources.getString(R.string.gauth_verification_auth_subtitle, inputItemCount),
                        warning = resources.getString(R.string.gauth_verification_auth_warning),
                        retryCallback = GAVerificationSubmitCallback(this@GAVerificationFragment),
                        placeholderId = R.drawable.face_verification_auth_authbox_picture
                    ),
                    option = verificationOption
                )
            }
            // The labels switch on isStandardization. The prefix is empty when userHint is null or
            // empty; otherwise userHint is formatted into the prefix string.
            1 -> {
                this@GAVerificationFragment.view?.bind(
                    data = DetailedError(
                        length = inputItemCount,
                        subLabel = if(isStandardization) resources.getString(R.string.standardization_gauth_verification_auth_edit_text_subtitle, inputItemCount)
                        else resources.getString(R.string.gauth_verification_authedittext_subtitle, inputItemCount),
                        warning = if(isStandardization) resources.getString(R.string.standardization_gauth_verification_auth_edit_text_warning)
                        else resources.getString(R.string.gauth_verification_authedittext_warning),
                        retryCallback = GAVerificationRetryCallback(this@GAVerificationFragment),
                        placeholder = resources.getString(R.string.general_gauth_placeholder),
                        prefix = if(userHint.isNullOrEmpty()) "" else resources.getString(R.string.verification_auth_edit_text_general_prefix, userHint),
                        allowEmpty = true,
                        resendCallback = GAVerificationResendCallback(this@GAVerificationFragment)
                    ),
                    option = verificationOption
                )
            }

        }


        (this@GAVerificationFragment.view)?.setWarningBoxVisibility(verificationState?.enabled?:true)
        (binding as VerificationBinding).contentFrame.removeAllViews()
        (binding as VerificationBinding).contentFrame.addView(this@GAVerificationFragment.view)
    }

    /**
     * Must be set through applyOtpConfig before onViewCreated for the standardization labels to
     * appear.
     */
    private var isStandardization:Boolean = false

    /**
     * A null countdownInfo, or null fields inside it, leaves the earlier gauthKey and userHint
     * unchanged. isStandardization is always overwritten.
     */
    override fun applyOtpConfig(countdownInfo: CountdownInfo?, isStandardization: Boolean) {
        this.isStandardization = isStandardization
        countdownInfo?.gauthKey?.let { gauthKey = it }
        countdownInfo?.userHint?.let { userHint = it }
    }

    /**
     * Stays null until a CountdownInfo provides it, which makes getPrefix use its default.
     */
    private var gauthKey:String? = null
    private var userHint:String? = null
}
