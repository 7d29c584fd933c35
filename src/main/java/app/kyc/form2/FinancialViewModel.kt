package app.kyc.form2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.kyc.model.FinancialData
import app.profile.CountryDefaults
import kotlinx.coroutines.launch
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton

/**
 * Checks the cached financial step for completeness and saves its NPWP choice.
 */
class FinancialViewModel(kycRepository: KycRepositoryImpl, singleton: KycSingleton.StepTwo) : ViewModel() {
    val repository: KycRepositoryImpl = kycRepository
    val singleton: KycSingleton.StepTwo = singleton

    private var _cacheResult = MutableLiveData<ApiResult<List<GeneralModel2>>>()
    val cacheResult: MutableLiveData<ApiResult<List<GeneralModel2>>> = _cacheResult

    private var _addressResult = MutableLiveData<ApiResult<List<GeneralModel2>>>()
    val addressResult: MutableLiveData<ApiResult<List<GeneralModel2>>> = _addressResult

    private var _personalResult = MutableLiveData<ApiResult<List<GeneralModel2>>>()
    val personalResult: MutableLiveData<ApiResult<List<GeneralModel2>>> = _personalResult

    private var _financeResult = MutableLiveData<ApiResult<List<GeneralModel2>>>()
    val financeResult: MutableLiveData<ApiResult<List<GeneralModel2>>> = _financeResult

    /**
     * Internal so FinancialResultCallback can set it directly.
     */
    internal var _secondaryResult = MutableLiveData<ApiResult<List<GeneralModel2>>>()
    val secondaryResult: LiveData<ApiResult<List<GeneralModel2>>> = _secondaryResult

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _formData = MutableLiveData<FinancialData>()
    val formData: MutableLiveData<FinancialData> = _formData

    // Starts as true and turns false as soon as a required field is missing
    fun checkingComplete(context: Context) {
        viewModelScope.launch {
            // Observers see true first; every later check can only set it back to false.
            _loading.value = true
            val cached = singleton.getFinancial(context)
            // Checks do not stop at the first gap; each missing field sets false again.
            if (cached.seven.isEmpty())
                _loading.value = false
            if (cached.five.isEmpty())
                _loading.value = false
            if (cached.two.isEmpty())
                _loading.value = false
            if (cached.six.isEmpty())
                _loading.value = false
            if (cached.one.isEmpty())
                _loading.value = false
            // Field four is required only when the cached nationality equals the default country
            // code.
            if (cached.four.isEmpty() &&
                KycSingleton.getCache(context)?.nationality == CountryDefaults.defaultCountry.code
            ) _loading.value = false
            // With npwp "1" or "2" and the default nationality, field three needs at least 15
            // characters; 14 fails.
            if (cached.three.length < 15 && (cached.npwpTypeId == "1" || cached.npwpTypeId == "2") &&
                KycSingleton.getCache(context)?.nationality == CountryDefaults.defaultCountry.code
            ) _loading.value = false
        }
    }

    /**
     * Saves only the npwp value.
     */
    fun saveDraft(context: Context, npwp: String) {
        singleton.saveFinancialCache(context, npwp = npwp)
    }

    /** [checkingComplete] under the name the form's listeners and watchers call. */
    fun checkCompletion(context: Context) = checkingComplete(context)

    /*
     * The lists and states under the names the financial form observes them by. The list
     * observers take the result as nullable, so the list results are handed to them typed so.
     * The form observes yearlyIncomes with the observer that fills its trading budget options,
     * and tradingBudgets with the one that fills its income options: each carries that list.
     */
    @Suppress("UNCHECKED_CAST")
    val yearlyIncomes get() = addressResult as LiveData<ApiResult<List<GeneralModel2>?>?>
    val sourceOfFunds: LiveData<ApiResult<List<GeneralModel2>>> get() = financeResult
    @Suppress("UNCHECKED_CAST")
    val accountPurposes get() = cacheResult as LiveData<ApiResult<List<GeneralModel2>?>?>
    val tradingBudgets: LiveData<ApiResult<List<GeneralModel2>>> get() = personalResult
    @Suppress("UNCHECKED_CAST")
    val accountHolders get() = secondaryResult as LiveData<ApiResult<List<GeneralModel2>?>?>
    val financialData: LiveData<FinancialData> get() = formData
    val completionState: LiveData<Boolean> get() = loading

    /** Set to loading by the form before it requests the five lists. */
    val loadState = MutableLiveData<ApiResult<List<GeneralModel2>>>()
}
