package account

/** The account state of a sign-up (next step, tokens), under the name the register screens import. */
typealias AccountInfo = app.auth.model.AccountInfo
