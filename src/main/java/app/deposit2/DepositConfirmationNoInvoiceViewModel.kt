/*
 * Holds the state of a deposit confirmation form without an invoice. It keeps one LiveData per
 * input, a mediator that re-checks them, the deposit method groups with their banks and transfer
 * methods, and the results of three requests. Creating the view model starts the last-confirmation
 * lookup at once. Once groups are in methodGroups, choosing a group key fills filteredItems with
 * its banks, and picking a bank fills depositMethods with that bank's transfer methods. Several
 * fields are second names for the same LiveData object, so writing through either name updates
 * both.
 */
package app.deposit2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api4.ApiResult
import api.GeneralModel
import kotlinx.coroutines.launch
import listeners.ItemEventListener
import app.dca.model.BankListItem
import app.dca.model.DepositLastConfirmationResponse
import app.dca.model.DepositMethodListConfirmResponse
import app.dca.model.DepositMethodListItem

/**
 * The repository is the object that this package's request extensions hand their callbacks to.
 */
class DepositConfirmationNoInvoiceViewModel(
    val repository: ItemEventListener,
) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>(false)
    val searchQuery = MutableLiveData<String>()
    val bankCodeInput = MutableLiveData<String>()
    val accountNumberInput = MutableLiveData<String>()
    val isEnabled = MutableLiveData<Boolean>(true)
    val sourceInput = MutableLiveData<String>()
    val isButtonEnabled = MutableLiveData(false)
    val nominalInput = MutableLiveData<String>()
    val amountText = MutableLiveData<String?>(null)
    val noteInput = MutableLiveData<String?>(null)
    val isInputValid = MutableLiveData(true)
    val phoneInput = MutableLiveData<String>()
    /**
     * Each var LiveData here has a View twin bound to the same object at construction. Assigning a
     * new LiveData to the var later would leave the twin on the old one.
     */
    var methodGroups: MutableLiveData<List<DepositMethodListItem?>> = MutableLiveData()
    val methodGroupsView: MutableLiveData<List<DepositMethodListItem?>> = methodGroups


    val methodItems = MutableLiveData<List<GeneralModel>?>()
    val filteredItems = MutableLiveData<List<GeneralModel>?>()

    /** The deposit methods and the chosen method's banks as the pickers (Java) read them. */
    @JvmField val depositMethodList: MutableLiveData<List<GeneralModel>?> = methodItems
    @JvmField val bankList: MutableLiveData<List<GeneralModel>?> = filteredItems
    val bankOptions = MutableLiveData<List<BankListItem>>()
    val summaryItems = MutableLiveData<List<GeneralModel>>()

    /** The chosen bank's transfer methods, as the transfer-method picker (Java) reads them. */
    @JvmField val depositMethods: MutableLiveData<List<GeneralModel>> = summaryItems
    var validationMediator = MediatorLiveData<Boolean>()
    val validationMediatorView :MediatorLiveData<Boolean> = validationMediator
    var confirmResult = MutableLiveData<ApiResult<DepositMethodListConfirmResponse>>()
    val confirmResultView : MutableLiveData<ApiResult<DepositMethodListConfirmResponse>> = confirmResult
    var checkResult = MutableLiveData<ApiResult<DepositLastConfirmationResponse>>()
    val checkResultView :MutableLiveData<ApiResult<DepositLastConfirmationResponse>> = checkResult
    var sendPaymentResult = MutableLiveData<ApiResult<Unit>>()
    val sendPaymentResultView :  MutableLiveData<ApiResult<Unit>> = sendPaymentResult

    init {
        validationMediator.value = false
        // One observer re-validates the form whenever any input changes
        val inputObserver = InputValidationObserver(this)
        // One observer serves all eleven sources. The mediator only forwards source changes while
        // it has an active observer of its own.
        validationMediator.addSource(searchQuery, inputObserver)
        validationMediator.addSource(bankCodeInput, inputObserver)
        validationMediator.addSource(accountNumberInput, inputObserver)
        validationMediator.addSource(isEnabled, inputObserver)
        validationMediator.addSource(sourceInput, inputObserver)
        validationMediator.addSource(isButtonEnabled, inputObserver)
        validationMediator.addSource(nominalInput, inputObserver)
        validationMediator.addSource(amountText, inputObserver)
        validationMediator.addSource(noteInput, inputObserver)
        validationMediator.addSource(isInputValid, inputObserver)
        validationMediator.addSource(phoneInput, inputObserver)


        // Because it runs in viewModelScope, the lookup is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            getLastConfirmation()
        }

    }

    fun filterMethodsByGroup(selectedGroupKey: String?) {
        filteredItems.postValue(null)


        // Every group whose key matches ignoring case adds its banks, with null banks dropped, in
        // order. For example, groups "BCA" with banks [x, null, y] and "bca" with [z], filtered by
        // "Bca", give x, y, z. No loaded groups or no match gives an empty list.
        val filteredBanks = methodGroups.value
            ?.filterIsInstance<DepositMethodListItem>()
            ?.filter { it.depositMethodKey.equals(selectedGroupKey, ignoreCase = true) }
            ?.flatMap { it.bank.orEmpty().filterNotNull() } ?: emptyList()

        // The id is the bank's position in that combined list (0, 1, 2 above), which
        // selectBankMethods uses to find it again. hasChildren marks banks with at least one
        // transfer method.
        val nextItems = filteredBanks.mapIndexed { index, bankItem ->
            val hasPaymentMethods = !bankItem.method.isNullOrEmpty()
            if (hasPaymentMethods) {
                GeneralModel(
                    id = index.toString(),
                    moduleKey = bankItem.value,
                    name = bankItem.name,
                    hasChildren = true
                )
            } else {
                GeneralModel(
                    id = index.toString(),
                    moduleKey = bankItem.value,
                    name = bankItem.name
                )
            }
        }

        filteredItems.postValue(nextItems)
    }

    // The screen's observers read and set the form under these names: the transfer-method
    // field's required flag, the chosen deposit method's key and the transfer date (seconds).
    val buttonEnabled get() = isButtonEnabled
    val selectedBankCode get() = bankCodeInput
    val transferDate get() = searchQuery

    /** The banks of the chosen deposit method, as [filterMethodsByGroup]. */
    fun fetchBankDetail(bankCode: String?) = filterMethodsByGroup(bankCode)

    /**
     * Fills [depositMethods] with the transfer methods (value as key) of the bank picked from
     * [filteredItems], whose id is its position in the chosen deposit method's banks.
     */
    fun selectBankMethods(bank: GeneralModel) {
        // Rebuilds the same combined list from the key now in bankCodeInput, so an id finds the
        // right bank only while that key is the one filteredItems was built from. A missing or
        // non-numeric id becomes -1, which getOrNull turns into an empty method list.
        val bankItem = methodGroups.value
            ?.filterIsInstance<DepositMethodListItem>()
            ?.filter { it.depositMethodKey.equals(bankCodeInput.value, ignoreCase = true) }
            ?.flatMap { it.bank.orEmpty().filterNotNull() }
            ?.getOrNull(bank.id?.toIntOrNull() ?: -1)
        // The value is assigned directly rather than posted, so this must run on the main thread.
        depositMethods.value = bankItem?.method.orEmpty().map { GeneralModel(key = it.value, name = it.name) }
    }

}
