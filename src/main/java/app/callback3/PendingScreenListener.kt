/*
 * Four no-argument hooks for retry, refresh, copy and close; each implementer decides what they
 * do.
 */
package app.callback3

public interface PendingScreenListener {

  public fun onRetry(): Unit

  public fun onRefresh(): Unit

  public fun onCopy(): Unit

  public fun onClose(): Unit
}
