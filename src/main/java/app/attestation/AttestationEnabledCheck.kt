/*
 * Works out whether attestation is on for one request and reports the answer to a DialogListener.
 * onToggle gets true only when both a stored per-request config entry and the remote feature flag
 * are true. The section load must finish before the flag refresh starts, because the refresh
 * callback reads the config result that the section callback wrote into a shared local.
 */
package app.attestation

import android.content.Context
import app.listener.DashboardActionListener
import callbacks.FeatureResultListener
import app.feature.FeatureStatusCache
import app.feature.GeneralUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import database2.PrefsHelper
import settings.AttestationConfig

class AttestationEnabledCheck(
    private val retryState: IntegrityManager2,
    private val context: Context,
    private val callback: DialogListener
) : suspend (CoroutineScope) -> Unit {

    /** Run as a coroutine's body, as the unlock screen launches it: the same as [check]. */
    override suspend fun invoke(scope: CoroutineScope) = check()

    suspend fun check() {
        // The dialog is dismissed on the main thread first. The loads below are then started from
        // whatever dispatcher called check.
        withContext(Dispatchers.Main) {
            callback.onDismiss()
        }
        try {
            var isAttestationConfigEnabled = false
            var isAttestationEnabled = false
            val featurecallback1 = object : FeatureResultListener {
                override fun onSuccess() {
                    isAttestationEnabled =
                        FeatureStatusCache.getFlag(null, "general_attestation_android")
                    callback.onToggle(isAttestationEnabled && isAttestationConfigEnabled)
                }

                override fun onFailure(message: String?) {
                    callback.onConfirm()
                }

                override fun onCancel() {

                }
            }

            retryState.let {
                GeneralUseCase.loadSection(1, context, object : DashboardActionListener {
                    override fun onSuccess() {
                        val accessByFunction: HashMap<GeneralUseCase.ApiFunction, GeneralUseCase.AccessLevel> =
                            GeneralUseCase.accessByFunction
                        // A stored config that is missing or cannot be read becomes null, which
                        // leaves the config flag false instead of failing the check.
                        val config = try {
                            PrefsHelper.SharedPrefsCache().read(
                                context,
                                AttestationConfig::class.java,
                                "SHARED_PREF_KEY_ATTESTATION_CONFIG",
                                "additional_data"
                            )
                        } catch (e: Exception) {
                            null
                        }

                        val configItem =
                            config?.items?.find { it?.key == retryState.request.name }
                        // Only the exact strings "true" and "false" parse. For example, a value of
                        // "TRUE" or "yes" gives null and so counts as false, as does a missing
                        // entry.
                        isAttestationConfigEnabled = (configItem?.value?.let { item ->
                            item.toBooleanStrictOrNull()
                        } ?: false)
                        FeatureStatusCache.refresh(context, featurecallback1)
                    }

                    override fun onFailure() {
                        callback.onConfirm()
                    }

                    override fun onCancel() {
                        // do nothing
                    }
                })
            }
        } catch (e: Exception) {
            // Exceptions thrown while the loads are being started end the same way as a reported
            // failure.
            callback.onConfirm()
        }
    }

}
