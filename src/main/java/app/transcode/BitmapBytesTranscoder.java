/*
 * Glide transcoder that turns a decoded Bitmap into compressed bytes, always as JPEG at quality
 * 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

// 将bitmap编码为byte结果
public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    /**
     * JPEG stores no alpha channel, so transparency in the bitmap is lost in the output bytes.
     */
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapBytesTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }


    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(compressFormat, quality, os);
        // The source resource is recycled only after compress has finished reading the bitmap, and
        // the returned bytes no longer depend on it.
        toTranscode.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
