package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountSubmitRequest(
    private val repository: AccountRepositoryImpl,
    private val userId: String,
    private val name: String,
    private val email: String,
    private val params: Map<String, String>,
    private val phone: String,
    private val address: String,
    private val city: String,
    private val postalCode: String,
    private val note: String
) : (String) -> Any? {

    /**
     * Every submission sends this same fixed confirmation string. note is sent as additionalInfo,
     * and the other fields pass through by name.
     */
    private val confirmation = "setuju"
    override fun invoke(p1: String): Any? = AccountRepositoryImpl.getApiService(repository).submitAccount(
        userId = userId,
        name = name,
        email = email,
        params = params,
        phone = phone,
        address = address,
        city = city,
        postalCode = postalCode,
        confirmation = confirmation,
        additionalInfo = note
    )
}
