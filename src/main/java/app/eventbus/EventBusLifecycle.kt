/*
 * Wraps one LivenessEvent. It is not a data class, so instances compare by identity.
 */
package app.eventbus

import app.events.LivenessEvent

public class EventBusLifecycle(
  public val lifecycle: LivenessEvent,
) {
  override fun toString() = "EventBusLifecycle(lifecycle=$lifecycle)"
}
