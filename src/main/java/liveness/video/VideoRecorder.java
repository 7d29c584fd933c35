/*
 * Encodes queued camera frames into video with MediaCodec and writes the encoded samples through
 * MediaMuxer. A RecorderThread runs recordLoop, which calls encodeFrames again and again while
 * recording is true. Each call takes one frame from frameQueue, blocking on a latch when the queue
 * is empty, then rearranges the frame's chroma bytes, feeds it to the encoder and drains at most
 * one output buffer. stop() clears recording, wakes a blocked wait and releases the encoder and
 * muxer. Encoder, muxer, width, height, sdkVersion and recording must be set before the thread
 * starts, because the class itself only reads them.
 */
package liveness.video;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import frame.FrameData;

public final class VideoRecorder {
    public int bitRate = 200000;
    public int frameRate = 30;
    public int iFrameIntervalSeconds = 10;
    public File outputFile;
    public MediaCodec encoder;
    public MediaMuxer muxer;
    public int width;
    public int height;
    /**
     * Cleared only by stop(); recordLoop and encodeFrames both end as soon as they see it false.
     */
    public volatile boolean recording;
    /**
     * Set by stop() when both encoder and muxer exist; with an empty queue it makes encodeFrames
     * return without waiting.
     */
    public volatile boolean stopping;
    public int maxIdleMillis;
    public long lastFrameTime;
    /**
     * Frames waiting to be encoded; each encodeFrames call polls one, and stop() clears the queue.
     */
    public ConcurrentLinkedQueue<FrameData> frameQueue = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<byte[]> pendingBuffers = new ConcurrentLinkedQueue<>();
    /**
     * Null until the encoder reports its output format; samples are written only after this is set
     * and the muxer has started.
     */
    public Integer trackIndex;
    public int frameCount;
    public long firstTimestamp;
    public int orientation;
    public int flags = 0;
    /**
     * The latch that encodeFrames blocks on when the queue is empty; stop() counts it down to
     * release that wait.
     */
    public CountDownLatch frameLatch;
    public final Object lock = new Object();
    /**
     * Elapsed time of the last frame that produced an output buffer; any frame whose elapsed time
     * is below it is dropped.
     */
    public long lastElapsed;
    /**
     * Reused conversion buffer of width*height*3/2 bytes, allocated on the first frame; its size
     * is fixed from then on, so width and height must not change while recording.
     */
    public byte[] yuvBuffer;
    public int sdkVersion;

    private void recordLoop() {
        while (this.recording) {
            try {
                encodeFrames();
            } catch (Exception unused) {
            }
            // Idle time counts from lastFrameTime, which RecorderThread sets at start; with
            // maxIdleMillis left at 0, the first check already stops recording.
            if (System.currentTimeMillis() - this.lastFrameTime >= this.maxIdleMillis) {
                stop();
            }
        }
    }

