package app.util

/**
 * What a help page reports back to (app.listeners.RetryListener): onRetry when the page opened,
 * onRetryCancel when it could not be opened.
 */
typealias ResultCallback = app.listeners.RetryListener
