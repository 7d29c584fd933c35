package app.util

import account2.AccountManager

/**
 * The signed-in account as the QA tools overlay reads it: provider() is the session,
 * current() its account and identifier() that account's user id (null while no profile is
 * loaded).
 */
object ServiceLocator {

    @JvmStatic
    fun provider(): Session = Session

    object Session {
        fun current(): CurrentAccount = CurrentAccount(AccountManager.accountLiveData.value?.profile?.userId)
    }

    class CurrentAccount(private val userId: String?) {
        fun identifier(): String? = userId
    }
}
