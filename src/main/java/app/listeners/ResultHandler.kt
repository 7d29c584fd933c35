package app.listeners

/**
 * Data may be null on success and on error. Errors always carry a message.
 */
interface ResultHandler<T> {
  fun onSuccess(data: T?)
  fun onError(data: T?, errorMessage: String)
  fun onCancel()
}
