/*
 * Observer for the alarm list request. It maps each ApiResult onto the list activity. Empty shows
 * loading. Success fills activity.items and the adapter, reapplies the search keyword and sets the
 * empty or list layout. Any other result ends loading and shows a toast. It writes pendingCount,
 * which AlarmResultObserver and AddAlarmClickHandler read later, and reads selectedCount, which
 * the config observer writes.
 */
package app.velrozo

import android.view.View

import okhttp3.internal.toImmutableList

import app.api4.ApiResult
import app.bradaro.BradaRoModel
import app.bradaro.BradaRoResponse
import app.recycler.BradaRoAdapter
import toast.ToastHelper

import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity
import id.co.alrozo.price_alarm.R
import databinding.ActivityPriceAlarmListBinding as WalletProBinding

class AlarmListObserver(
    private val activity: BradaRoListActivity
) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {
    /** Handed straight to LiveData.observe, so it is an Observer too: the same as [invoke]. */
    override fun onChanged(value: Any?) = invoke(value)


    override fun invoke(value: Any?) {
        // Any value that is not an ApiResult throws a ClassCastException here.
        val result = value as ApiResult<*>
        // Empty is treated as the loading state; nothing else changes.
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (result is ApiResult.Success<*>) {
            activity.dismissLoading()
            val binding = activity.binding as WalletProBinding
            binding.swipeRefresh.setRefreshing(false)

            // A null response only ends the loading and refreshing indicators; the layout is left
            // as it was.
            val response = result.data as BradaRoResponse?
            if (response != null) {
                val alarms = response.alarms
                if (alarms != null) {
                    val binding = activity.binding as WalletProBinding
                    // A missing total becomes 0 for the count but shows as "-" in the text. For
                    // example, a total of 3 and a limit of 10 give updateTotalText("3", "10").
                    activity.pendingCount = alarms.totalAlarm?.toInt() ?: 0
                    activity.updateTotalText(alarms.totalAlarm?.toString() ?: "-", activity.selectedCount.toString())

                    // A null or empty alarm list takes the empty-state branch below.
                    if (alarms.alarmList?.isNotEmpty() == true) {
                        binding.container.setVisibility(View.GONE)
                        binding.recyclerView.setVisibility(View.VISIBLE)
                        activity.items.clear()
                        activity.items.addAll(alarms.alarmList!!)

                        val items = activity.items.toImmutableList()

                        // allItems gets its own snapshot of the full list, which the adapter's
                        // filter works from.
                        activity._adapter.allItems.clear()
                        activity._adapter.allItems.addAll(items)

                        // Submitting null first clears the displayed list, so the next list is
                        // inserted as entirely new rather than diffed against the old rows.
                        activity._adapter.submitList(null)
                        activity._adapter.submitList(activity.items.toImmutableList())

                        // Reapplies the current search keyword, so a refresh keeps the user's
                        // filter.
                        if (activity.keyword.isNotEmpty()) {
                            activity._adapter.BradaRoFilter().filter(activity.keyword)
                        }

                        // Picks alarms whose baseCurrency contains "usdt" in any case, for example
                        // "BTCUSDT". A null baseCurrency never matches.
                        val usdtAlarms = activity.items.filter {
                            var isUsdt = false
                            val baseCurrency = (it as BradaRoModel).baseCurrency
                            if (baseCurrency != null) { if (baseCurrency.contains("usdt", true)) isUsdt = true }
                            isUsdt
                        }

                        // The warning box is only shown in this branch; nothing here hides it when
                        // no USDT alarm is present.
                        if (usdtAlarms.isNotEmpty()) {
                            val infoBox = binding.infoBox
                            infoBox.visibility = View.VISIBLE
                            infoBox.setData(
                                CustomBoxData(
                                    BoxHeaderData(),
                                    BoxBodyData(
                                        id.co.alrozo.R.drawable.ic_wallet_info_taxes,
                                        id.co.alrozo.R.dimen._20sdp,
                                        id.co.alrozo.R.dimen._20sdp,
                                        activity.resources.getString(R.string.price_alarm_warning_box)
                                    ),
                                    BoxFooterData(0)
                                )
                            )
                        }
                    } else {
                        // An empty list hides the warning box and the recycler and shows the
                        // empty-state container.
                        binding.infoBox.setVisibility(View.GONE)
                        binding.container.setVisibility(View.VISIBLE)
                        binding.recyclerView.setVisibility(View.GONE)
                    }
                } else {
                    val binding = activity.binding as WalletProBinding
                    binding.infoBox.setVisibility(View.GONE)
                    binding.container.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.GONE)
                }
            }
        } else if (result is ApiResult.Failure) {
            activity.dismissLoading()
            val binding = activity.binding as WalletProBinding
            binding.swipeRefresh.setRefreshing(false)
            // A null failure message is shown as an empty toast.
            ToastHelper.showToast(activity, result.message ?: "", 102)
        } else {
            // Any other ApiResult subtype is handled like a failure with no message.
            activity.dismissLoading()
            val binding = activity.binding as WalletProBinding
            binding.swipeRefresh.setRefreshing(false)
            ToastHelper.showToast(activity, "", 102)
        }
    }
}
