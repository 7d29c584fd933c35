package id.co.alrozo.core.core_common.shared_activity.verificationoption

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import firebase.auth.AuthState
import app.liveness.callback.BiometricHelper
import app.analytics4.MultiCallback
import java.lang.ref.WeakReference
import response.ErrorItem
import results.PinResultHandler

class VerificationUseCase(
  activity: AppCompatActivity,
  private val flowType: String,
  private val referenceId: String
) : AuthState.EventListener {
  class ActionEntry(
    val callback: () -> Unit,
    var enabled: Boolean = true
  )

  var userKey: String? = null
  var userValue: String? = null

  var onSubmit: ((String, String, Map<String, String>) -> Unit)? = null

  private val hostActivity = WeakReference(activity).get()
  /** The 2FA values (key to value) sent with the submission; the 2FA result handler fills it. */
  @JvmField var verificationValues: MutableMap<String, String> = linkedMapOf()
  private var extras: MutableMap<String, String>
    get() = verificationValues
    set(value) { verificationValues = value }

  private val pinType = "pin"
  private val signedDataType = "signed_data"
  private val twoFaType = "2fa"
  private val gauthOtpType = "gauth_otp"
  private val smsOtpType = "sms_otp"
  private val emailOtpType = "email_otp"
  private val whatsAppOtpType = "whatsapp_otp"
  private val citcallOtpType = "citcall_otp"
  private val dataSignType = "data_sign"

  // Hash Map konfigurasi method, bisa ditambah dan dikurang sesuai kebutuhan
  private val optionStates = linkedMapOf(
    pinType to ActionEntry(::showPin),
    twoFaType to ActionEntry(::show2fa)
  )

  private var fulfilledMethods = arrayListOf<String>()

  private var pinLauncher: ActivityResultLauncher<Intent>? = null
  private var twoFaLauncher: ActivityResultLauncher<Intent>? = null

  private val biometricHelper by lazy {
    hostActivity?.let { BiometricHelper(it) }
  }

  init {
    // AuthState holds a single listener, so a later instance replaces this one. The state is reset
    // when the host activity is destroyed.
    AuthState.eventListener = this
    hostActivity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        AuthState.reset()
      }
    })

    // registerForActivityResult must be called before the host is STARTED, so this use case has to
    // be built during the activity's onCreate.
    pinLauncher = hostActivity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PinResultHandler(this, 23))
    twoFaLauncher = hostActivity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 18))
  }

  // Menghapus parameter yang key-nya memuat nama event
  override fun onEvent(name: String, value: String) {
    // Drops every extra whose key contains the event name, with whatsapp mapped to wa_pin. For
    // example, the event whatsapp_otp removes keys containing wa_pin_otp.
    extras = extras.filterKeys { !it.contains(name.replace("whatsapp", "wa_pin")) }.toMutableMap()
  }

  fun dispatchResult() {
    // Nothing is submitted while extras are empty. A null key or value is sent as an empty string.
    if (extras.isNotEmpty()) {
      onSubmit?.invoke(userKey ?: "", userValue ?: "", extras)
    }
  }

  /** The 2FA screen returned its values: they are submitted with the PIN. */
  fun onVerified() = dispatchResult()

  /** The 2FA screen was left without a result: the PIN taken for this attempt is dropped. */
  fun onCancelled() {
    userKey = null
    userValue = null
  }

  /**
   * The PIN screen's result: on RESULT_OK the PIN and its signature are kept, then the 2FA step
   * runs when it is enabled; otherwise the PIN alone is submitted.
   */
  fun onPinResult(result: ActivityResult) {
    val data = result.data ?: return
    if (result.resultCode != Activity.RESULT_OK) return
    userKey = data.getStringExtra("KEY_NAME_PIN_CALLBACK")
    userValue = data.extras?.getString("data_sign") ?: ""
    if (optionStates[twoFaType]?.enabled == true) {
      show2fa()
    } else {
      onSubmit?.invoke(userKey ?: "", userValue ?: "", verificationValues)
    }
  }

  /** The errors of a failed submission decide the methods of the next attempt. */
  fun setErrors(errors: ArrayList<ErrorItem>?) = updateMethods(errors)

  /** Starts again from the PIN. */
  fun restartVerification() = start()

  /** Asks again with the first method still enabled (the OTP after a wrong code). */
  fun retryOtp() = retry()

  fun enablePin() {
    optionStates[pinType]?.enabled = true
  }

  // Untuk handling jenis method apa saja yang harus digunakan dalam melakukan Otentikasi
  fun updateMethods(requiredAuth: ArrayList<ErrorItem>?) {
    // A null or empty list leaves the current flags and recorded methods unchanged.
    if (requiredAuth.isNullOrEmpty()) return

    // Pin starts enabled only when biometrics are both enrolled and active, and 2fa starts
    // disabled. Each item below can turn them on.
    optionStates[pinType]?.enabled = biometricHelper?.isEnrolled() == true && biometricHelper?.isBiometricActive() == true
    optionStates[twoFaType]?.enabled = false

    if (requiredAuth.size > 0) {
      requiredAuth.forEach { data ->
        when (data.prefix) {
          pinType, signedDataType -> {
            optionStates[pinType]?.enabled = true
            fulfilledMethods.add(pinType)
          }

          emailOtpType -> {
            optionStates[twoFaType]?.enabled = true
            // OTP methods are recorded without the _otp suffix, so email_otp becomes email.
            fulfilledMethods.add(emailOtpType.replace("_otp", ""))
          }

          smsOtpType -> {
            optionStates[twoFaType]?.enabled = true
            fulfilledMethods.add(smsOtpType.replace("_otp", ""))
          }

          whatsAppOtpType -> {
            optionStates[twoFaType]?.enabled = true
            fulfilledMethods.add(whatsAppOtpType.replace("_otp", ""))
          }

          gauthOtpType -> {
            optionStates[twoFaType]?.enabled = true
            fulfilledMethods.add(gauthOtpType.replace("_otp", ""))
          }

          citcallOtpType -> {
            optionStates[twoFaType]?.enabled = true
            fulfilledMethods.add(citcallOtpType.replace("_otp", ""))
          }

          else -> {
            // An unknown key enables both options and clears the recorded methods, but later items
            // in the same list still add theirs.
            optionStates[pinType]?.enabled = true
            optionStates[twoFaType]?.enabled = true
            fulfilledMethods.clear()
          }
        }

        // Duplicates are removed after each item, keeping the order of first appearance.
        if (fulfilledMethods.size > 0) {
          fulfilledMethods = ArrayList(fulfilledMethods.distinct())
        }
      }
    }
  }

  // Untuk menentukan jenis metod mana yang akan digunakan dalam melakukan Otentikasi
  fun runFirstEnabled() {
    // Takes the first enabled entry in insertion order, so pin wins over 2fa when both are on.
    // With neither enabled, first() throws NoSuchElementException.
    val first = optionStates.filterValues { it.enabled }

    first.values.first().callback()
  }

  /** Starts the verification with the PIN. */
  fun start() = showPin()

  /** Verifies again with the first method still enabled, after a failed attempt. */
  fun retry() = runFirstEnabled()

  fun showPin() {
    // Only these two flows are passed on, and any other flowType sends an empty string.
    val from = when (flowType) {
      "RECOVERY_ACCOUNT" -> "RECOVERY_ACCOUNT"
      "DELETE_ACCOUNT" -> "DELETE_ACCOUNT"
      else -> ""
    }
    val meta = hashMapOf(
      "called_from" to "callback_biometric",
      "KEY_NAME_BIOMETRIC_FLOW_TYPE" to from,
      "KEY_NAME_FINISH_ALL_ACTIVITY" to "false"
    )

    hostActivity?.let { hostActivity ->
      pinLauncher?.launch(
        Intent().apply {
          setClassName(hostActivity.packageName, "id.co.alrozo.feature.auth.ui.pin.PinActivity")
          meta.forEach { (k, v) -> putExtra(k, v) }
        }
      )
    }
  }

  private fun show2fa() {
    hostActivity?.let { hostActivity ->
      twoFaLauncher?.launch(
        VerificationActivity.IntentFactory.createIntent(
          hostActivity,
          type = flowType,
          errorVerificationList = fulfilledMethods,
          flowVerification = referenceId,
          dismissOnContinue = true,
          multipleVerification = true,
        )
      )
      // The list is emptied after launch, so updateMethods must run again before the next 2fa
      // launch.
      fulfilledMethods.clear()
    }
  }
}
