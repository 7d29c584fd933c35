/*
 * Callback that receives one value of type T per action.
 */
package util.event;

public interface Listener<T> {

    void onAction(T arg);

}
