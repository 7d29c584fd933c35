/*
 * Maps each ItemEventListener callback onto a single DepositApi request run through
 * ServiceCaller.fetchModel, which passes the token to the lambda and reports the outcome to the
 * given Callback. There are two lazily built clients. Every override except onItemShared uses the
 * default one, and onItemShared's confirmPendingDeposit uses the client built with explicit
 * connect and action timeouts. All three delegates are created on first use from the constructor's
 * context.
 */
package repository2

import android.content.Context
import app.api.DepositApi
import app.background.ApiClientFactory
import app.background.ServiceCaller
import callback.Callback
import listeners.ItemEventListener
import app.dca.model.DepositConfirmationModel

class DepositRepositoryImpl(private val context: Context) : ItemEventListener {
    /**
     * Client with the default timeouts, used by every override except onItemShared. It is created
     * from the context on first access.
     */
    private val depositRepo: DepositApi by
    lazy { ApiClientFactory.build(context).create(DepositApi::class.java) }

    // Separate client with custom timeouts, used for OVO confirmation
    private val ovoDepositRepo: DepositApi by
    lazy { ApiClientFactory.build(context, connectTimeout = 5, actionTimeout = 300).create(DepositApi::class.java) }

    /**
     * One ServiceCaller serves all requests. Because it is lazy, it is not constructed until the
     * first override runs.
     */
    private val executor by
    lazy { ServiceCaller(context) }

    override fun onItemOpened(callback: Callback) {
        executor.fetchModel({ token -> depositRepo.getConfirmationMethods(token) }, callback = callback)
    }

    override fun onItemTitleChanged(callback: Callback, channel: String) {
        executor.fetchModel({ token -> depositRepo.openDeposit(token, channel) }, callback = callback)
    }

    override fun onItemSubtitleChanged(callback: Callback, depositId: String) {
        executor.fetchModel({ token -> depositRepo.getGopayStatus(token, depositId) }, callback = callback)
    }

    override fun onItemIconChanged(callback: Callback, code: String) {
        executor.fetchModel({ token -> depositRepo.getDepositConfigs(token, code) }, callback = callback)
    }

    override fun onItemPinned(callback: Callback) {
        executor.fetchModel({ token -> depositRepo.getLastDepositConfirmation(token) }, callback = callback)
    }

    override fun onItemUnpinned(callback: Callback) {
        executor.fetchModel({ token -> depositRepo.getDepositChannels(token) }, callback = callback)
    }

    /**
     * The whole DepositConfirmationModel is handed to confirmDeposit unchanged, and no field of it
     * is read or checked here.
     */
    override fun onItemMoved(model: DepositConfirmationModel, callback: Callback) {
        executor.fetchModel({ token -> depositRepo.confirmDeposit(token, model) }, callback = callback)
    }

    /**
     * The fourth createDeposit argument is always null. code is forwarded as is, including null. A
     * null target is sent as an empty string rather than as null.
     */
    override fun onItemUpdated(provider: String, amount: String, code: Boolean?, target: String?, callback: Callback) {
        executor.fetchModel({ token -> depositRepo.createDeposit(token, provider, amount, null, code, target.orEmpty()) }, callback = callback)
    }

    /**
     * Goes through ovoDepositRepo so this request uses the timeouts configured on that client. The
     * third argument is fixed to true on every call.
     */
    override fun onItemShared(callback: Callback, depositConfirmationId: String) {
        executor.fetchModel({ token -> ovoDepositRepo.confirmPendingDeposit(token, depositConfirmationId, true) }, callback = callback)
    }

    override fun onItemExported(callback: Callback, id: String) {
        executor.fetchModel({ token -> depositRepo.getPendingDeposit(token, id) }, callback = callback)
    }

    override fun onItemArchived(callback: Callback, code: String) {
        executor.fetchModel({ token -> depositRepo.getDepositDetailConfirmation(token, code) }, callback = callback)
    }

    override fun onItemRestored(callback: Callback) {
        executor.fetchModel({ token -> depositRepo.getPendingDeposits(token) }, callback = callback)
    }

    override fun onItemCommented(callback: Callback, depositOrderNumber: String) {
        executor.fetchModel({ token -> depositRepo.deletePendingDeposit(token, depositOrderNumber) }, callback = callback)
    }

    override fun onItemLiked(callback: Callback, orderId: String) {
        executor.fetchModel({ token -> depositRepo.bindDepositAccount(token, orderId) }, callback = callback)
    }

    override fun onItemReported(callback: Callback, id: String) {
        executor.fetchModel({ token -> depositRepo.getPendingDepositStatus(token, id) }, callback = callback)
    }

}
