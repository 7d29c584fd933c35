/*
 * Holds the fields of a new registration; invoking it sends the account id, bank code, account
 * name and a mutable copy of params to newRegister, returning that call's result.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountBindRequest(
    private val repository: AccountRepositoryImpl,
    private val accountId: String,
    private val bankCode: String,
    private val accountName: String,
    private val params: Map<String, String>
) : (String) -> Any? {

    override fun invoke(p1: String): Any?
            = AccountRepositoryImpl.getApiService(repository).newRegister(accountId, bankCode, accountName, params.toMutableMap<String?, String?>())
}
