/*
 * Routes a click to one of thirteen actions chosen by the integer type given at construction,
 * casting target and payload to the types that branch expects. The same constructor is reused
 * across many screens: dialogs, the camera, accordions, filters, list adapters, the realtime log,
 * and account deletion. Each branch trusts its caller to pass matching objects, since a wrong
 * pairing fails with a ClassCastException at click time, not at construction. Any type outside 0
 * to 12 falls to the final branch.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.api3.CountryLoadTask
import app.binding3.CameraBinding
import app.binding3.DualLayoutBinding
import app.listeners.ActionListener
import app.market.viewholder.CoinImagePairViewHolder
import app.model3.HttpLogEntry
import app.model3.PushMessage
import app.network.ApiService
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import bindings.RelativeDetailBinding
import deleteaccount.DeleteAccountCallback
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import id.co.alrozo.core.core_common.shared_component.accordions.ItemAccordion
import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationAdapter
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity
import id.co.alrozo.inhouse.network_monitor.rest.RestLogAdapter
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone.DeleteAccountReasonActivity
import zenbelio.ZenbeLioAdapter
import market.MarketResponse2
import databinding.RealtimeBinding
import spinner.dialog.BaseDialogFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Click listener shared by several screens; [type] selects the action performed.
 */
class ClickHandler(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val tmpDg = (target as DialogController)
                val tmpListener = payload as ActionListener
                // The listener fires only when the dialog is actually showing, so a second click
                // after dismissal does nothing.
                if (tmpDg.infoDialog != null && tmpDg.infoDialog?.isShowing == true) {
                    tmpDg.infoDialog?.dismiss()
                    tmpListener.onAction()
                }
            }
            1 -> {
                val tmpDg = (target as androidx.appcompat.app.AlertDialog)
                val tmpListener = payload as ActionListener
                // Unlike type 0, the action runs even when the dialog was already hidden.
                if (tmpDg.isShowing) {
                    tmpDg.dismiss()
                }
                tmpListener.onAction()
            }
            2 -> {
                val tmp = target as CameraBinding
                val activity = payload as CameraActivityV3
                // Clears the captured still and shows the live preview again before the layout is
                // reset for the current mode and the camera helper restarts.
                tmp.apply {
                    thirdImage.setImageBitmap(null)
                    previewView.visibility = View.VISIBLE
                    activity.updateLayoutForMode(activity.modeLayout)
                    activity.cameraHelper.restart()
                }
            }
            3 -> {
                val tmp = target as ItemAccordion
                val listener = payload as ItemAccordion.OnAccordionToggleListener
                // Toggles first so the listener receives the accordion in its new state.
                tmp.toggle()
                listener.onToggle(tmp)
            }
            4 -> {
                val tmp = target as CustomFilterComponent
                val binding = payload as DualLayoutBinding
                // The DualLayoutBinding payload is cast but not used; only the filter's optional
                // reset callback runs, and nothing happens if it is null.
                tmp.onResetFilterClickListener?.invoke()
            }
            5 -> {
                val tmpListener: DialogInterface.OnDismissListener? =
                    target as DialogInterface.OnDismissListener?
                val tmpFragment = payload as BaseDialogFragment
                // With no listener the fragment's dialog is dismissed directly; otherwise
                // dismissal is left to the listener, which receives that dialog.
                if (tmpListener == null) {
                    tmpFragment.requireDialog().dismiss()
                } else {
                    tmpListener.onDismiss(tmpFragment.requireDialog())
                }
            }
            6 -> {
                val tmpListener = target as (isChecked: Boolean) -> Unit
                val binding = payload as CustomToolbarTextAlign
                // Passes the switch's current checked state, read after the click has toggled it,
                // to the lambda supplied as target.
                binding.binding.scSwitch.isChecked.let {
                    tmpListener(
                        it
                    )
                }
            }
            7 -> {
                val tmpAdapter = target as ZenbeLioAdapter.ZenbeLioViewHolder
                val favorite = payload as MarketResponse2
                tmpAdapter.removeFavoriteCallback.invoke(favorite)
            }
            8 -> {
                val viewHolder = target as CoinImagePairViewHolder
                val favorite = payload as MarketResponse2
                val callback = viewHolder.onItemClick
                callback?.invoke(favorite)
            }
            9 -> {
                val tmp = target as PushNotificationAdapter
                val model = payload as PushMessage
                tmp.listener.onItemClick(model)
            }
            10 -> {
                val tmpActivity = target as RealtimeActivity
                val binding = payload as RealtimeBinding
                // Builds an object such as {"channel": "<selected spinner text>", "data": [adapter
                // items]} and puts its JSON text on the clipboard as plain text.
                val topicsArray = JSONArray(tmpActivity.adapterRealtime.items)
                val jsonObject = JSONObject().apply {
                    put("channel", binding.spinner.selectedItem.toString())
                    put("data", topicsArray)
                }
                val jsonString = jsonObject.toString()
                val clipboard = tmpActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", jsonString)
                clipboard.setPrimaryClip(clip)
            }
            11 -> {
                val tmp = target as RestLogAdapter
                val log = payload as HttpLogEntry
                tmp.listener.onItemClick(log)
            }
            12 -> {
                val tmpActivity = target as DeleteAccountReasonActivity
                val binding = payload as RelativeDetailBinding
                val sheet = tmpActivity.findReasonSheet()
                // Only a valid reason sheet proceeds; a missing sheet (null) falls to the else
                // branch too.
                if (true == sheet?.isInputValid()) {
                    // Choosing "other" in any letter case takes the free-text reason; otherwise
                    // the selected reason is used, and a null leaves the previous reason in place.
                    if ("other" == tmpActivity.selectedReason?.lowercase()) {
                        if (null != tmpActivity.otherReason) {
                            tmpActivity.reason = tmpActivity.otherReason!!
                        }
                    } else if (null != tmpActivity.selectedReason) {
                        tmpActivity.reason = tmpActivity.selectedReason!!
                    }

                    // call API
                    val presenter = tmpActivity.providePresenter()
                    // Loading is shown before the request is queued, and DeleteAccountCallback
                    // receives the presenter so it can handle the response.
                    presenter.view.showLoading()
                    val apiClient = presenter.apiClient
                    val callback = DeleteAccountCallback(presenter)
                    apiClient.requestExecutor.enqueue(CountryLoadTask(apiClient, 3) as ApiService<DeleteAccountText>, callback)
                } else {
                    // An invalid or missing sheet gets showOtherInput called with an empty string;
                    // a null sheet makes this a no-op.
                    val sheetEmpty = tmpActivity.findReasonSheet()
                    sheetEmpty?.showOtherInput("")
                }
            }
            else -> {
                val tmpError = target as zendesk.commonui.b_2
                val tmpModal =  payload as zendesk.commonui.c_2
                // Calls onSelectDocumentClicked on the target first, then dismisses the payload.
                tmpError.onSelectDocumentClicked()
                tmpModal.dismiss()
            }
        }
    }


}
