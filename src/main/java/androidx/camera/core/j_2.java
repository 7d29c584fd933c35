package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * Shrunk name of CameraX's image analysis reader listener: counts the frames that arrive
 * (under the lock {@code a}) and hands each one to the analyzer in {@code j}.
 */
public final class j_2 {
    public final Object a = new Object();
    public int c;
    private final ImageAnalysis.Analyzer analyzer;

    public j_2(ImageAnalysis.Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    /** Takes the next image from the reader; the analyzer closes it. */
    public void j(ImageReaderProxy reader) {
        ImageProxy image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        analyzer.analyze(image);
    }
}
