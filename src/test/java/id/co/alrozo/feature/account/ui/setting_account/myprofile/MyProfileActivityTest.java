package id.co.alrozo.feature.account.ui.setting_account.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import account2.AccountManager;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My profile: the loaded profile is shown, its username copied and its personal information explained, and its email row leads to the change only when the profile may be edited. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    /** The loaded profile lives in a singleton, which outlives one test in Robolectric. */
    @After
    public void forgetTheProfile() {
        AccountManager.accountLiveData.setValue(null);
    }

    /** A verified user whose profile, as the app stores it once loaded, says whether it may be edited. */
    private static MyProfileActivity open(boolean canEdit) {
        return open(canEdit, "\"nama_kerabat\":\"Budi Santoso\",\"hubungan_kerabat\":\"Sibling\",");
    }

    /** The same user, with the emergency contact's fields given (or left out). */
    private static MyProfileActivity open(boolean canEdit, String relative) {
        Taps.signIn();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"nama\":\"Ana Lestari\",\"email\":\"ana@mail.example\","
                        + "\"status_kyc\":\"APPROVED\"," + relative + "\"can_edit_profile\":" + canEdit + ","
                        + "\"phone_list\":[{\"type\":\"primary\",\"no\":\"+6281234567890\"}]}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String shown(MyProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theLoadedProfileIsShown() {
        MyProfileActivity activity = open(true);
        assertEquals("ana_trader", shown(activity, R.id.tvUsername));
        assertEquals("Ana Lestari", shown(activity, R.id.tvNameValue));
        assertEquals("ana@mail.example", shown(activity.findViewById(R.id.infoEmail)));
        assertEquals("+6281234567890", shown(activity.findViewById(R.id.infoPhoneNumber)));
        // The emergency contact row: its header, the relative's name and relationship, and no sample text of the row's layout.
        View relative = activity.findViewById(R.id.infoRelative);
        assertEquals("Emergency contact", ((TextView) relative.findViewById(R.id.tvLabel)).getText().toString());
        assertEquals("Budi Santoso", ((TextView) relative.findViewById(R.id.tvSubcontentName)).getText().toString());
        assertEquals("Sibling", ((TextView) relative.findViewById(R.id.tvSubcontentRelation)).getText().toString());
        assertTrue(relative.findViewById(R.id.tvSubcontentName).isShown());
        assertEquals("", shown(relative));
        // The username copied, and the personal information's explanation (before: "My profile username copied", "My profile personal information").
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivClipBoard)));
        assertNotNull(Taps.withExactText(activity.getWindow().getDecorView(), "Username copied"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(R.id.btnInfo));
        assertEquals("Personal information", ((TextView) Taps.inDialogs(activity.getSupportFragmentManager(), "Personal information")).getText().toString());
    }

    @Test
    public void aProfileWithoutAnEmergencyContactShowsItEmpty() {
        View relative = open(true, "").findViewById(R.id.infoRelative);
        assertEquals("", ((TextView) relative.findViewById(R.id.tvSubcontentName)).getText().toString());
        assertEquals("", ((TextView) relative.findViewById(R.id.tvSubcontentRelation)).getText().toString());
    }

    private static String shown(android.view.View row) {
        return ((TextView) row.findViewById(R.id.tvProfileInfo)).getText().toString();
    }

    @Test
    public void anEditableProfilesEmailRowOpensTheEmailChange() {
        MyProfileActivity activity = open(true);
        activity.findViewById(R.id.infoEmail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity",
                next.getComponent().getClassName());
    }

    @Test
    public void aProfileThatMayNotBeEditedShowsThePendingNoticeInstead() {
        MyProfileActivity activity = open(false);
        activity.findViewById(R.id.infoEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProfileWithoutAPhotoPreviewsTheDefaultPicture() throws Exception {
        MyProfileActivity activity = open(true);
        Taps.click(activity.findViewById(R.id.ivProfilePhoto));
        Intent preview = Taps.started(PreviewZoomImageActivity.class);
        assertNull(preview.getStringExtra("KEY_LINK"));
        assertEquals(id.co.alrozo.account.R.drawable.ic_profilpic_default, preview.getIntExtra("KEY_RES_ID", 0));
    }
}
