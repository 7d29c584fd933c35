/*
 * Builds GoogleAuthStep2Activity through open(), which passes a secret plus an otpauth URL built
 * from it. With a key, the test checks the QR bitmap and the key text. It then checks that Copy
 * code puts the key on the clipboard and that Continue starts GAuthActivity with the secret and
 * called_from INTENT_ENABLE_GAUTH. With an empty key, the QR image is GONE.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Authenticator setup, step two: scan the code or copy the key, then go on to confirm it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthStep2ActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    private static GoogleAuthStep2Activity open(String secret) {
        // As step one hands them on from the authenticator config.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleAuthStep2Activity.class)
                .putExtra("INTENT_SECRET_KEY_GAUTH", secret)
                .putExtra("INTENT_EXTRA_URL", "otpauth://totp/Exchange:ana?secret=" + secret);
        // setup() takes the activity through create, start and resume, so the extras are read
        // before any assertion runs.
        return Robolectric.buildActivity(GoogleAuthStep2Activity.class, intent).setup().get();
    }

    @Test
    public void theKeyIsShownAsCodeAndTextCopiedAndHandedToTheConfirmStep() {
        GoogleAuthStep2Activity activity = open("JBFHX9CSUMMI2IFV");
        // The casts require the image view to hold a BitmapDrawable; any other drawable fails with
        // ClassCastException instead of an assertion.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivGoogleAuthQrCode)).getDrawable()).getBitmap());
        assertEquals("JBFHX9CSUMMI2IFV", ((TextView) activity.findViewById(R.id.tvGoogleAuthCode)).getText().toString());

        // Tapped on screen (before: the step did not scroll, and the QR code left Copy code and Continue 0 high below it).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvCopyCode)));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The key is read from item 0 of the primary clip; with nothing copied, getPrimaryClip
        // returns null and the test errors.
        assertEquals("JBFHX9CSUMMI2IFV", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Taps.click(Taps.onScreen(activity.findViewById(R.id.btContinue)));
        // getNextStartedActivity removes and returns the next started intent that has not been
        // read yet.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity", next.getComponent().getClassName());
        assertEquals("JBFHX9CSUMMI2IFV", next.getStringExtra("INTENT_SECRET_KEY_GAUTH"));
        assertEquals("INTENT_ENABLE_GAUTH", next.getStringExtra("called_from"));
    }

    @Test
    public void withoutAKeyNoCodeIsShown() {
        // open still passes the otpauth URL, which then ends right after secret=, so only the
        // secret extra is empty.
        GoogleAuthStep2Activity activity = open("");
        assertEquals(View.GONE, activity.findViewById(R.id.ivGoogleAuthQrCode).getVisibility());
    }
}
