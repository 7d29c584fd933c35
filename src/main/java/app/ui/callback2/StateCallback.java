/*
 * Callback that receives each new state of type StateT, declared non-null.
 */
package app.ui.callback2;

import androidx.annotation.NonNull;

public interface StateCallback<StateT> {
    void onStateChanged(@NonNull StateT state);
}
