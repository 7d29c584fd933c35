package app.auth.google

/**
 * The email-and-password sign-in's completion listener: it resumes the waiting sign-in with the
 * ID token or the error, which [SignInCallback] does.
 */
typealias EmailPasswordCompleteListener<TResult> = SignInCallback<TResult>