    public final void encodeFrames() {
        FrameData frameData;
        System.currentTimeMillis();
        if (!this.recording) {
            return;
        }
        if (this.stopping && this.frameQueue.size() == 0) {
            return;
        }
        FrameData poll = this.frameQueue.poll();
        if (poll == null) {
            // wait until a frame is signalled, then try once more
            synchronized (this.lock) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                this.frameLatch = countDownLatch;
                try {
                    // Waits with no timeout; stop() counts the latch down to end the wait.
                    countDownLatch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                frameData = this.frameQueue.poll();
            }
        } else {
            frameData = poll;
        }
        if (frameData == null) {
            return;
        }
        // firstTimestamp becomes the base for all presentation times; it is taken while frameCount
        // is still 0, and frameCount only grows once an output buffer has been written.
        if (this.frameCount == 0) {
            this.firstTimestamp = frameData.timestamp;
        }
        if (((float) (frameData.timestamp - this.firstTimestamp)) < this.lastElapsed) {
            return;
        }
        System.currentTimeMillis();
        System.currentTimeMillis();
        int i = this.width;
        int i2 = this.height;
        byte[] frameBytes;
        // On SDK 21 the chroma pairs stay interleaved but swap order; other versions get the
        // chroma split into two planes. Example for width 4 and height 2: luma is bytes 0-7 and
        // chroma is bytes 8-11. The swap gives the order 9,8,11,10, while the split puts source
        // bytes 9 and 11 into 8-9 and source bytes 8 and 10 into 10-11.
        if (this.sdkVersion == 21) {
            if (this.yuvBuffer == null) {
                this.yuvBuffer = new byte[i * i2 * 3 / 2];
            }
            byte[] source = frameData.data;
            int lumaSize = i * i2;
            if (lumaSize >= 0) {
                System.arraycopy(source, 0, this.yuvBuffer, 0, lumaSize);
            }
            // swap the two bytes of each interleaved chroma pair
            int next;
            for (int index = lumaSize; index < lumaSize * 3 / 2; index = next) {
                next = index + 1;
                if (next % 2 == 0) {
                    byte[] buffer = this.yuvBuffer;
                    int previous = index - 1;
                    buffer[index] = source[previous];
                    buffer[previous] = source[index];
                }
            }
            frameBytes = this.yuvBuffer;
        } else {
            if (this.yuvBuffer == null) {
                this.yuvBuffer = new byte[i * i2 * 3 / 2];
            }
            byte[] source = frameData.data;
            int lumaSize = i * i2;
            if (lumaSize >= 0) {
                System.arraycopy(source, 0, this.yuvBuffer, 0, lumaSize);
            }
            // split the interleaved chroma into two separate planes
            int secondPlane = lumaSize / 4 + lumaSize;
            int index = lumaSize;
            int firstPlane = index;
            for (; index < lumaSize * 3 / 2; index += 2) {
                byte[] buffer = this.yuvBuffer;
                buffer[secondPlane] = source[index];
                buffer[firstPlane] = source[index + 1];
                secondPlane++;
                firstPlane++;
            }
            frameBytes = this.yuvBuffer;
        }
        System.currentTimeMillis();
        // Locks the same monitor as stop(), so the encoder cannot be released in the middle of
        // this block; recording is checked again here because stop() may have run during the
        // conversion.
        synchronized (this) {
            if (!this.recording) {
                return;
            }
            // Waits up to 200000 microseconds (200 ms) for an input slot; if none frees up, this
            // frame is not queued, but output is still drained.
            int dequeueInputBuffer = this.encoder.dequeueInputBuffer(200000L);
            // The presentation time is the frame's offset from firstTimestamp times 1000, which
            // MediaCodec reads as microseconds; for example, a frame 40 units after the first gets
            // 40000.
            long j = (frameData.timestamp - this.firstTimestamp) * 1000;
            if (j < 0) {
                return;
            }
            if (dequeueInputBuffer >= 0) {
                ByteBuffer inputBuffer = this.encoder.getInputBuffer(dequeueInputBuffer);
                inputBuffer.clear();
                inputBuffer.put(frameBytes);
                this.encoder.queueInputBuffer(dequeueInputBuffer, 0, frameBytes.length, j, 0);
            }
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int dequeueOutputBuffer = this.encoder.dequeueOutputBuffer(bufferInfo, 200000L);
            // -1 is INFO_TRY_AGAIN_LATER: no output arrived within the timeout, so nothing is
            // written this round and frameCount does not change.
            if (dequeueOutputBuffer == -1) {
                return;
            }
            // -2 is INFO_OUTPUT_FORMAT_CHANGED: the track is added from the encoder's actual
            // output format and the muxer is started, which MediaMuxer requires before any
            // writeSampleData.
            if (dequeueOutputBuffer == -2) {
                MediaFormat outputFormat = this.encoder.getOutputFormat();
                Integer addTrack = this.muxer.addTrack(outputFormat);
                this.trackIndex = addTrack;
                if (addTrack != null) {
                    this.muxer.start();
                    return;
                }
                return;
            }
            if (dequeueOutputBuffer < 0) {
                return;
            }
            ByteBuffer outputBuffer = this.encoder.getOutputBuffer(dequeueOutputBuffer);
            if (outputBuffer == null) {
                return;
            }
            // Limits the buffer to the bytes the codec reported for this sample before handing it
            // to the muxer.
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
            if (this.trackIndex != null) {
                System.currentTimeMillis();
                this.muxer.writeSampleData(this.trackIndex, outputBuffer, bufferInfo);
            }
            // Output buffers go back to the codec even when no track exists yet, so the encoder
            // does not run out of them.
            this.encoder.releaseOutputBuffer(dequeueOutputBuffer, false);
            this.lastElapsed = frameData.timestamp - this.firstTimestamp;
            this.frameCount++;
        }
    }

    /**
     * Synchronized with the feeding block in encodeFrames; a second call returns early because
     * recording is already false.
     */
    public final synchronized void stop() {
        if (!this.recording) {
            return;
        }
        this.recording = false;
        if (this.encoder != null && this.muxer != null) {
            this.stopping = true;
            CountDownLatch countDownLatch = this.frameLatch;
            // Releases an encodeFrames call blocked on an empty queue, so the thread can see that
            // recording is false and exit.
            if (countDownLatch != null && countDownLatch.getCount() > 0L) {
                this.frameLatch.countDown();
            }
        }
        try {
            MediaCodec mediaCodec = this.encoder;
            if (mediaCodec != null) {
                mediaCodec.release();
            }
        } catch (Exception unused) {
        }
        try {
            MediaMuxer mediaMuxer = this.muxer;
            if (mediaMuxer != null) {
                // A failure from the muxer's stop, such as when it was never started, is swallowed
                // so that release still runs.
                try {
                    mediaMuxer.stop();
                } catch (Exception unused) {
                }
                this.muxer.release();
            }
        } catch (Exception unused) {
        }
        this.frameQueue.clear();
        this.pendingBuffers.clear();
    }

    @SuppressLint("MissingPermission")
    public VideoRecorder() {
    }

    /**
     * Named worker thread that drives the encoding loop; it resets lastFrameTime just before the
     * loop, so the idle timeout counts from thread start.
     */
    public final class RecorderThread extends Thread {
        public RecorderThread() {
            super("liveness_video_recorder_thread");
        }

        @Override
        public final void run() {
            VideoRecorder.this.lastFrameTime = System.currentTimeMillis();
            VideoRecorder.this.recordLoop();
            super.run();
        }
    }
}
