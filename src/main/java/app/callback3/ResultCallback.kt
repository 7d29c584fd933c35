package app.callback3

/** The DCA list rows report taps (onSuccess) and retries (onError) through OutcomeCallback. */
typealias ResultCallback<T> = OutcomeCallback<T>
