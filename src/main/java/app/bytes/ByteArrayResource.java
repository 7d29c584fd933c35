package app.bytes;

import androidx.annotation.NonNull;

import util.Preconditions;

import resource.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    
    public final byte[] data;
    
    public ByteArrayResource(@NonNull byte[] data) {
        // Rejects null up front so size() and get() need no checks.
        Preconditions.checkNotNull(data);
        this.data = data;
    }
    
    @Override
    public int size() {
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
        // Returns the held array itself, not a copy.
        return data;
    }

    @Override
    public void recycle() {}
    
}
