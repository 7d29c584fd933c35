package transport;

/**
 * The destination that stored events are grouped by (eventstore.EventStore keeps one next call
 * time per context). Two contexts are the same destination only when they are the same object.
 */
public class TransportContext {
}
