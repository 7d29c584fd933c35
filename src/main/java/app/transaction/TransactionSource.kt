/*
 * Declares the DCA transaction data contract. Each load method has a LiveData result that callers
 * observe and a trigger that fills it. A fixed page size and a resettable integer sequence come
 * with it.
 */
package app.transaction

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.dca.model.DcaDetail
import app.dca.model.DcaListTransactionResponse
import app.dca.model.DcaTransactionDetailModel

interface TransactionSource {
    val listResult: MutableLiveData<ApiResult<DcaListTransactionResponse>>
    val detailResult: MutableLiveData<ApiResult<DcaTransactionDetailModel>>
    val deleteResult: MutableLiveData<ApiResult<Void?>>
    val pageResult: MutableLiveData<ApiResult<DcaDetail>>
    val statusResult: MutableLiveData<ApiResult<DcaDetail>>

    val pageSize: Int
    /**
     * Returns the next value of a counter that resetSequence sets back to zero.
     */
    fun nextSequence(): Int

    fun loadPage(id: Int)
    fun loadDetail(id: Int)

    /** [loadDetail] under the name the DCA transaction detail screen calls it by. */
    fun getTransactionDetail(id: Int) = loadDetail(id)
    fun queryList(page: Int, size: Int, seq: Int)
    fun resetSequence()
    fun loadStatus(id: Int)
    fun deleteTransaction(transactionId: String)
}
