/*
 * Hosts one verification option. The KEY_TYPE argument picks a VerificationFragmentModel from the
 * subclass's option map, and the activity finishes when none matches. On first creation, the
 * model's verification type selects a child screen from SharedHelpers.verificationScreens(). That
 * screen gets a request item built from the model and the arguments, then replaces the content
 * frame. A resolved GAUTH type also sends an analytics request.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import account2.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.q
import app.analytics2.AnalyticsTracker as ApiCall
import app.main2.BaseFragment
import app.util.SharedHelpers
import app.binding3.VerificationBinding
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.PhoneVerificationFragment
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView
import app.verification.items.BasicVerificationItem
import app.verification.items.EmailVerificationItem
import app.verification.items.PhoneVerificationItem
import app.verification3.OnVerificationListener
import app.verification3.VerificationFragmentModel
import app.common.viewmodel.InputCallbackAdapter
import app.common.viewmodel.PinCallbackAdapter
import app.common.viewmodel.VerificationOption
import analytics.params.RequestValues as RequestPayload
import analytics.params.NotificationParam as UserRequest
import sequence.RequestSequence

/**
 * Fragment Native untuk mendukung Fungsi Verifikasi OTP
 */
abstract class VerificationBaseFragment : BaseFragment<VerificationBinding>() {
  /**
   * Empty by default, so a subclass that does not override getOptions finds no model and the
   * activity finishes.
   */
  private val optionMap = hashMapOf<String, VerificationFragmentModel>()

  private var currentFragment: VerificationOptionView? = null

  var verificationType: String? = null
  var typeKey: String? = null
  var option: VerificationFragmentModel? = null

  var presenter: OnVerificationListener? = null

  fun sendMa2faRequest(requestType: String, method: String) {
    val context = getHostContext()
    // The shared counter is incremented before use, so each request carries the next sequence
    // number as a string.
    RequestSequence.counter++
    val request = ApiCall.Builder(context, "", null, null)
    request.eventName = "ma_2fa_user_request"
    request.values = RequestPayload(
      UserRequest(requestType, method, RequestSequence.counter.toString(), 0),
      null
    )
    request.send()
  }

  /**
   * Maps PHONE, citcall and sms, in any case, to the value from PhoneVerificationFragment.mode;
   * any other type, including null, is left as is.
   */
  private fun normalizeVerificationType() {
    if (verificationType.equals("PHONE", ignoreCase = true) ||
      verificationType.equals("citcall", ignoreCase = true) ||
      verificationType.equals("sms", ignoreCase = true)
    ) {
      verificationType = q.n(PhoneVerificationFragment.mode)
    }
  }

  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    typeKey = arguments?.getString("KEY_TYPE")
    // A null or unknown key yields null here.
    option = getOptions()[typeKey]

    if (option == null) {
      // Returning null means no view is created, so onViewCreated does not run.
      activity?.finish()
      return null
    }

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs only on first creation; after a restore the fragment manager already holds the child
    // screen.
    if (savedInstanceState == null && option?.verificationType != null) {
      val verificationOption = checkNotNull(option?.verificationType).let {
        if (it == VerificationOption.PHONE_OR_GAUTH) {
          // PHONE_OR_GAUTH is resolved to a concrete option from the host context before the
          // screen lookup.
          SharedHelpers.resolvePhoneOrGauth(getHostContext())
        } else {
          it
        }
      }

      // A missing factory or a screen that is not a VerificationOptionView leaves currentFragment
      // null and skips the setup below.
      currentFragment = (SharedHelpers.verificationScreens()[verificationOption]?.let { it() } as? VerificationOptionView)?.also {
        verificationType = verificationOption.toString()
        normalizeVerificationType()

        val inputCallback = InputCallbackAdapter(this)
        val pinCallback = PinCallbackAdapter(this)

        val verificationItem = when (verificationOption) {
          VerificationOption.PHONE -> {
            PhoneVerificationItem(
              if (option == null || option?.componentType == 0) {
                2
              } else {
                option?.componentType ?: 2
              },
              option?.apiType ?: "Unspecified",
              null,
              pinCallback,
              inputCallback,
              option?.showWarningBox ?: true,
              arguments?.getString("KEY_CUSTOM_PHONE_NUMBER") ?: "",
              "",
              option?.type2fa ?: "",
              option?.smsInputCount,
              true,
              false,
            )
          }

          // The address comes from the KEY_EMAIL argument, else the account profile's email, else
          // an empty string.
          VerificationOption.EMAIL -> {
            EmailVerificationItem(
              if (option == null || option?.componentType == 0) {
                2
              } else {
                option?.componentType ?: 2
              },
              option?.apiType ?: "Unspecified",
              null,
              pinCallback,
              inputCallback,
              option?.showWarningBox ?: true,
              true,
              false,
              null,
              arguments?.getString("KEY_EMAIL") ?: AccountManager.getAccountProfile().value?.profile?.email.orEmpty(),
              option?.type2fa ?: "",
              null,
              false,
              "",
            )
          }

          else -> {
            BasicVerificationItem(
              if (option == null || option?.componentType == 0) {
                2
              } else {
                option?.componentType ?: 2
              },
              option?.apiType ?: "Unspecified",
              null,
              pinCallback,
              inputCallback,
              option?.showWarningBox ?: true,
            )
          }
        }

        it.setRequestData(verificationItem)
      }

      (activity?.supportFragmentManager?.beginTransaction())?.run {
        // The transaction runs only while the fragment is attached to an activity.
        replace(binding.contentFrame.id, currentFragment as Fragment, null)
      }?.commit()
    }

    // verificationType holds the resolved option's string, so this fires only when that option is
    // GAUTH, sending its lowercase form as the method.
    if (verificationType.equals("GAUTH", ignoreCase = true)) {
      verificationType?.let {
        sendMa2faRequest("ma_2fa_user_request", it.lowercase())
      }
    }
  }

  /**
   * The option's code request went through (the PIN step passed): the shown option drops any
   * warning left from an earlier attempt before the 2FA request is logged.
   */
  fun onPinVerified() {
    currentFragment?.clearWarning()
  }

  open fun getOptions(): HashMap<String, VerificationFragmentModel> {
    return optionMap
  }

  final override fun createBinding(): VerificationBinding {
    return VerificationBinding.inflate(layoutInflater)
  }
}
