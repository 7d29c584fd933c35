package app.auth.model

/** The outcome a provider sign-in resumes with: the completion listeners' [model.TokenFetchResult]. */
typealias CredentialSignInResult = model.TokenFetchResult
