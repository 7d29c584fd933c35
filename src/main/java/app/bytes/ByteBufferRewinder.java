/*
 * Lets a ByteBuffer be read again from its start. The Factory casts incoming data to ByteBuffer
 * and wraps it, and each rewind call resets the position to 0 and returns that same buffer rather
 * than a copy.
 */
package app.bytes;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import rewind.Rewinder;

public final class ByteBufferRewinder implements Rewinder {
    public final ByteBuffer buffer;
    
    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }
    
    @NonNull
    @Override
    public Object rewind() {
        buffer.position(0);
        return buffer;
    }

    @Override
    public void cleanup() {}
    
    public static final class Factory implements Rewinder.Factory {
        @NonNull @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
        
        @NonNull
        @Override
        public Rewinder wrap(Object data) {
            // Throws ClassCastException when data is not a ByteBuffer.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }
    }
}
