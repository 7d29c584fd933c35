package app.listeners

/**
 * Data may be null on success and on error. Errors always carry a message.
 */
interface ResultHandler<T> {
  fun onSuccess(data: T?)
  fun onError(data: T?, errorMessage: String)
  /** The request has started (the callers show their loading state here); [onLoading] by another name. */
  fun onCancel() {}
  /** [onCancel] under the name the address screens implement and call before their request. */
  fun onLoading() = onCancel()
}
