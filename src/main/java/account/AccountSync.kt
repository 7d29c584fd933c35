package account

import android.content.Context
import app.waitinglist.WaitingListStatus

/**
 * Reloads the US-stock account after an order changes it: [fetchAccount] the account info (KYC,
 * waiting list and assets, api/v1/account-info) and [fetchAssets] the balance
 * (api/v1/account-balance), both published through [WaitingListStatus].
 */
object AccountSync {
    @JvmStatic
    fun fetchAccount(context: Context) = WaitingListStatus.loadStatus(context)

    @JvmStatic
    fun fetchAssets(context: Context) = WaitingListStatus.loadVerdict(context)
}
