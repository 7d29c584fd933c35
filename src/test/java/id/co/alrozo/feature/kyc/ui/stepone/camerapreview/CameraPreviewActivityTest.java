package id.co.alrozo.feature.kyc.ui.stepone.camerapreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import id.co.alrozo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reviewing the photo of the identity card: continuing keeps it, retaking asks for another. */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
    /** As KycActivityResultHandler opens it with the photo the camera took. */
    private static Intent tap(int button) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class)
                .putExtra("PHOTO_PATH", photo.getPath());
        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup().get();
        // The buttons ignore taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void continuingKeepsThePhoto() throws Exception {
        assertEquals("IS_CONTINUE", tap(R.id.btContinue).getStringExtra("CALLBACK_PREVIEW"));
    }

    @Test
    public void retakingAsksForAnother() throws Exception {
        assertEquals("IS_RETAKE", tap(R.id.btRetakePhoto).getStringExtra("CALLBACK_PREVIEW"));
    }
}
