/*
 * Turns a drawable resource into bytes by dispatching on the drawable's runtime type. A
 * BitmapDrawable's bitmap is wrapped with the pool and sent to the JPEG bitmap transcoder. A
 * GifDrawable resource goes whole to the GIF transcoder, and any other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.drawable.BitmapResource;
import app.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import app.pool.BitmapPool;
import com.bumptech.glide.load.engine.Resource;

// Drawable 转为byte
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    /**
     * These fields are declared with the interface type, but the constructor accepts only the
     * concrete BitmapBytesTranscoder and GifDrawableBytesTranscoder.
     */
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                   @NonNull BitmapBytesTranscoder bitmapTranscoder,
                                   @NonNull GifDrawableBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            // The raw cast is not checked at runtime; it holds because the instanceof test above
            // showed that the wrapped drawable is a GifDrawable.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        } else {
            return null;
        }
    }
}
