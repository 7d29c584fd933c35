package transport;

/**
 * One event waiting in eventstore.EventStore for its destination. Two events are the same only
 * when they are the same object.
 */
public class TransportEvent {
}
