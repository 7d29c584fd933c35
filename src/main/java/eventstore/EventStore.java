package eventstore;

import java.io.Closeable;

import transport.TransportContext;
import transport.TransportEvent;

/**
 * Storage for transport events grouped by TransportContext, with a next call time for each
 * context. It is Closeable, so whoever opens it must close it.
 */
public interface EventStore extends Closeable {

  PersistedEvent persist(
      TransportContext transportContext,
      TransportEvent event);

  Iterable<EventRecord> loadEvents(
      TransportContext transportContext);

  int getEventCount();

  long getNextCallTime(
      TransportContext transportContext);

  void setNextCallTime(
      long callTime,
      TransportContext transportContext);

  Iterable<TransportContext> getTransportContexts();

  boolean hasPendingEvents(
      TransportContext transportContext);

  void deleteEvents(
      Iterable<EventRecord> iterable);

  void removeEvents(
      Iterable<EventRecord> iterable);
}
