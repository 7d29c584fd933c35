package app.account.register

import androidx.lifecycle.ViewModel
import app.account.usecase.CreateAccountUseCase

class CreateAccountViewModel constructor(
    createAccountUseCase: CreateAccountUseCase
) : ViewModel() {
    
    // Store the use case
    val useCase = createAccountUseCase
    
    // Expose LiveData properties
    val loading = useCase.loading
    val statusCode = useCase.statusCode
    val enabled = useCase.enabled
    val successPrimary = useCase.successPrimary
    val labelTextId = useCase.labelTextId
    val showLabel = useCase.showLabel
    val result = useCase.result
    
    fun saveAccountDetails(
        fullName: String? = null,
        phoneNumber: String? = null,
        idNumber: String? = null,
        email: String? = null,
        referralCode: String? = null,
        password: String? = null
    ) {
        useCase.saveAccountDetails(
            fullName,
            phoneNumber,
            idNumber,
            email,
            referralCode,
            password
        )
    }
}
