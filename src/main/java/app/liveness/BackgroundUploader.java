/*
 * Starts up to three independent background uploads on a shared cached thread pool. The first
 * sends a tracking-images archive whose path comes from NativeBridge. The second sends the best
 * captured image, encrypted together with the native result code. The third sends each file in the
 * app's files directory whose name ends with the native suffix. The first two record a start event
 * before the request and a finish event after it to the given TelemetrySession through
 * SharedRecorder, while the cache scan deletes each file the server accepts. readBestImage
 * supplies the image bytes and may remove its source file. Each task catches its own exceptions,
 * so one failing task does not stop the others.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bus.SharedRecorder;
import app.camera.dispatch.HttpResponse;
import app.core.CoroutineLauncher;
import app.event.TelemetrySession;
import app.request.EncryptedRequest;
import app.request.PlainRequest;

public final class BackgroundUploader {
    /**
     * Cached pool: idle threads are reused and new ones are created on demand, so the tasks below
     * may run at the same time; nothing in this class shuts the pool down.
     */
    public static final ExecutorService pool = Executors.newCachedThreadPool();

    /**
     * Returns right after submitting; the tasks run later on pool threads in no fixed order, and
     * each one captures the session that receives its telemetry.
     */
    public static void uploadPending(final Context context, final TelemetrySession session) {
        if (NativeBridge.hasTrackingImages()) {
            pool.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        String zipPath = NativeBridge.getTrackingImagesPath();
                        // With no archive path, nothing is recorded or sent.
                        if (zipPath == null) {
                            return;
                        }
                        SharedRecorder.getInstance().recordEvent(new TrackingImagesUploadStartEvent(zipPath), session);
                        PlainRequest.Builder plainReq = new PlainRequest.Builder();
                        plainReq.a = zipPath;
                        // The Integer half of the returned pair is later reported as the request
                        // cost by the finish event.
                        Pair<HttpResponse, Integer> httpResponse = NetworkRequester.requestWithRetry(5, new PlainRequest(plainReq), session);
                        // The body is parsed into a ResultEntity whose success flag and message
                        // feed the finish event.
                        ResultEntity resultEntity = (ResultEntity) CoroutineLauncher.fromJson(ResultEntity.class, httpResponse.first.responseBody);
                        SharedRecorder.getInstance().recordEvent(new TrackingImagesUploadFinishEvent(resultEntity, zipPath, httpResponse), session);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        int ignored = SdkUtils.DEFAULT_VALUE;
        // The image upload runs only when the native layer is ready and reports a video.
        if (NativeBridge.isNativeReady() && NativeBridge.hasVideo()) {
            pool.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // readBestImage returns null when a prerequisite is missing, and that ends
                        // the task before any event is recorded.
                        byte[] bytes = readBestImage(context);
                        if (bytes == null) {
                            return;
                        }
                        SharedRecorder.getInstance().recordEvent(new VideoUploadStartEvent(bytes), session);
                        String resultCode;
                        // An empty code marks a native success; otherwise the native failure code
                        // is sent in string form alongside the bytes.
                        if (NativeBridge.isSuccess()) {
                            resultCode = "";
                        } else {
                            resultCode = String.valueOf(NativeBridge.getFailureCode());
                        }
                        byte[] encryptData = NativeBridge.encryptBytes(bytes, resultCode, "YOUR_ENCRYPTION_KEY");
                        // The start event is already recorded by now, so a null result here leaves
                        // a start without a matching finish.
                        if (encryptData == null) {
                            return;
                        }
                        EncryptedRequest.Builder encReq = new EncryptedRequest.Builder();
                        encReq.b = encryptData;
                        Pair<HttpResponse, Integer> httpResponse = NetworkRequester.requestWithRetry(6, new EncryptedRequest(encReq), session);
                        ResultEntity resultEntity = (ResultEntity) CoroutineLauncher.fromJson(ResultEntity.class, httpResponse.first.responseBody);
                        SharedRecorder.getInstance().recordEvent(new VideoUploadFinishEvent(resultEntity, httpResponse, bytes), session);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        // A null context only skips the cache scan; the two tasks above are already submitted.
        if (context == null) {
            return;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return;
        }
        // The listing is taken now on the calling thread, so files written after this call wait
        // for a later call.
        File[] files = filesDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        pool.submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The suffix is fetched once per task and compared with each name, e.g. with
                    // suffix ".x" a file "a.x" is sent and "a.y" is skipped.
                    String ext = NativeBridge.getFileSuffix();
                    for (File file : files) {
                        if (file != null) {
                            if (file.exists()) {
                                String name = file.getName();
                                if (name.endsWith(ext)) {
                                    // The stored value is looked up by the file's name rather than
                                    // read from the file itself, then decoded by the native layer.
                                    String cachedText = NativeBridge.decodeToString(app.util.SharedHelpers.readLivenessValue(context, name));
                                    if (cachedText == null) {
                                        return;
                                    }
                                    PlainRequest.Builder plainReq = new PlainRequest.Builder();
                                    plainReq.a = cachedText;
                                    // Each matching file becomes its own request, sent one after
                                    // another on this single pool thread.
                                    Pair<HttpResponse, Integer> httpResponse = NetworkRequester.requestWithRetry(4, new PlainRequest(plainReq), session);
                                    ResultEntity resultEntity = (ResultEntity) CoroutineLauncher.fromJson(ResultEntity.class, httpResponse.first.responseBody);
                                    // Cached data is removed once the server accepted it
                                    if (resultEntity.b) {
                                        file.delete();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }
        });
    }

    /**
     * Finds the best image through the native relative path and reads it fully into memory.
     * Returns null when the native layer is not ready, the context or path is null, or the file
     * does not exist.
     */
    public static byte[] readBestImage(Context context) {
        int ignored = SdkUtils.DEFAULT_VALUE;
        String relPath = null;
        if (NativeBridge.isNativeReady()) {
            relPath = NativeBridge.getBestImagePath();
        }
        if (context == null || relPath == null) {
            return null;
        }
        // The path joins the app's files directory, the platform separator and the native relative
        // path in that order, e.g. "img/best.jpg" under the files directory.
        File file = new File(OrdinalUtils.appendTwo(new StringBuilder().append(context.getFilesDir()), File.separator, relPath));
        if (!file.exists()) {
            return null;
        }
        byte[] result = null;
        try (FileInputStream stream = new FileInputStream(file)) {
            // The buffer is sized from available(), which for a local file gives the remaining
            // byte count.
            result = new byte[stream.available()];
            stream.read(result);
            stream.close();
        } catch (Exception ignoredException) {
        }
        try {
            // The file is deleted when deleteAfterUpload is true and the read above
            // succeeded.
            boolean keep = !LivenessConfig.deleteAfterUpload;
            if (!keep && result != null) {
                file.delete();
            }
        } catch (Exception ignoredException) {}
        return result;
    }
}
