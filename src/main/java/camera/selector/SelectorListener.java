/*
 * Receives one callback when a request attaches and one when a task detaches.
 */
package camera.selector;

import androidx.annotation.NonNull;
import androidx.camera.core.p_2;

public interface SelectorListener {

    void onAttached(final @NonNull p_2 request);

    void onDetached(final @NonNull InitResultTask initUseCase);
}
