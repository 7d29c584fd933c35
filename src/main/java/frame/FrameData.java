package frame;

/** A camera frame waiting to be encoded: its bytes and the time it was taken, in milliseconds. */
public class FrameData {
    public final byte[] data;
    public final long timestamp;

    public FrameData(byte[] data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }
}
