package id.co.alrozo.ui.main.account.verifykyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.main.account.verifykyc.chooseidentity.ChooseIdentityFragment;
import id.co.alrozo.ui.main.account.verifykyc.complete.VerifyKycCompleteActivity;
import id.co.alrozo.ui.main.account.verifykyc.formverification.FormVerificationFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account verification without liveness (AppHelper.startKycVerification with liveness off): the
 * identity type is chosen from general/document-options-kredibel and the form takes it (an ID card
 * number has 16 digits), then the form, filled from the pickers' answers, is sent to profile/verify
 * and the completion screen follows (or a failure is shown and the form stays); an incomplete form
 * is refused, the city list waits for a province,
 * the birth date is at least 18 years back, back steps a page before leaving, and what is typed
 * is kept as a draft; a turned phone keeps the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyKycActivityTest {
    private final List<ActivityController<VerifyKycActivity>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<VerifyKycActivity> screen : screens) screen.pause().stop().destroy();
    }

    private VerifyKycActivity launch() {
        ActivityController<VerifyKycActivity> screen = Robolectric.buildActivity(VerifyKycActivity.class).setup();
        screens.add(screen);
        return screen.get();
    }

    private VerifyKycActivity open() throws InterruptedException {
        Taps.signIn();
        VerifyKycActivity activity = launch();
        ChooseIdentityFragment choose = (ChooseIdentityFragment) activity.pagerAdapter.getItem(0);
        assertTrue("no identity types shown", Taps.await(() -> choose.radioButtons.size() == 3));
        return activity;
    }

    private static FormVerificationFragment form(VerifyKycActivity activity) {
        return (FormVerificationFragment) activity.pagerAdapter.getItem(1);
    }

    /** A finger's touch on a picker field, which opens its picker at once and takes no typing (before: the first touch gave it the keyboard). */
    private static void touch(TextView field) {
        Taps.fingerOn(field);
        assertFalse(field.getHint() + " took the keyboard", field.isFocused());
    }

    /** A touch on a picker field, and the picker's answer handed back. */
    private static Intent pick(VerifyKycActivity activity, TextView field, String picker, Intent answer) {
        touch(field);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker, started.intent.getComponent().getShortClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer);
        return started.intent;
    }

    @Test
    public void theChosenIdentityTypeLeadsToTheForm() throws Exception {
        VerifyKycActivity activity = open();
        ChooseIdentityFragment choose = (ChooseIdentityFragment) activity.pagerAdapter.getItem(0);
        // The row shows its type's icon, name and button (before: an empty row, 0 high).
        Taps.click(Taps.onScreen((View) choose.identityLayouts.get(1)));
        Taps.click(activity.findViewById(R.id.buttonNext));
        assertEquals(1, activity.viewPagerKYC.getCurrentItem());
        assertEquals("sim", activity.reason);
    }

    @Test
    public void turnedTheIdentityTypeStillLeadsToTheFormWhichATurnKeeps() throws Exception {
        Taps.signIn();
        ActivityController<VerifyKycActivity> screen = Robolectric.buildActivity(VerifyKycActivity.class).setup();
        screens.add(screen);
        // The phone turned: the screen is made anew from its saved state (before: no pages, the progress unlit).
        VerifyKycActivity activity = screen.recreate().get();
        assertEquals(Color.parseColor("#81DDFF"), ((ColorDrawable) activity.viewProgressKYC1.getBackground()).getColor());
        ChooseIdentityFragment choose = (ChooseIdentityFragment) activity.pagerAdapter.getItem(0);
        assertTrue("no identity types shown", Taps.await(() -> choose.radioButtons.size() == 3));
        Taps.click(Taps.onScreen((View) choose.identityLayouts.get(1)));
        Taps.click(activity.findViewById(R.id.buttonNext));
        form(activity).etFullName.setText("Budi Santoso");
        // Turned again, on the form.
        VerifyKycActivity again = screen.recreate().get();
        assertEquals(1, again.viewPagerKYC.getCurrentItem());
        assertEquals("Budi Santoso", form(again).etFullName.getText().toString());
    }

    @Test
    public void theFormTakesTheChosenIdentityType() throws Exception {
        VerifyKycActivity activity = open();
        ChooseIdentityFragment choose = (ChooseIdentityFragment) activity.pagerAdapter.getItem(0);
        // Paspor: the province list keeps the foreign entry only for it.
        Taps.click((View) choose.identityLayouts.get(2));
        Taps.click(activity.findViewById(R.id.buttonNext));
        Taps.click(form(activity).etProvince);
        Intent provinces = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("other", provinces.getStringExtra("KEY_NAME_KYC_IDENTITY_TYPE"));
    }

    @Test
    public void anIdCardNumberOfOtherThanSixteenDigitsIsRefused() throws Exception {
        // KTP, the identity type chosen first.
        VerifyKycActivity activity = open();
        FormVerificationFragment form = fill(activity);
        form.etIdentity.setText("32730101");
        Taps.click(form.getView().findViewById(R.id.buttonSend));
        assertEquals(activity.getString(R.string.field_identity_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Next, to the form: the pager scrolls to it frame by frame, as a phone draws it (Robolectric draws none), before a finger's next touch. */
    private static FormVerificationFragment toTheForm(VerifyKycActivity activity) {
        Taps.click(activity.findViewById(R.id.buttonNext));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.viewPagerKYC.computeScroll();
        }
        return form(activity);
    }

    /** The form filled in, its lists answered through the pickers, as the user does. */
    private static FormVerificationFragment fill(VerifyKycActivity activity) throws Exception {
        FormVerificationFragment form = toTheForm(activity);
        form.etFullName.setText("Budi Santoso");
        form.etBirthPlace.setText("Bandung");
        form.etBirthDate.setText("17-08-1990");
        form.rbMale.setChecked(true);
        form.etAddress.setText("Jl. Merdeka 1");
        form.etPostalCode.setText("40111");
        form.etIdentity.setText("3273010101900001");
        form.cbLifetime.setChecked(true);
        form.etRelativeName.setText("Siti");
        form.phoneNumberField.setPhoneNumber("81234567890");
        pick(activity, form.etProfession, ".ui.main.account.verifykyc.profession.ProfessionActivity",
                new Intent().putExtra("KEY_NAME_PROFESSION_ID", "3").putExtra("KEY_NAME_PROFESSION", "Wiraswasta"));
        // general/province, then general/city of the picked province.
        touch(form.etProvince);
        Taps.pick(activity, "Jawa Barat");
        touch(form.etCity);
        assertEquals("32", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("KEY_NAME_PROVINCE_ID"));
        Taps.pick(activity, "Kota Bandung");
        pick(activity, form.etRelationshipWithRelatives, ".ui.main.account.verifykyc.relationship.RelationshipActivity",
                new Intent().putExtra("KEY_NAME_RELATIONSHIP_KEY", "sibling").putExtra("KEY_NAME_RELATIONSHIP", "Saudara Kandung"));
        assertEquals("Wiraswasta", form.etProfession.getText().toString());
        assertEquals("Kota Bandung", form.etCity.getText().toString());
        return form;
    }

    @Test
    public void aFilledFormIsSentAndTheCompletionScreenFollows() throws Exception {
        VerifyKycActivity activity = open();
        FormVerificationFragment form = fill(activity);
        Taps.click(form.getView().findViewById(R.id.buttonSend));
        // profile/verify is answered on OkHttp's threads.
        assertTrue("the form was not sent", Taps.await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyKycCompleteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFormThatCannotBeSentSaysWhyAndStays() throws Exception {
        VerifyKycActivity activity = open();
        FormVerificationFragment form = fill(activity);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Taps.click(form.getView().findViewById(R.id.buttonSend));
        View refusal = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Taps.withText(refusal, "Verify Account Failed"));
        assertNotNull(Taps.withText(refusal, activity.getString(R.string.no_connection)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anIncompleteFormIsRefused() throws Exception {
        VerifyKycActivity activity = open();
        Taps.click(activity.findViewById(R.id.buttonNext));
        FormVerificationFragment form = form(activity);
        form.etFullName.setText("Budi Santoso");
        form.etIdentity.setText("3273010101900001");
        Taps.click(form.getView().findViewById(R.id.buttonSend));
        // With no gender picked, the refusal names it.
        assertEquals(activity.getString(R.string.select_gender_error), ShadowToast.getTextOfLatestToast());
        // Time for an answer, had the form been sent.
        for (int wait = 0; wait < 4; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
        }
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCityNeedsAProvinceFirst() throws Exception {
        VerifyKycActivity activity = open();
        Taps.click(activity.findViewById(R.id.buttonNext));
        Taps.click(form(activity).etCity);
        assertEquals(activity.getString(R.string.select_city_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void backStepsToTheIdentityTypeBeforeLeaving() throws Exception {
        VerifyKycActivity activity = open();
        Taps.click(activity.findViewById(R.id.buttonNext));
        Taps.click(activity.findViewById(R.id.ivArrowBackKyc));
        assertEquals(0, activity.viewPagerKYC.getCurrentItem());
        assertFalse(activity.isFinishing());
        Taps.click(activity.findViewById(R.id.ivArrowBackKyc));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBirthDateIsPickedAtLeastEighteenYearsBack() throws Exception {
        VerifyKycActivity activity = open();
        touch(toTheForm(activity).etBirthDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker date = picker.findViewById(R.id.datepicker);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        date.updateDate(thisYear - 10, 0, 1);
        assertEquals(thisYear - 18, date.getYear());
        date.updateDate(1990, 7, 17);
        Taps.click(picker.findViewById(R.id.btOk));
        assertEquals("17-08-1990", form(activity).etBirthDate.getText().toString());
        assertEquals("17-08-1990", activity.getSharedPreferences("kyc_data", Context.MODE_PRIVATE).getString("SHARED_PREF_KEY_KYC_BIRTH_DATE", null));
    }

    @Test
    public void theEmergencyContactsInfoShowsItsPageAndClosesByItsCloseOrItsButton() throws Exception {
        VerifyKycActivity activity = open();
        Taps.click(activity.findViewById(R.id.buttonNext));
        View info = form(activity).getView().findViewById(R.id.ibEmergencyContactTooltip);
        // Each on screen (before: below a copy of the form's fields, out of the dialog's window, the button reading Save).
        for (int control : new int[] {R.id.ivClose, R.id.buttonDialogEmergencyContactAction}) {
            Taps.click(info);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(shadowOf((WebView) dialog.findViewById(R.id.wvEmergencyContact)).getLastLoadedUrl().endsWith("/api/v3/" + activity.getString(R.string.about_emergency_contact_url)));
            View tapped = Taps.onScreen(dialog.findViewById(control));
            assertEquals(activity.getString(R.string.general_i_understood), ((TextView) dialog.findViewById(R.id.buttonDialogEmergencyContactAction)).getText().toString());
            Taps.click(tapped);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void whatIsTypedIsKeptForTheNextVisit() throws Exception {
        VerifyKycActivity first = open();
        form(first).etFullName.setText("Budi Santoso");
        form(first).rbFemale.setChecked(true);
        VerifyKycActivity again = launch();
        assertEquals("Budi Santoso", form(again).etFullName.getText().toString());
        assertTrue(form(again).rbFemale.isChecked());
    }
}
