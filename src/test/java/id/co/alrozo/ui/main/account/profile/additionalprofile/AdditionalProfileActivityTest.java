/*
 * Tests the additional profile screen with a signed-in session. The save helper fills the screen's
 * fields directly and clicks save. A dialog holding the start_deposit button and the success text
 * is then found through shown, and pressing that button finishes the screen with RESULT_OK. A form
 * missing its birth place gives a form_invalid toast and the screen stays open. The last test
 * records the outgoing request, picks a date, recreates the activity, saves, and checks the date
 * and place that were sent.
 */
package id.co.alrozo.ui.main.account.profile.additionalprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The additional profile: name, birth place and date are saved and the caller told, also once the phone is turned; an incomplete form is not sent. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalProfileActivityTest {
    @Before
    public void signedIn() {
        // Every test runs with a signed-in session.
        Taps.signIn();
    }

    @After
    public void stopRecording() {
        // Runs after every test, since the last test starts recording with Taps.record.
        Taps.stopRecording();
    }

    /** The shown dialog's view with the text, if any. */
    private static View shown(String text) {
        // Searches every dialog shown so far, skipping those no longer showing, and returns the
        // first view with the text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? Taps.withText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Builds the screen, sets the three fields as text and clicks save, then returns the activity
     * for assertions.
     */
    private static AdditionalProfileActivity save(String name, String place, String date) {
        AdditionalProfileActivity activity = Robolectric.buildActivity(AdditionalProfileActivity.class).setup().get();
        activity.etFullName.setText(name);
        activity.etBirthPlace.setText(place);
        activity.etBirthDate.setText(date);
        activity.btSave.performClick();
        return activity;
    }

    @Test
    public void theProfileIsSavedAndTheCallerTold() throws Exception {
        AdditionalProfileActivity activity = save("Ana Putri", "Bandung", "21 May 1990");
        // The answer comes asynchronously, so the test waits for the dialog's start_deposit
        // button.
        assertTrue("no saved dialog", Taps.await(() -> shown(activity.getString(R.string.start_deposit)) != null));
        View button = shown(activity.getString(R.string.start_deposit));
        assertNotNull(shown(activity.getString(R.string.additional_profile_save_success)));
        button.performClick();
        // Runs the main-looper tasks the button posted, so the screen has finished before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFormWithoutBirthPlaceIsNotSent() throws Exception {
        AdditionalProfileActivity activity = save("Ana Putri", "", "21 May 1990");
        // A blank birth place is refused with a toast, and the screen stays open.
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void turnedTheFormSavesTheBirthDatePickedBefore() throws Exception {
        // Collects the bodies of requests sent to this path into sent, in the order they were
        // sent.
        List<String> sent = Taps.record("/api/v3/profile/save-additional-profile");
        ActivityController<AdditionalProfileActivity> screen = Robolectric.buildActivity(AdditionalProfileActivity.class).setup();
        screen.get().etFullName.setText("Ana Putri");
        screen.get().etBirthPlace.setText("Bandung");
        Taps.click(screen.get().etBirthDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(1990, 4, 21);
        Taps.click(picker.findViewById(R.id.btOk));
        // The phone turned: the screen is made anew from its saved state (before: its date and Save did nothing).
        AdditionalProfileActivity turned = screen.recreate().get();
        Taps.click(turned.btSave);
        assertTrue("no saved dialog", Taps.await(() -> shown(turned.getString(R.string.start_deposit)) != null));
        // The first recorded request must carry the date as year-month-day under tanggal_lahir and
        // the place under tempat_lahir.
        assertEquals("1990-05-21", Taps.field(sent.get(0), "tanggal_lahir"));
        assertEquals("Bandung", Taps.field(sent.get(0), "tempat_lahir"));
    }
}
