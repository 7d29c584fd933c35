/*
 * Handles clicks for three camera controls on CameraActivityV3, with the action code given at
 * construction choosing the branch. Action 0 closes the screen. Action 1 saves the last captured
 * photo: on API 28 and below it first runs a Dexter storage-permission check, and above that it
 * saves directly. Any other value switches the flash between on and off. That branch keeps
 * CameraController.flashMode, the CameraX ImageCapture flash mode and the callback's flash flag in
 * step.
 */
package app.camera.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.util.MediaSaver;

import camera2.CameraController;

import permission.PermissionChecker;
import permission.PermissionCheckListener;
import permission.GeneralStoragePermission;

/** Click handler for the camera controls (close, save, flash); {@code action} selects the control. */
public final class CameraControlClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 saves, any other value toggles flash; fixed in the constructor.
     */
    public final int action;
    public final CameraActivityV3 activity;

    public CameraControlClickListener(CameraActivityV3 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    Activity current = activity;
                    // 0 is Activity.RESULT_CANCELED, so the caller sees the screen closed without
                    // a result.
                    int recode = 0;
                    current.setResult(recode);
                    current.finish();
                    return;
                }
            case 1:
                {
                    // API 28 is Android 9; newer versions skip the permission request and save
                    // straight away.
                    if (Build.VERSION.SDK_INT <= 28) {
                        // Older Android versions need the storage permission before saving
                        GeneralStoragePermission permission = new GeneralStoragePermission(activity);
                        CameraCaptureCallback callback = new CameraCaptureCallback(activity);
                        Reference<?> reference = new WeakReference<>(permission.activity);
                        // The static callback is assigned before check() runs, so it is already
                        // set when the listener receives Dexter's result.
                        PermissionChecker.callback = callback;
                        Dexter.withContext((Context) reference.get()).withPermissions(permission.permissions)
                                .withListener(new PermissionCheckListener(callback, permission)).check();
                    } else {
                        String file = activity.getLastPath();
                        // decodeFile returns null when the path cannot be decoded, and that null
                        // is passed on to saveBitmap as is.
                        Bitmap bitmap = BitmapFactory.decodeFile(file);
                        MediaSaver.saveBitmap(activity, bitmap);
                    }
                    return;
                }
            default:
                {
                    CameraController cameraHelper = activity.getCameraHelper();
                    boolean isCapturing = activity.getCaptureMode();
                    // Without a flash unit, or outside capture mode, the click does nothing.
                    if (cameraHelper.getHasFlash() && isCapturing) {
                        int blkVal = cameraHelper.flashMode;
                        int state = 1;
                        // CameraX uses 1 for FLASH_MODE_ON and 2 for FLASH_MODE_OFF, and flashMode
                        // stores the same numbers. From 2 the flash turns on and flashMode becomes
                        // 1. From 1, or any other value such as 0, it turns off and becomes 2.
                        if (blkVal == 2) {
                            androidx.camera.core.ImageCapture imageCapture = cameraHelper.imageCapture;
                            // When imageCapture is null only the stored mode and the callback flag
                            // change.
                            if (imageCapture != null) {
                                imageCapture.setFlashMode(1);
                            }
                            cameraHelper.getCallback().setFlashEnabled(true);
                        } else {
                            androidx.camera.core.ImageCapture imageCapture = cameraHelper.imageCapture;
                            if (imageCapture != null) {
                                imageCapture.setFlashMode(2);
                            }
                            boolean enabled = false;
                            cameraHelper.getCallback().setFlashEnabled(enabled);
                            state = 2;
                        }
                        cameraHelper.flashMode = state;
                    }
                    return;
                }
        }
    }
}
