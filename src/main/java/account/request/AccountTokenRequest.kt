/*
 * Invoking it with a token sends that token and the stored account id to editSetting, returning
 * that call's result.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountTokenRequest(
    private val repository: AccountRepositoryImpl,
    private val accountId: String
) : (String) -> Any? {

    override fun invoke(token: String): Any?
            = AccountRepositoryImpl.getApiService(repository).editSetting(token, accountId)
}
