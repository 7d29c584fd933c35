/*
 * Camera picture callback that counts delivered frames, records a "bk_img_cbk" telemetry entry for
 * each, and turns the second frame into the saved final image. On a new thread, that frame is
 * decoded from YUV, rotated to match the display when the host's context is an Activity, scaled,
 * compressed and saved. Then a "bk_img_upd" update is recorded and "capture_done" is sent to the
 * listener's view. A failed capture sends "capture_failed" instead. The listener must be a
 * CaptureViewRef, since both paths cast it.
 */
package app.liveness;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import app.bus.SharedRecorder;
import app.camera.CameraView;
import app.event.DataSupplier;
import app.event.TelemetrySession;
import app.event.TelemetrySnapshot;
import app.image.BitmapUtils;
import app.image.CameraUtils;

import java.util.HashMap;

public final class PictureCaptureCallback
implements CameraView.PictureCallback {

    public final int cameraId;
    public int frameCount;
    public final TelemetrySession eventSink;
    public final CameraHost.CaptureListener listener;
    public final CameraHost host;

    @Override
    public final void onShutter() {
    }

    @Override
    public final void onPictureTaken(final byte[] data, final Camera.Size size) {
        // The first frame counts as 1. Because of the equality test below, frames 1 and 3 onward
        // get only the telemetry entry, and one instance processes at most one frame.
        ++frameCount;
        // The supplier reads the frameCount field when get runs, not a value fixed here, so
        // a later build can report a higher index.
        SharedRecorder.getInstance().record(new DataSupplier(){

            @Override
            public final Object get() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("index", frameCount);
                TelemetrySnapshot telemetrySnapshot = new TelemetrySnapshot();
                telemetrySnapshot.source = "bk_img_cbk";
                telemetrySnapshot.attributes = map;
                telemetrySnapshot.completed = false;
                return telemetrySnapshot;
            }
        }, eventSink);
        // The second frame is decoded, compressed and stored off the calling thread.
        if (frameCount == 2) {
            new Thread(){

                @Override
                public final void run() {
                    Context context = host.getContext();
                    // Without an Activity the rotation falls back to 0, so the image is decoded
                    // unrotated.
                    int rotation = context instanceof Activity ? CameraUtils.getDisplayOrientation((Activity)context, cameraId) : 0;
                    Bitmap bitmap = BitmapUtils.decodeYuvToBitmap(data, size.width, size.height, rotation, true, false);
                    byte[] imageBytes = BitmapUtils.compressBitmap(BitmapUtils.scaleBitmap(bitmap, LivenessUtils.getMaxDimension()), SdkUtils.getImageFormat(), LivenessUtils.getJpegQuality());
                    // The full-size bitmap is released only after its scaled copy is compressed.
                    // The thread reads data through the captured array reference, so that array
                    // must stay unchanged until decoding finishes.
                    bitmap.recycle();
                    LivenessUtils.saveFinalImage(imageBytes);
                    SharedRecorder.getInstance().update("bk_img_upd", eventSink);
                    ((CaptureViewRef)PictureCaptureCallback.this.listener).view.sendEvent("capture_done");
                    super.run();
                }
            }.start();
        }
    }

    @Override
    public final void onCaptureFailed() {
        ((CaptureViewRef)this.listener).view.sendEvent("capture_failed");
    }

    public PictureCaptureCallback(CameraHost cameraHost, CaptureViewRef captureViewRef, TelemetrySession telemetrySession, int cameraId) {
        this.host = cameraHost;
        this.listener = captureViewRef;
        this.eventSink = telemetrySession;
        this.cameraId = cameraId;
        this.frameCount = 0;
    }
}
