/*
 * Stored event seen through its row id, its transport context and its payload.
 */
package eventstore;

import transport.TransportContext;
import transport.TransportEvent;

public abstract class EventRecord {
  public abstract TransportEvent getEventData();

  public abstract long getId();

  public abstract TransportContext getTransportContext();
}
