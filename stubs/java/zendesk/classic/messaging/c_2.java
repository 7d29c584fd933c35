// Stand-in for the Zendesk messaging SDK's event handler of the conversation screen (shrunk name; not served by
// Maven Central). It keeps the dispatcher the app's provider hands in; with no chat service, events end there.
package zendesk.classic.messaging;

public final class c_2 {
    public final Object a;

    public c_2(Object eventDispatcher) {
        a = eventDispatcher;
    }
}
