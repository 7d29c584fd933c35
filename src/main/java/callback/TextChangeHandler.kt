package callback

/**
 * The create-account password field's text listener (kind 1): account.ui.AccountResultListener
 * is that listener (its onTextChanged casts the owner to CreateAccountActivity; its
 * onActivityResult has no branch of its own for 1).
 */
typealias TextChangeHandler = account.ui.AccountResultListener
