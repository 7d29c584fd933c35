/*
 * Implements TransactionSource by passing each request to the repository through its
 * ItemActionListener methods, with one LiveData for each kind of request. Every call first posts
 * Empty to its LiveData; the matching CallbackEvent then posts Success with the response body or
 * Failure with the error message. Because all values go through postValue, replies can arrive on
 * any thread. A quick reply can also replace the Empty before the main thread delivers it.
 */
package app.transaction

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DcaDetail
import app.dca.model.DcaListTransactionResponse
import app.dca.model.DcaTransactionDetailModel
import listeners.ItemActionListener
import plugin.CallbackEvent
import repository2.CardRepositoryImpl

class TransactionSourceImpl(api: CardRepositoryImpl):TransactionSource {
    /**
     * The repository is held only as ItemActionListener, so every request below goes through that
     * interface's methods.
     */
    val api: ItemActionListener = api

    /**
     * Fixed at 10 and not applied by queryList, which takes its size from the caller.
     */
    override val pageSize = 10

    override val listResult = MutableLiveData<ApiResult<DcaListTransactionResponse>>()
    override val deleteResult = MutableLiveData<ApiResult<Void?>>()
    override val detailResult =  MutableLiveData<ApiResult<DcaTransactionDetailModel>>()
    override val pageResult = MutableLiveData<ApiResult<DcaDetail>>()
    override val statusResult = MutableLiveData<ApiResult<DcaDetail>>()

    private var sequence = 0


    /**
     * Post-increment returns the current value and then advances it, so after a reset the calls
     * return 0, 1, 2 and so on.
     */
    override fun nextSequence() = sequence++

    override fun loadPage(id: Int) {
        pageResult.postValue(ApiResult.Empty())
        val l = object : CallbackEvent<DcaDetail>() {
            override fun onEventReady(data: ApiResponse<DcaDetail>) {
                pageResult.postValue(ApiResult.Success(data.data))
            }

            override fun onFailure(error: String) {
                pageResult.postValue(ApiResult.Failure(error))
            }
        }

        // Page data is requested through onSelected, with the id passed unchanged.
        api.onSelected(id, l)
    }

    override fun loadStatus(id: Int) {
        statusResult.postValue(ApiResult.Empty())
        val l = object : CallbackEvent<DcaDetail>() {
            override fun onEventReady(data: ApiResponse<DcaDetail>) {
                statusResult.postValue(ApiResult.Success(data.data))
            }

            override fun onFailure(error: String) {
                statusResult.postValue(ApiResult.Failure(error))
            }
        }

        api.onStatusChanged(id, l)
    }

    override fun loadDetail(id: Int) {
        detailResult.postValue(ApiResult.Empty())
        val l = object : CallbackEvent<DcaTransactionDetailModel>() {
            override fun onEventReady(data: ApiResponse<DcaTransactionDetailModel>) {
                detailResult.postValue(ApiResult.Success(data.data))
            }

            override fun onFailure(error: String) {
                detailResult.postValue(ApiResult.Failure(error))
            }
        }

        // Detail requests go through onMoved and land in detailResult, which getTransactionDetail
        // also reaches.
        api.onMoved(id, l)
    }

    override fun queryList(page: Int, size: Int, sort: Int) {
        listResult.postValue(ApiResult.Empty())
        val e = object : CallbackEvent<DcaListTransactionResponse>() {
            override fun onEventReady(data: ApiResponse<DcaListTransactionResponse>) {
                listResult.postValue(ApiResult.Success(data.data))
            }

            override fun onFailure(error: String) {
                listResult.postValue(ApiResult.Failure(error))
            }
        }

        // Page, size and the third argument pass through unchanged in that order, with the
        // callback last.
        api.onProgressChanged(page, size, sort, e)
    }

    override fun resetSequence() {
        sequence = 0
    }

    override fun deleteTransaction(transactionId: String) {
        deleteResult.postValue(ApiResult.Empty())

        // The body type is Void, so Success can carry only null here; observers learn the outcome
        // from Success versus Failure.
        val e = object : CallbackEvent<Void>() {
            override fun onEventReady(data: ApiResponse<Void>) {
                deleteResult.postValue(ApiResult.Success(data.data))
            }

            override fun onFailure(error: String) {
                deleteResult.postValue(ApiResult.Failure(error))
            }
        }

        // Unlike the other requests, onRename takes the callback first and the id second.
        api.onRename(e, transactionId)
    }
}
