/*
 * Fans each action out to every subscribed listener in subscription order, holding the list's lock
 * while subscribing, clearing and delivering.
 */
package util.event;

import java.util.ArrayList;

public final class Broadcaster<T> extends Publisher<T> {

    public final ArrayList<Listener<T>> listeners = new ArrayList<>();

    @Override
    public final void subscribe(final Listener<T> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public final void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    @Override
    public final void onAction(T arg) {
        // A listener must not subscribe or clear from inside onAction, or the for-each loop throws
        // ConcurrentModificationException.
        synchronized (listeners) {
            for(Listener<T> it : listeners) {
                it.onAction(arg);
            }
        }
    }
}
