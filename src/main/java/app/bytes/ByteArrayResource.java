/*
 * Wraps a non-null byte array as a Glide resource sized by its length; get hands back the same
 * array each time, and recycle does nothing, so the array is never pooled.
 */
package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    
    public final byte[] data;
    
    public ByteArrayResource(@NonNull byte[] data) {
        Preconditions.checkNotNull(data);
        this.data = data;
    }
    
    @Override
    public int getSize() {
        // Size in bytes, which equals the element count.
        return data.length;
    }
    
    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
    
    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {}
    
}
