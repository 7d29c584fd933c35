package camera.selector;

import android.graphics.ImageFormat;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.p_2;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * CaptureSurface : A DeferrableSurface that provides the surface future of the wrapped object.
 */
public final class CaptureSurface extends DeferrableSurface {

    public final p_2 useCase;

    /**
     * Instantiates a new Capture surface.
     *
     * @param useCase the wrapped object providing the surface
     * @param size    The size
     */
    public CaptureSurface(p_2 useCase, Size size) {
        // The format is always ImageFormat.PRIVATE; only the size varies.
        super(ImageFormat.PRIVATE, size);
        this.useCase = useCase;
    }

    @Override
    @NonNull
    public final ListenableFuture<Surface> provideSurface() {
        // This returns the wrapped object's stored future rather than a new one, so every caller
        // shares the same surface result.
        return this.useCase.e;
    }
}
