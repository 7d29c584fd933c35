package camera;

import frame.FrameData;

/** A frame the detection engine hands to the video recorder; the same as {@link FrameData}. */
public class VideoFrame extends FrameData {
    public VideoFrame(byte[] data, long timestamp) {
        super(data, timestamp);
    }
}
