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
     * Every submission sends this same fixed confirmation string. The fields go in the order the
     * pre-register call takes them, note last.
     */
    private val confirmation = "setuju"
    override fun invoke(p1: String): Any? = AccountRepositoryImpl.getApiService(repository).newPreRegister(
        userId,
        name,
        email,
        params.toMutableMap(),
        phone,
        address,
        city,
        postalCode,
        confirmation,
        note
    )
}
