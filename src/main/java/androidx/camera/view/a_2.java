package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Shrunk name of CameraX's preview stream state observer: it follows the camera and publishes
 * the preview's stream state. {@code d} is the preview implementation, whose {@code g()} waits
 * for the next frame; {@code a(state)} publishes a new state.
 */
public final class a_2 {

    /** The preview implementation the observer waits on. */
    public interface FrameSource {
        /** Completes when the next preview frame has been drawn. */
        ListenableFuture<Void> g();
    }

    public final FrameSource d;
    public final MutableLiveData<PreviewView.StreamState> b;
    private PreviewView.StreamState current;

    public a_2(FrameSource d, MutableLiveData<PreviewView.StreamState> b) {
        this.d = d;
        this.b = b;
    }

    /** Publishes the state, once per change. */
    public void a(PreviewView.StreamState state) {
        synchronized (this) {
            if (state.equals(current)) {
                return;
            }
            current = state;
        }
        b.postValue(state);
    }
}
