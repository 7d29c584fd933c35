/*
 * Concrete stored event holding a row id, its transport context and its payload. The constructor
 * rejects a null context or event, so equals, hashCode and toString can use both objects without
 * null checks.
 */
package eventstore;

import transport.TransportContext;
import transport.TransportEvent;

public final class PersistedEvent extends EventRecord {
  public final long id;
  public final TransportContext transportContext;
  public final TransportEvent event;

  public PersistedEvent(long id, TransportContext transportContext, TransportEvent event) {
    this.id = id;
    // Context is checked before event, so if both are null the message names transportContext.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public final TransportEvent getEventData() {
    return event;
  }

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EventRecord can be equal to this one when its getters give the same id and the context
    // and event compare equal, regardless of its class.
    if (o instanceof EventRecord) {
      EventRecord other = (EventRecord) o;
      return id == other.getId()
          && transportContext.equals(other.getTransportContext())
          && event.equals(other.getEventData());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1000003;
    // The long id is folded to 32 bits by xoring its high half onto its low half, then mixed with
    // the context and event hashes in the same xor-then-multiply steps used by EventStoreConfig.
    h ^= (int) (id ^ (id >>> 32));
    h *= 1000003;
    h ^= transportContext.hashCode();
    h *= 1000003;
    h ^= event.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return new StringBuilder("PersistedEvent{id=")
        .append(id)
        .append(", transportContext=")
        .append(transportContext)
        .append(", event=")
        .append(event)
        .append("}")
        .toString();
  }
}
