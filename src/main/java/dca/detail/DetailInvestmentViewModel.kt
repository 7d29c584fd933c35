/*
 * Exposes the TransactionSource's result streams as LiveData for the detail screen and builds
 * paged list queries. page and detail are plain mutable fields that callers read and write. Each
 * reload derives its start index from the source's page size and sequence counter.
 */
package dca.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.dca.model.DcaDetail
import app.dca.model.DcaListTransactionResponse
import app.transaction.TransactionSource

class DetailInvestmentViewModel(
    val useCase: TransactionSource,
) : ViewModel() {

    var page: Int = 0

    val detailResult: LiveData<ApiResult<DcaDetail>> = useCase.pageResult

    val cancelResult: LiveData<ApiResult<DcaListTransactionResponse>> = useCase.listResult

    val historyResult: LiveData<ApiResult<DcaDetail>> = useCase.statusResult

    val deleteResult: LiveData<ApiResult<Void?>> = useCase.deleteResult

    var detail: DcaDetail? = null

    val loadingState = MutableLiveData<Boolean>()

    /**
     * This is the same object as loadingState, not a copy, so a value set through one is seen
     * through the other.
     */
    val loadingLiveData: MutableLiveData<Boolean> = loadingState

    fun reload() {
        val pageSize = useCase.pageSize
        // For example, a pageSize of 20 with nextSequence() returning 2 gives a startIdx of 40.
        val startIdx = useCase.nextSequence() * useCase.pageSize
        useCase.queryList(page, pageSize, startIdx)
    }
}
