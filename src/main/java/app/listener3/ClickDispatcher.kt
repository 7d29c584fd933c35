/*
 * Routes every click to one of thirty behaviours picked by the integer kind, casting the single
 * stored target to the type that behaviour needs. Each instance is fixed to one kind and one
 * target when it is built, so the pair must match: a mismatch is not caught until the first click,
 * when the cast throws ClassCastException. Most kinds close, cancel or finish their target screen.
 * A few instead refresh a list, show an info dialog, copy logged request data, reset chart
 * indicator settings or start an email verification request.
 */
package app.listener3

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.api3.Request2
import app.deleteaccount.VerifyEmailCallback
import android.content.DialogInterface as CancelableDialog
import app.dialog.ActionDialog
import app.dialog.ItemListDialog
import app.listeners.StateListener
import app.logs.AppLogger
import app.lottie.MarketCategoryHeader
import app.main2.BaseActivity2
import app.model3.RestData
import com.google.gson.GsonBuilder
import dialogmodel.DialogType
import dialogmodel.TextType
import firebase.auth.AuthState
import showcase.ShowcaseChain
import id.co.alrozo.R
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureSDKActivity
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureScoreActivity
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessSuccessActivity
import id.co.alrozo.core.core_common.shared_activity.city.CityActivity
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.feature.market.base.ui.zenbelio.ZenbeLioActivity
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity
import id.co.alrozo.inhouse.network_monitor.rest.PushNotifMonitorDetailActivity
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity
import id.co.alrozo.inhouse.network_monitor.rest.RestDetailActivity
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorListActivity
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIntervalActivity
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.ui.main.account.deleteaccount.DeleteAccountCompleteActivity
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo.DeleteAccountVerifyEmailActivity
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity
import id.co.alrozo.ui.main.account.recovery.recoveryemailconfirmation.RecoveryEmailConfirmationActivity
import ui.bindings.NewsFragmentBinding

