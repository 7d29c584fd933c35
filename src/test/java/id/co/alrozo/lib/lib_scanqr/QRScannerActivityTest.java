/*
 * Tests for the QR scanner activity. It is built with a category extra, with the camera feature
 * set on the shadow package manager. Decoded results are passed straight to onScanResult, with no
 * camera involved, and the tests read the result code and extras the activity set as it finished.
 * The cases are a payment code reduced to its address, a referral link returned unchanged, the
 * exit when there is no camera, and which category opens the gallery.
 */
package id.co.alrozo.lib.lib_scanqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR scanner: a scanned payment code is handed back as its bare address, a referral code whole; only the withdraw scanner reads a gallery image; with no camera it closes with the reason. */
@RunWith(RobolectricTestRunner.class)
public class QRScannerActivityTest {

    /** Opened as the coin withdraw or the referral field opens it (QRScannerActivity.createIntent). */
    private static QRScannerActivity open(String category, boolean camera) {
        // The camera feature is set before the activity is built, because the activity checks it
        // during setup; the no-camera test sees it finishing straight after setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRScannerActivity.class).putExtra("extra_category", category);
        return Robolectric.buildActivity(QRScannerActivity.class, intent).setup().get();
    }

    /** What the camera's decoder hands the screen. */
    private static String scan(QRScannerActivity activity, String code) {
        // A ZXing Result with only the text and the format; the raw bytes and result points are
        // null.
        activity.onScanResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The scanned text comes back under the SCAN_RESULT extra.
        return shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT");
    }

    @Test
    public void aScannedPaymentCodeIsHandedBackAsItsBareAddress() {
        // The scheme before the colon and the query after "?" are removed, so only the address
        // comes back.
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT",
                scan(open("COIN_WITHDRAW_SCANNER", true), "bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT?amount=0.1"));
    }

    @Test
    public void aReferralCodeIsHandedBackWhole() {
        // A referral scan is returned exactly as decoded, with no parsing.
        assertEquals("https://alrozo.co.id/ref/ANA123", scan(open("REFERRAL_SCANNER", true), "https://alrozo.co.id/ref/ANA123"));
    }

    @Test
    public void withoutACameraTheScannerClosesWithTheReason() {
        QRScannerActivity activity = open("COIN_WITHDRAW_SCANNER", false);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The reason comes back under ERROR_INFO, with the result code set to cancelled.
        assertEquals("Camera Unavailable", shadowOf(activity).getResultIntent().getStringExtra("ERROR_INFO"));
    }

    @Test
    public void theGalleryOffersAnImageToTheWithdrawScannerButNotToTheReferralOne() {
        QRScannerActivity withdraw = open("COIN_WITHDRAW_SCANNER", true);
        withdraw.findViewById(R.id.ivOpenGallery).performClick();
        // getNextStartedActivityForResult returns null when nothing was started for a result. The
        // withdraw scanner starts a picker here, while the referral scanner starts nothing.
        assertNotNull(shadowOf(withdraw).getNextStartedActivityForResult());

        QRScannerActivity referral = open("REFERRAL_SCANNER", true);
        referral.findViewById(R.id.ivOpenGallery).performClick();
        assertNull(shadowOf(referral).getNextStartedActivityForResult());
    }
}
