/*
 * Routes each ItemActionListener callback to one DcaApi request. Every override passes
 * ServiceCaller.fetchModel a lambda that, given a token, calls one service method with that
 * override's arguments, and the outcome goes to the supplied Callback. The API client and the
 * ServiceCaller are both built lazily from the same context, so constructing this class does no
 * network setup.
 */
package repository2

import android.content.Context
import app.api.DcaApi
import app.background.ApiClientFactory
import app.background.ServiceCaller
import callback.Callback
import listeners.ItemActionListener

class CardRepositoryImpl(private val context: Context) : ItemActionListener {
    /**
     * Built on first access through ApiClientFactory with this context. It is internal, so code in
     * the same module reaches this same instance.
     */
    internal val service: DcaApi by
    lazy { ApiClientFactory.build(context).create(DcaApi::class.java) }

    /**
     * Shared by every override. The lambda given to fetchModel receives the token as its
     * parameter, so no method here stores or reads a token itself.
     */
    val executor by
    lazy { ServiceCaller(context) }

    override fun onSelected(id: Int, callback: Callback) {
        executor.fetchModel({ token -> service.getDcaDetail(token, id) }, callback = callback)
    }

    override fun onDelete(callback: Callback) {
        executor.fetchModel({ token -> service.listActiveDca(token) }, callback = callback)
    }

    override fun onEdit(callback: Callback) {
        executor.fetchModel({ token -> service.getDcaRegistrationConfig(token) }, callback = callback)
    }

    override fun onMoved(id: Int, callback: Callback) {
        executor.fetchModel({ token -> service.getTransactionDetail(token, id) }, callback = callback)
    }

    /**
     * listInactiveDca takes limit before offset, so the two parameters are forwarded in the
     * reverse of this method's order.
     */
    override fun onRangeChanged(offset: Int, limit: Int, callback: Callback) {
        executor.fetchModel({ token -> service.listInactiveDca(token, limit, offset) }, callback = callback)
    }

    override fun onRename(callback: Callback, id: String) {
        executor.fetchModel({ token -> service.retryDcaTransaction(token, id) }, callback = callback)
    }

    override fun onRefresh(callback: Callback) {
        executor.fetchModel({ token -> service.getDcaDashboard(token) }, callback = callback)
    }

    /**
     * All four values go to listLansaVia unchanged, with the token first.
     */
    override fun onProgressChanged(currentPage: Int, pageSize: Int, status: Int, callback: Callback) {
        executor.fetchModel({ token -> service.listLansaVia(token, currentPage, pageSize, status) }, callback = callback)
    }

    override fun onDetailsSubmitted(amount: String, accountId: String, startDate: String, currency: String, cycleDay: String, callback: Callback) {
        executor.fetchModel({ token -> service.createDca(token, amount, accountId, startDate, currency, cycleDay) }, callback = callback)
    }

    override fun onNoteChanged(callback: Callback, dcaId: String) {
        executor.fetchModel({ token -> service.subscribeWallet(token, dcaId) }, callback = callback)
    }

    override fun onStatusChanged(id: Int, callback: Callback) {
        executor.fetchModel({ token -> service.cancelDca(token, id) }, callback = callback)
    }

}
