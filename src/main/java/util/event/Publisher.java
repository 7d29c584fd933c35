/*
 * A Listener that also lets other listeners subscribe and be cleared.
 */
package util.event;

public abstract class Publisher<T> implements Listener<T> {

    public abstract void subscribe(Listener<T> listener);

    public abstract void clear();

}
