/*
 * Sets the market list's KYC box from the account's KYC status. A known status sets its box state
 * and returns at once. A null response, a missing status or an unknown string falls through. On
 * that path, on a first load with the waiting list flag on, the saved welcome flag is read into
 * WaitingListStatus.usWaitingList, true is saved, and a bottom sheet is shown and kept in
 * fragment.stateHolder. The box then gets 700 or 701 from the waiting list flag.
 */
package app.market.list2

import app.account.AccountInfoResponse
import app.feature.FeatureStatusCache
import app.ui.common.ErrorSheetHelper
import app.waitinglist.WaitingListStatus
import id.co.alrozo.market_list.R
import id.co.alrozo.usstock.market.market_list.MarketListFragment
import database2.PrefsHelper

/**
 * Maps the KYC status to the KYC box state. Without a known status it shows the
 * waiting list welcome dialog once and sets the box from the waiting list flag.
 */
class KycStatusObserver(private val fragment: MarketListFragment) : (AccountInfoResponse?) -> Unit {
    override fun invoke(g: AccountInfoResponse?) {
        val kyc2 = g?.kyc?.status
        // Matching is exact and case-sensitive, and "rejected" and "banned" share state 702.
        when(kyc2) {
            "active" -> {
                MarketListFragment.updateKycBoxState(fragment, 999)
                return
            }
            "rejected" -> {
                MarketListFragment.updateKycBoxState(fragment, 702)
                return
            }
            "banned" -> {
                MarketListFragment.updateKycBoxState(fragment, 702)
                return
            }
            "waiting_list" -> {
                MarketListFragment.updateKycBoxState(fragment, 704)
                return
            }
            "pending" -> {
                MarketListFragment.updateKycBoxState(fragment, 703)
                return
            }
        }
        
        var showDialog = false
        // hasLoaded is set only when the dialog is shown, so this block runs again on later calls
        // until then.
        if (!fragment.hasLoaded) {
            val context = fragment.hostContext
            val isActive = FeatureStatusCache.getFlag(true, "us_stock_is_waiting_list")
            if (isActive) {
                // usWaitingList caches the value in memory; once it is non-null the prefs are not
                // read again and no dialog follows.
                if (WaitingListStatus.usWaitingList == null) {
                    val values = PrefsHelper.SharedPrefsCache().getString(context, "US_STOCK_DIALOG_WELCOME_WAITING_LIST", "additional_data")
                    // Only the exact strings "true" and "false" parse, so any other value, or a
                    // missing one, gives null.
                    WaitingListStatus.usWaitingList = values?.toBooleanStrictOrNull()
                    
                    // Null and false both mean the welcome was not seen: a stored "false" is
                    // overwritten with "true" and the dialog shows once.
                    if (WaitingListStatus.usWaitingList == null || !WaitingListStatus.usWaitingList!!) {
                        WaitingListStatus.usWaitingList = true
                        PrefsHelper.SharedPrefsCache().putString(context, "US_STOCK_DIALOG_WELCOME_WAITING_LIST", WaitingListStatus.usWaitingList.toString(), "additional_data", null)
                        showDialog = true
                    }
                }
            }
        }
        
        if (showDialog) {
            // Set before the sheet is built, so later calls skip the whole first-load block.
            fragment.hasLoaded = true
            val title = fragment.resources.getString(R.string.title_waiting_list)
            val body = fragment.resources.getString(R.string.body_waiting_list)
            val btnText = fragment.resources.getString(R.string.button_waiting_list)
            val drawable = id.co.alrozo.R.drawable.ic_us_stock_icon
            
            // The built sheet is kept in stateHolder before it is shown, and its primary button
            // runs DismissFragmentDialogAction.
            ErrorSheetHelper.createBottomSheetConfig(
                title = title,
                bodyAlignment = 4,
                body = body,
                headerAlignment = 3,
                drawableResource = drawable,
                primaryText = btnText,
                primaryCallback = DismissFragmentDialogAction(fragment)
            ).apply {
                gravity = android.view.Gravity.BOTTOM
            }.build().also { fragment.stateHolder = it }
                .show(fragment.childFragmentManager, "")
        }

        // Every unknown status reaches this point whether or not the dialog showed; the flag is
        // read again, and on gives 700 while off gives 701.
        if (FeatureStatusCache.getFlag(true, "us_stock_is_waiting_list")) {
            MarketListFragment.updateKycBoxState(fragment, 700)
        } else {
            MarketListFragment.updateKycBoxState(fragment, 701)
        }
    }
}
