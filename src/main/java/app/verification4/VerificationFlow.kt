package app.verification4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.liveness.callback.BiometricHelper
import app.withdraw.model.ErrorType
import app.withdraw.model.RequestParams
import com.google.gson.Gson
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import java.lang.ref.WeakReference

class VerificationFlow(
    activityParam: AppCompatActivity,
    private val requestVerifyPIN: ActivityResultLauncher<Intent>,
    private val requestVerifyBiometric: ActivityResultLauncher<Intent>,
    private val requestVerification: ActivityResultLauncher<Intent>,
    private val biometricHandler: BiometricHelper
) {
    /**
     * The activity is read once here; when it is null, every launch below is skipped.
     */
    private val activity: AppCompatActivity? = WeakReference(activityParam).get()


    /**
     * Responsible for initiating a verification process based on the provided verification type, payload, and error types.
     * This function manages different verification flows, such as PIN, biometric data, or email PINs, depending on provided parameters and configurations.
     *
     * @param verificationType Stored in the extras; "EDIT_COIN_ADDRESS" marks an address edit.
     * @param payload Stored in the extras passed to the biometric screen.
     * @param errorTypes Optional list of verification options to enable; null or empty picks signed data or gauth depending on biometric state.
     */

    fun startVerification(verificationType: String?, payload: String, errorTypes: ArrayList<ErrorType>?) {
        // extraParams, verificationStates and isEditAddress live in the companion object, so all
        // instances share them and values from one call carry into the next.
        extraParams["type"] = verificationType
        extraParams["payload"] = payload
        isEditAddress = verificationType == "EDIT_COIN_ADDRESS"
        val isBioActive = biometricHandler.isEnrolled() && biometricHandler.isBiometricActive()
        // Null and empty lists both pick signed_data when biometrics are enrolled and active, else
        // gauth_pin. pin and email_pin keep their earlier values; with the initial map, pin is
        // still true and wins.
        if(errorTypes==null){
            verificationStates["signed_data"] = isBioActive
            verificationStates["gauth_pin"] = !isBioActive
        }else if(errorTypes.isNotEmpty()){
            // Only the listed types end up enabled. signed_data starts enabled only when it is
            // listed.
            verificationStates["pin"] = false
            verificationStates["signed_data"] = errorTypes.any { it.type == "signed_data" }
            verificationStates["gauth_pin"] = false
            verificationStates["email_pin"] = false
            errorTypes.forEach {
                when(it.type){
                    "pin" -> verificationStates["pin"] = true
                    "signed_data" -> {
                        // If biometrics are requested but not active, PIN replaces signed_data.
                        if(!biometricHandler.isBiometricActive()) {
                            verificationStates["pin"] = true
                            verificationStates["signed_data"] = false
                        }
                    }
                    "email_pin" -> verificationStates["email_pin"] = true
                    "gauth_pin" -> verificationStates["gauth_pin"] = true
                }
            }
        }else{
            verificationStates["signed_data"] = isBioActive
            verificationStates["gauth_pin"] = !isBioActive
        }
        // The map keeps insertion order (pin, signed_data, gauth_pin, email_pin), and only the
        // first enabled option is launched. If none is enabled, nothing starts.
        for (key in verificationStates.keys) {
            if(verificationStates[key] == true){
                val callback = callbacks[key]
                callback?.invoke()
                break
            }
        }
    }

    /**
     * Launches the verification process by preparing the required data, determining the appropriate verification option, and starting the verification activity.
     */
    private fun launchVerification(){
        // gauth_pin and email_pin share one screen. Both can be offered, e.g. ["EMAIL","GAUTH"]
        // sent as JSON.
        val verificationOptions = arrayListOf<String>()
        if(verificationStates["email_pin"] == true) verificationOptions.add("EMAIL")
        if(verificationStates["gauth_pin"] == true) verificationOptions.add("GAUTH")

        // Page id depends on whether an address is being edited or added
        val uniqueIdentifier = if (isEditAddress) "EDIT_ADDRESS_MANAGEMENT_WD_COIN" else "ADD_ADDRESS_MANAGEMENT_WD_COIN"

        activity?.let {
            requestVerification.launch(
                VerificationActivity.IntentFactory.createIntent(
                    context = it,
                    type = uniqueIdentifier,
                    verificationList = Gson().toJson(verificationOptions),
                    multipleVerification = true,
                    flowVerification = null
                )
            )
        }
    }

    /**
     * A map of callbacks to handle different verification options like PIN, biometric, and email.
     * Each callback encapsulates the logic required to start the corresponding verification process.
     */

    @JvmField
    val callbacks = hashMapOf<String, () -> Unit>(
        "pin" to {
            activity?.let {
                val params = HashMap<String, String>()
                    .apply {
                        put("called_from", "callback")
                        put("KEY_NAME_FINISH_ALL_ACTIVITY", "false")
                    }
                val intent = Intent()
                // The target class is named by string, so renaming it fails only at runtime.
                intent.setClassName(it.packageName, "id.co.alrozo.feature.auth.ui.pin.PinActivity")
                for ((key, value) in params) {
                    intent.putExtra(key, value)
                }
                requestVerifyPIN.launch(intent)
            }

        },
        "signed_data" to {
            activity?.let {
                val title = it.resources.getString(R.string.general_verify_google)
                // Added to the shared extraParams, so it stays there for later calls.
                extraParams["citcall_text"] = title
                val intent = Intent()
                intent.setClassName(it.packageName, "id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity")
                // Sends every shared extra, including type and payload from startVerification.
                for ((key, value) in extraParams) {
                    intent.putExtra(key, value)
                }
                requestVerifyBiometric.launch(intent)
            }

        },
        "gauth_pin" to { launchVerification() },
        "email_pin" to { launchVerification() }
    )

    companion object{
        private var isEditAddress = false

        //handling priority
        @JvmField
        var verificationStates: LinkedHashMap<String, Boolean> = linkedMapOf(
            "pin" to true,
            "signed_data" to false,
            "gauth_pin" to false,
            "email_pin" to true
        )

        @JvmField
        val verificationState = RequestParams()
        private var extraParams = HashMap<String, String?>()

        // Re-enables only pin and email_pin; signed_data and gauth_pin keep their values.
        @JvmStatic
        fun setDefaultPinStates(){
            verificationStates["pin"] = true
            verificationStates["email_pin"] = true
        }

        @JvmStatic
        fun resetState() {
            with(verificationState) {
                key = null
                value = null
                params = LinkedHashMap()
            }
        }

        /** The signed data kept between verification steps: [verificationState]'s params, which resetState clears. */
        @JvmField
        val signedDataStore = SignedDataStore()
    }

    /** The persisted signed data as the map CoinAddAddressActivity.mergeParams merges new values into. */
    class SignedDataStore {
        @Suppress("UNCHECKED_CAST")
        val data: MutableMap<String, String?> get() = verificationState.params as MutableMap<String, String?>
    }
}
