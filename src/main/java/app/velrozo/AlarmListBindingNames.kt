package app.velrozo

import databinding.ActivityPriceAlarmListBinding

// The price alarm list's views under the names its observers and listeners read them by.

/** The pull-to-refresh around the list. */
internal val ActivityPriceAlarmListBinding.swipeRefresh get() = swipeRefreshBradaRo

/** The alarm list. */
internal val ActivityPriceAlarmListBinding.recyclerView get() = rvBradaRo

/** The empty state, shown instead of the list. */
internal val ActivityPriceAlarmListBinding.container get() = lyEmptyList

/** The warning box shown when a listed alarm is on a USDT pair. */
internal val ActivityPriceAlarmListBinding.infoBox get() = cbBradaRo

/** The delete button, labelled with the checked count. */
internal val ActivityPriceAlarmListBinding.cancelButton get() = btDeleteAlarm

/** The add-alarm button, enabled once the alarm config arrives. */
internal val ActivityPriceAlarmListBinding.confirmButton get() = btAddAlarm

/** The select-all box of the edit mode. */
internal val ActivityPriceAlarmListBinding.checkBox get() = cbSelectAllList
