/*
 * Invoking it calls lostPhone with the given string, a fixed key and the two stored maps in
 * constructor order. The maps are passed as they are, not copied.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class PrimaryPhoneRequest(
    private val repository: AccountRepositoryImpl,
    private val primaryParams: HashMap<String, String>,
    private val secondaryParams: HashMap<String, String>
) : (String) -> Any? {

    private val phoneKey = "primary_phone"
    override fun invoke(p1: String): Any?
            = AccountRepositoryImpl.getApiService(repository).lostPhone(p1, phoneKey, primaryParams, secondaryParams)
}
