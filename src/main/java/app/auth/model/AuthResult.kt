package app.auth.model

/** The outcome an email sign-in resumes with: the completion listeners' [model.TokenFetchResult]. */
typealias AuthResult = model.TokenFetchResult
