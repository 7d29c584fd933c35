/*
 * Handles actions on transaction rows: onSuccess opens TransactionDetailActivity with the DCA id,
 * the item's id and coin details taken from listViewModel.detail, while onError asks the use case
 * to delete that transaction by its id in string form.
 */
package lansavia

import android.content.Intent
import app.callback3.ResultCallback
import app.dca.model.DcaListTransactionModel
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.TransactionListContentFragment
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity

class TransactionItemListener(private val fragment: TransactionListContentFragment) : ResultCallback<DcaListTransactionModel> {
    override fun onSuccess(item: DcaListTransactionModel) {
        val intent = Intent(fragment.requireContext(), TransactionDetailActivity::class.java).apply {
            putExtra("key_dca_id", fragment.dcaId)
            putExtra("key_transaction_id", item.id)
            // When detail is null, these four extras are all put as null.
            putExtra("key_currency", fragment.listViewModel.detail?.currency)
            putExtra("key_coin_name", fragment.listViewModel.detail?.coinName)
            putExtra("key_coin_image", fragment.listViewModel.detail?.coinImg)
            putExtra("key_coin_id", fragment.listViewModel.detail?.coinId)
        }
        fragment.startActivity(intent)
    }

    override fun onError(item: DcaListTransactionModel) {
        // An item without an id makes no delete call.
        item.id?.let {
            fragment.listViewModel.useCase.deleteTransaction(it.toString())
        }
    }
}
