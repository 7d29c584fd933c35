package app.portfolio.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import callbacks4.ResultCallback
import portfolio3.PortfolioResponse

class PortfolioViewModel(
    val repository: ResultCallback
) : ViewModel() {

    val _portfolioLiveData: MutableLiveData<ApiResult<PortfolioResponse>> = MutableLiveData()
    /**
     * Returns the same mutable instance, so code outside the view model can set values too.
     */
    val portfolioLiveData: MutableLiveData<ApiResult<PortfolioResponse>>
        get() = _portfolioLiveData

    /** The same result, read-only, under the name the portfolio screen observes it by. */
    val portfolioLiveDataReadOnly: LiveData<ApiResult<PortfolioResponse>>
        get() = _portfolioLiveData
}
