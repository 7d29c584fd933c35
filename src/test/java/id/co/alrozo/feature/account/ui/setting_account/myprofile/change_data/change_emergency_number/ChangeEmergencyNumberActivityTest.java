package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dialogs.BaseWebViewSheet;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Changing the emergency contact: the relationships and reasons come from the backend, a full form is sent and the liveness check follows; a too short number is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmergencyNumberActivityTest {
    private ActivityController<ChangeEmergencyNumberActivity> controller;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The lists live in process-wide holders that this screen observes. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The screen as my profile opens it, once both lists are loaded. */
    private ChangeEmergencyNumberActivity open() throws Exception {
        controller = Robolectric.buildActivity(ChangeEmergencyNumberActivity.class).setup();
        ChangeEmergencyNumberActivity activity = controller.get();
        // general/relative and general/reason are answered on OkHttp's threads.
        assertTrue("the lists were not loaded", Taps.await(() -> !activity.getRelationItems().isEmpty() && !activity.getReasonItems().isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Picks the option from the sheet of the given fragment, as the user does. */
    private static void pick(ChangeEmergencyNumberActivity activity, int sheet, String option) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(sheet);
        Taps.click(fragment.getView().findViewById(R.id.tvSpinner));
        View row = Taps.inDialogs(fragment.getChildFragmentManager(), option);
        assertNotNull(option + " is not offered", row);
        Taps.tapClickable(row);
    }

    private static void fill(ChangeEmergencyNumberActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.etFullName)).setText("Budi Santoso");
        pick(activity, R.id.fragmentRelation, "Saudara Kandung");
        Fragment phone = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentPhoneNumber);
        ((EditText) phone.getView().findViewById(R.id.etInput)).setText(number);
        pick(activity, R.id.fragmentReason, "I can no longer reach this contact");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aFullFormIsSentAndTheLivenessCheckFollows() throws Exception {
        ChangeEmergencyNumberActivity activity = open();
        fill(activity, "81298765432");
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
        Taps.click(activity.findViewById(R.id.btnSave));
        // profile/modify-data-liveness is answered on OkHttp's threads.
        assertTrue("no liveness check was asked", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        // From the guidance on, the check runs as ChangeEmailActivityTest drives it.
        assertEquals("id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theInfoSheetShowsItsTitleOnceItsPageHasLoaded() throws Exception {
        ChangeEmergencyNumberActivity activity = open();
        Taps.click(activity.findViewById(R.id.ivEmergencyInfo));
        shadowOf(Looper.getMainLooper()).idle();
        BaseWebViewSheet sheet = (BaseWebViewSheet) activity.getSupportFragmentManager().findFragmentByTag("general_webview");
        assertNotNull("no info sheet", sheet);
        TextView title = sheet.requireView().findViewById(R.id.tvDialogTitle);
        // Before its page has loaded the sheet shows no title.
        assertEquals(View.GONE, title.getVisibility());
        WebView page = sheet.requireView().findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(activity.getString(id.co.alrozo.account.R.string.change_emergency_dialog_info_title), title.getText().toString());
    }

    @Test
    public void aTooShortNumberIsRefused() throws Exception {
        ChangeEmergencyNumberActivity activity = open();
        fill(activity, "81234");
        Taps.click(activity.findViewById(R.id.btnSave));
        View error = activity.findViewById(R.id.tvNewPhoneError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(id.co.alrozo.account.R.string.change_emergency_error_length), ((android.widget.TextView) error).getText().toString());
        // Nothing was sent: a sent change first empties the change's result.
        assertNull(activity.getViewModel().getEmergencyNumberData().getValue());
    }
}
