/*
 * Success and error both receive a value of type T, which is only consumed.
 */
package app.callback3

public interface OutcomeCallback<in T> {

  public fun onSuccess(`data`: T): Unit

  public fun onError(`throwable`: T): Unit
}