/**
 * Shared click listener: [kind] selects which screen's click handling runs,
 * and [target] is the object that handling acts on.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read; all input comes from target and kind. Kinds 0 to 28 each
     * have their own branch. Every other value, negative ones included, falls through to the last
     * branch, so an out-of-range kind still casts target to the recovery email screen.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
            0 -> (target as CancelableDialog).cancel()
            1 -> (target as BaseActivity2<*>).finish()
            2 -> (target as ChatRoomActivity).onBackPressed()
            3 -> (target as AlertDialog).dismiss()
            4 -> (target as ItemListDialog).apply {
                // The GENERAL style only shows the loading state; any other style also reloads the
                // dialog's content.
                if (style == "GENERAL") {
                    showLoading()
                } else {
                    showLoading()
                    refreshContent()
                }
            }
            5 -> (target as LivenessFailureSDKActivity).finishActivity()
            6 -> (target as LivenessFailureScoreActivity).finishActivity()
            7 -> (target as LivenessSuccessActivity).finish()
            8 -> (target as CityActivity).finish()
            9 -> (target as CountryActivity).run {
                // The cancelled result is set before finish() so that it is delivered when the
                // screen closes, and the screen that opened the picker sees no selection.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            10 -> (target as ProvinceActivity).finish()
            11 -> (target as VerificationBaseActivity).apply {
                // The shared failure listener is told first, if one is set. A back action from
                // config then takes the place of finishing, so the screen finishes itself only
                // when no such action is configured.
                AuthState.listener?.onFailure()
                val backAction = config?.overrideActionBack
                if (backAction != null) {
                    backAction.invoke(this)
                } else {
                    finish()
                }
            }
            12 -> (target as StateListener).onLoadFailed()
            13 -> (target as CustomEditTextCountry).launchCountryPicker()
            14 -> (target as ShowcaseChain).apply {
                // The running flag is set before the step at currentStep is shown; currentStep
                // must be a valid index into showcases or the lookup throws.
                isRunning = true
                showcases[currentStep].show()
            }
            15 -> (target as ZenbeLioActivity).finish()
            16 -> (target as MarketCategoryHeader).run {
                // Nothing happens when no fragment manager is available. A missing category gives
                // an empty title and an empty description rather than failing.
                fragmentManager?.let { fm ->
                    val tooltipData = arrayListOf<String>()
                    val listener = arrayListOf<View.OnClickListener>()
                    val textHeader = category?.fullName.orEmpty()
                    val message = category?.description.orEmpty()

                    val item = DialogType(
                        type = 3,
                        headerItem = 1,
                        toolbarTitle = textHeader,
                        description = TextType(
                            text = message,
                            textColor = R.attr.design_system_dark_graylish_blue,
                            alignment = 3
                        )
                    )
                    // The dialog is pinned to the bottom and has no primary or secondary action,
                    // so it only presents the category text; it is shown with an empty tag.
                    val fragment = ActionDialog().apply {
                        dialogType = item
                        gravity = Gravity.BOTTOM
                        primaryAction = null
                        secondaryAction = null
                    }
                    fragment.show(fm, "")
                }
            }
            // Scrolls the news list back to its first item.
            17 -> (target as NewsFragmentBinding).recyclerView.smoothScrollToPosition(0)
            // These three kinds hand the activity to a static handleClick on its own class rather
            // than acting on it here.
            18 -> PushNotificationActivity.handleClick(target as PushNotificationActivity)
            19 -> RealtimeActivity.handleClick(target as RealtimeActivity)
            20 -> PushNotifMonitorDetailActivity.handleClick(target as PushNotifMonitorDetailActivity)
            21 -> (target as RestActivity).run {
                // The logger's shared list and the screen's own copy are both cleared before the
                // adapter is notified, so the list on screen stays in step with the log.
                AppLogger.restDataList.clear()
                this.items.clear()
                adapter?.notifyDataSetChanged()
            }
            22 -> (target as RestDetailActivity).run {
                // Nothing is copied when the screen has no request data.
                restData?.let { data ->
                    val builder = GsonBuilder()
                    // serializeNulls keeps null fields in the copied JSON as explicit null values
                    // instead of dropping them.
                    builder.serializeNulls()
                    val mGson = builder.create()
                    val textToCopy = mGson.toJson(data, RestData::class.java)
                    val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("rest", textToCopy)
                    clipBoard.setPrimaryClip(clip)
                    Toast.makeText(this, "coppied to clipboard", Toast.LENGTH_SHORT).show()
                }
            }
            23 -> (target as SettingIndicatorListActivity).finish()
            24 -> (target as SettingIndicatorValueActivity).run {
                SettingIndicatorValueActivity.currentSetting?.let {
                    // Reset the stored setting to its defaults, but return the current one
                    if (it is DefaultIndicatorBoll) {
                        SettingIndicatorValueActivity.currentSetting = DefaultIndicatorBoll()
                    }
                    if (it is DefaultIndicatorMA) {
                        SettingIndicatorValueActivity.currentSetting = DefaultIndicatorMA()
                    }
                    if (it is DefaultIndicatorEMA) {
                        SettingIndicatorValueActivity.currentSetting = DefaultIndicatorEMA()
                    }
                    // Here it still refers to the object read before the reset. The caller
                    // therefore receives the edited values under the key indicator_setting, while
                    // the stored setting now holds fresh defaults.
                    val returnIntent = Intent()
                    returnIntent.putExtra("indicator_setting", it)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                    // finish() does not end this block, so the adapter is still updated afterwards
                    // with the returned setting's title and values.
                    val indicatorValues = it.indicatorValues
                    adapter.setIndicatorValues(it.title, indicatorValues)
                }
            }
            25 -> (target as SettingIntervalActivity).run {
                // The adapter's current intervals are saved before finishing, so the selection is
                // kept when the screen closes.
                val intervals = adapter.items
                saveSelection(intervals)
                finish()
            }
            26 -> (target as DeleteAccountCompleteActivity).run {
                val intent = Intent()
                // The next screen is named by a class-name string inside this app's package
                // instead of a class reference. It is started before this screen finishes.
                intent.setClassName(
                    packageName,
                    "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity"
                )
                startActivity(intent)
                finish()
            }
            27 -> (target as DeleteAccountVerifyEmailActivity).run {
                val presenter = mDeleteAccountVerifyEmailPresenter
                // Loading is shown through the presenter's view before the request is queued on
                // the API client's executor with the presenter's email.
                presenter.view.showLoading()
                val apiClient = presenter.apiClient
                val email = presenter.email
                // The callback gets the presenter to report back to. It is cast unchecked to a
                // handler of Any? so that it matches the type execute takes.
                @Suppress("UNCHECKED_CAST") val callback = VerifyEmailCallback(presenter) as app.text.BaseResponseHandler<Any?>
                apiClient.executor.execute(Request2(apiClient, "", email, 0), callback)
            }
            28 -> (target as RecoveryConfimationActivity).confirmRecovery()
            else -> (target as RecoveryEmailConfirmationActivity).onBackPressed()
        }
    }
}
