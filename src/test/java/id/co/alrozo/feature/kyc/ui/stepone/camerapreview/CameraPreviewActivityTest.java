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
import java.util.List;

import app.model.IdentityData;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reviewing the photo of the identity card: continuing keeps it (a KTP's read first), retaking asks for another. */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
    /** As KycActivityResultHandler opens it with the photo the camera took. */
    private static Intent tap(int button) throws Exception {
        return tap(button, new Intent());
    }

    private static Intent tap(int button, Intent extras) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class)
                .putExtra("PHOTO_PATH", photo.getPath()).putExtras(extras);
        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup().get();
        // The photo is compressed and encoded off the main thread as the screen opens (KycPhotoResultListener), in a blink on a phone, before a finger's tap.
        assertTrue(Taps.await(() -> !activity.getResultMessage().isEmpty()));
        // The buttons ignore taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(button)));
        assertTrue(Taps.await(activity::isFinishing));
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

    @Test
    public void continuingAKtpSendsItToBeReadAndHandsBackWhatWasRead() throws Exception {
        Taps.signIn();
        List<String> sent = Taps.record("/api/v3/vision/ocr-base64");
        Intent result;
        try {
            // As KycActivityResultHandler opens it for the KTP, whose option asks for a reading (ocr).
            result = tap(R.id.btContinue, new Intent().putExtra("IS_NEED_OCR", true).putExtra("TYPE_ID_CARD", "ktp"));
        } finally {
            Taps.stopRecording();
        }
        assertEquals("ktp", Taps.field(sent.get(0), "type"));
        assertTrue(Taps.field(sent.get(0), "idcard").length() > 100);
        // Before: no route; the reading failed and the screen stayed, with the failed-reading sheet.
        IdentityData read = (IdentityData) result.getSerializableExtra("OCR_RESULT");
        assertEquals("1990-05-25|JAKARTA|JL. MELATI NO. 12", read.getBirthDate() + "|" + read.getBirthPlace() + "|" + read.getAddress());
        // The card's number and name are typed by the user on the next page.
        assertEquals("", read.getIdentityId() + read.getFullName());
    }
}
