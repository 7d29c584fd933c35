/*
 * Observes a sync result and hides the DCA info box once the view model has loaded items. On
 * success with at least one loaded item it writes "false" under shared_pref_dca_show_info_box in
 * cache_data and sets the box GONE. On failure it stops refreshing and toasts the message; success
 * does not stop refreshing here.
 */
package app.dca.dashboard

import android.view.View
import app.api4.ApiResult
import database2.PrefsHelper
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity
import toast.ToastHelper

class DcaSyncStateObserver(private val activity: DcaDashboardActivity) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (val state = t as ApiResult<*>) {
            is ApiResult.Empty -> {

            }
            is ApiResult.Success -> {
                with(activity) {
                    // The no-op takes the place of the DcaRefreshAction used by the dismiss click,
                    // so no padding recalculation follows the write.
                    val reset: () -> Unit = DcaNoOpAction
                    with(viewModel) {
                        // With zero loaded items nothing is written and the box keeps its
                        // visibility.
                        if (loadedItems.size > 0) {
                            val value = false.toString()
                            try {
                                val editor = PrefsHelper.getPreferences(activity, "cache_data").edit()
                                editor.putString("shared_pref_dca_show_info_box", value)
                                editor.apply()
                                reset.invoke()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Runs after the try block whether or not the write failed; binding
                            // must be set by now, as !! throws otherwise.
                            binding!!.clDcaInformation.visibility = View.GONE
                        }
                    }
                }
            }
            is ApiResult.Failure -> {
                with(DcaDashboardActivity) { activity.stopRefreshing() }
                state.message?.let { ToastHelper.showToast(activity, it, 102) }
            }
            else -> {}
        }

    }
}
