/*
 * Returns the raw data held by a GifDrawable's decoder as a byte array resource. The data is
 * reached through the drawable's state, frame loader and decoder.
 */
package app.transcode;

import androidx.annotation.NonNull;

import app.buffer.ByteBufferUtil;
import app.bytes.ByteArrayResource;
import app.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // asReadOnlyBuffer gives a view with its own position and limit, so the reads below leave
        // the decoder's buffer position where it was.
        ByteBuffer byteBuffer = gifData.state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        byte[] bufferArray;

        ByteBufferUtil.SafeArray safeArray;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            safeArray = new ByteBufferUtil.SafeArray(byteBuffer.array(), byteBuffer.arrayOffset(),
                    byteBuffer.limit());
        } else {
            safeArray = null;
        }

        // 仅当底层数组恰好等于缓冲区内容时才直接使用，否则复制一份
        if (safeArray != null && safeArray.offset == 0
                && safeArray.limit == safeArray.data.length) {
            bufferArray = byteBuffer.array();
        } else {
            byteBuffer = byteBuffer.asReadOnlyBuffer();
            bufferArray = new byte[byteBuffer.limit()];
            // The position is reset to 0 because the view inherits the source's position. get then
            // fills the array with exactly limit bytes; for example, a limit of 2048 copies bytes
            // 0 to 2047.
            byteBuffer.position(0);
            byteBuffer.get(bufferArray);
        }
        return new ByteArrayResource(bufferArray);
    }
}
