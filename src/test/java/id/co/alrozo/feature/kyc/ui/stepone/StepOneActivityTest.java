package id.co.alrozo.feature.kyc.ui.stepone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog.DatePickerFragment;
import app.profile.UserProfile;
import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3;
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KITASGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KTPGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.PassportGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.nationality.CountryAddressFragment;
import id.co.alrozo.feature.kyc.ui.stepone.nationality.NationalityFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment;
import kyc2.KycSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * KYC step one: with the ID card taken it opens on the result page, titled for the nationality; the
 * card's number saved closes the step verified, or takes a foreigner on to the KITAS tab; a country
 * picked on the nationality page is shown and stored, and shown again when step one reopens, and a foreigner's passport photographed and its number sent; leaving it
 * reports whether the card data is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class StepOneActivityTest {
    private ActivityController<StepOneActivity> controller;
    private UserProfile draft;
    private List<String> nikSent;

    @Before
    public void aDraftWithTheCardTaken() {
        Taps.signIn();
        draft = new UserProfile();
        // An Indonesian's card: the result page compares the nationality with the country's code.
        draft.setNationality("id");
        draft.setIdCardPhoto("aWQtY2FyZA==");
        draft.setIdCardPhotoPath("/data/ktp.jpg");
        KycSingleton.INSTANCE.setKycModel(draft);
        // Loaded, the draft is also the profile the nationality page reads.
        UserProfile.instance = draft;
        nikSent = Taps.record("/api/v3/profile/validation_nik");
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        KycSingleton.INSTANCE.setKycModel(null);
        UserProfile.instance = null;
        KycSingleton.INSTANCE.setInitialized(false);
        Taps.stopRecording();
    }

    private StepOneActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(StepOneActivity.class).setup();
        for (int wait = 0; wait < 4; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        return controller.get();
    }

    private static ResultFragment result(StepOneActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultFragment) return (ResultFragment) fragment;
        }
        return null;
    }

    /** The result page's first tab, the card's page. */
    private static IdentityFragment card(ResultFragment result) {
        for (Fragment fragment : result.getChildFragmentManager().getFragments()) {
            if (fragment instanceof IdentityFragment) return (IdentityFragment) fragment;
        }
        return null;
    }

    /**
     * The card's number typed key by key after a tap and, the 1 s debounce run out, its button (Save, or Continue for a
     * foreigner) tapped, each laid out on the screen (before: the page had half the screen, the field 0 high).
     */
    private static void typeTheCardNumberAndSave(ResultFragment result, String number) {
        View card = card(result).requireView();
        TextView nik = card.findViewById(R.id.etNik);
        Taps.type(nik, number);
        assertEquals(number, nik.getText().toString());
        View save = card.findViewById(R.id.btnSubmit);
        assertTrue(save.getHeight() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(save);
    }

    /** The passport's expiry, 30 June 2031, picked on the card's page. */
    private static void pickTheExpiry(StepOneActivity activity, ResultFragment result) {
        IdentityFragment card = card(result);
        Taps.click(card.requireView().findViewById(R.id.rlExpiresUntil));
        DatePickerFragment picker = (DatePickerFragment) card.getChildFragmentManager().findFragmentByTag("BIRTH_DATE");
        picker.getDialogBinding().datepicker.updateDate(2031, 5, 30);
        Taps.tapClickable(Taps.inDialogs(card.getChildFragmentManager(), activity.getString(R.string.save)));
    }

    @Test
    public void aTakenCardOpensTheResultPageWithItsTitle() throws Exception {
        StepOneActivity activity = open();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        ResultFragment result = result(activity);
        CustomToolbarTextAlign toolbar = result.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.general_photo_id_card), toolbar.getTitle());
        // The passport and KITAS tabs are for other nationalities only.
        assertEquals(View.GONE, result.requireView().findViewById(R.id.tlKycResult).getVisibility());
    }

    @Test
    public void aValidNikSavedClosesStepOneVerified() throws Exception {
        StepOneActivity activity = open();
        // The card valid for life (ticked for an Indonesian), its NIK typed and found valid.
        typeTheCardNumberAndSave(result(activity), "3578026412880007");
        assertTrue(Taps.await(activity::isFinishing));
        assertEquals("3578026412880007", Taps.field(nikSent.get(0), "nik"));
        assertEquals("3578026412880007", draft.getNik());
        assertEquals("1", draft.getIdCardLifetime());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("CALLBACK_FINISH", shadowOf(activity).getResultIntent().getStringExtra("CALLBACK_REVIEW"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IS_VERIFIED", false));
    }

    @Test
    public void aForeignersPassportSavedWithTheKitasTakenGoesOnToTheKitasTab() throws Exception {
        // A foreigner, as the nationality step stores one, with the KITAS already photographed;
        // the liveness check is on (the KYC intro sets it from the version's switch).
        draft.setNationality(RuntimeEnvironment.getApplication().getString(R.string.kyc_address_outside_of_indonesia));
        draft.setKitasPhotoPath("/data/kitas.jpg");
        KycSingleton.INSTANCE.setInitialized(true);
        StepOneActivity activity = open();
        ResultFragment result = result(activity);
        CustomToolbarTextAlign toolbar = result.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.kyc_identitiy_card_photo_title), toolbar.getTitle());
        assertEquals(View.VISIBLE, result.requireView().findViewById(R.id.tlKycResult).getVisibility());
        // The passport's expiry picked, then its number typed and saved.
        pickTheExpiry(activity, result);
        typeTheCardNumberAndSave(result, "C4821937");
        ViewPager2 pages = result.requireView().findViewById(R.id.vpKycResult);
        assertTrue(Taps.await(() -> pages.getCurrentItem() == 1));
        // The KITAS tab and its number's field read their words (before: "KYC kitas", "Niora").
        assertNotNull(Taps.withExactText(result.requireView().findViewById(R.id.tlKycResult), "KITAS number"));
        assertEquals("KITAS number (NIORA)", ((TextView) result.requireView().findViewById(R.id.etNiora)).getHint().toString());
        // Its fields are laid out on the screen: the KITAS number is typed key by key after a tap, and its expiry row has room.
        View kitasPage = result.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ImmigrationDocumentFragment).findFirst().get().requireView();
        TextView kitas = kitasPage.findViewById(R.id.etNiora);
        Taps.type(kitas, "2C21AB4107");
        assertEquals("2C21AB4107", kitas.getText().toString());
        assertTrue(kitasPage.findViewById(R.id.rlExpiresUntil).getHeight() > 0);
        assertEquals("C4821937", Taps.field(nikSent.get(0), "nik"));
        assertEquals("2031-06-30", draft.getValidUntil());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNationalityStepStoresIndonesiaAsItsCodeAndTheKtpsPhotoReadLeadsToTheCardPageAskingTheNik() throws Exception {
        // No card and no nationality yet: step one opens on its nationality page, Indonesia preset.
        draft.setNationality(null);
        draft.setIdCardPhoto(null);
        draft.setIdCardPhotoPath(null);
        StepOneActivity activity = open();
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("id", draft.getNationality());
        // Next on the nationality page and on the address country's: the KTP's guidance, whose button opens the camera.
        Taps.click(Taps.onScreen(fragment(activity, NationalityFragment.class).requireView().findViewById(R.id.btnNext)));
        Taps.click(Taps.onScreen(fragment(activity, CountryAddressFragment.class).requireView().findViewById(R.id.btnNext)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.click(Taps.onScreen(fragment(activity, KTPGuidanceFragment.class).requireView().findViewById(R.id.btTakePhoto)));
        assertTrue("no camera", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivityV3.class.getName(), camera.intent.getComponent().getClassName());
        // The photo taken comes back in the camera's own intent, as CameraActivityV3 hands it back: its review opens (before: the camera again).
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ktp.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent(camera.intent).putExtra("PHOTO_PATH", photo.getPath()));
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraPreviewActivity.class.getName(), review.intent.getComponent().getClassName());
        ActivityController<CameraPreviewActivity> preview = Robolectric.buildActivity(CameraPreviewActivity.class, review.intent).setup();
        assertTrue(Taps.await(() -> !preview.get().getResultMessage().isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Continue: the photo read (vision/ocr-base64), handed back to step one.
        Taps.click(Taps.onScreen(preview.get().findViewById(R.id.btContinue)));
        assertTrue("not read", Taps.await(preview.get()::isFinishing));
        shadowOf(activity).receiveResult(review.intent, shadowOf(preview.get()).getResultCode(), shadowOf(preview.get()).getResultIntent());
        preview.pause().stop().destroy();
        // The card's page, for an Indonesian: its NIK typed is sent (before: a passport's number was asked, the reading's "WNI" kept as the nationality).
        assertTrue("no card page", Taps.await(() -> result(activity) != null && card(result(activity)) != null && card(result(activity)).isResumed()));
        ResultFragment result = result(activity);
        assertEquals("id", draft.getNationality());
        assertEquals(activity.getString(R.string.general_photo_id_card), ((CustomToolbarTextAlign) result.requireView().findViewById(R.id.toolbar)).getTitle());
        typeTheCardNumberAndSave(result, "3171016505900004");
        assertTrue(Taps.await(() -> !nikSent.isEmpty()));
        assertEquals("3171016505900004", Taps.field(nikSent.get(0), "nik"));
    }

    private static <T extends Fragment> T fragment(StepOneActivity activity, Class<T> type) throws InterruptedException {
        assertTrue("no " + type.getSimpleName(), Taps.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance)));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void malaysiaPickedOnTheNationalityPageIsStoredAndItsPassportPhotographedAndSent() throws Exception {
        // No card taken and no nationality yet: step one opens on the nationality page, Indonesia preset.
        draft.setNationality(null);
        draft.setIdCardPhoto(null);
        draft.setIdCardPhotoPath(null);
        StepOneActivity activity = open();
        Fragment page = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NationalityFragment).findFirst().get();
        View field = page.getChildFragmentManager().findFragmentById(R.id.etCountry).requireView();
        // A country's name, with no phone number's code or field.
        assertEquals(View.GONE, field.findViewById(R.id.etInput).getVisibility());
        assertEquals(View.GONE, field.findViewById(R.id.tvFlag).getVisibility());
        View name = field.findViewById(R.id.tvCountryName);
        assertTrue(name.isEnabled());
        Taps.click(name);
        // countries.json's second country.
        pickCountry(activity, "Malaysia");
        assertEquals("Malaysia", ((TextView) name).getText().toString());
        assertEquals(activity.getString(R.string.kyc_address_outside_of_indonesia), draft.getNationality());
        // Next there and on the address country's page: the passport's guidance, whose button opens the passport's camera.
        Taps.click(Taps.onScreen(fragment(activity, NationalityFragment.class).requireView().findViewById(R.id.btnNext)));
        Taps.click(Taps.onScreen(fragment(activity, CountryAddressFragment.class).requireView().findViewById(R.id.btnNext)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.click(Taps.onScreen(fragment(activity, PassportGuidanceFragment.class).requireView().findViewById(R.id.btTakePhoto)));
        assertTrue("no camera", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivityV3.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(4, camera.intent.getIntExtra("MODE_LAYOUT", 0));
        // The photo taken comes back in the camera's own intent: its review opens (before: the camera again).
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "passport.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(44, 31, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent(camera.intent).putExtra("PHOTO_PATH", photo.getPath()));
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraPreviewActivity.class.getName(), review.intent.getComponent().getClassName());
        ActivityController<CameraPreviewActivity> preview = Robolectric.buildActivity(CameraPreviewActivity.class, review.intent).setup();
        assertTrue(Taps.await(() -> !preview.get().getResultMessage().isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Continue: the passport's option asks no reading; handed back, the photo is kept and step one goes on to the passport's page.
        Taps.click(Taps.onScreen(preview.get().findViewById(R.id.btContinue)));
        assertTrue(Taps.await(preview.get()::isFinishing));
        shadowOf(activity).receiveResult(review.intent, shadowOf(preview.get()).getResultCode(), shadowOf(preview.get()).getResultIntent());
        preview.pause().stop().destroy();
        assertTrue("no card page", Taps.await(() -> result(activity) != null && card(result(activity)) != null && card(result(activity)).isResumed()));
        assertEquals(activity.getString(R.string.kyc_identitiy_card_photo_title), ((CustomToolbarTextAlign) result(activity).requireView().findViewById(R.id.toolbar)).getTitle());
        assertEquals("other", draft.getIdentityType());
        assertEquals(photo.getPath(), draft.getIdCardPhotoPath());
        assertEquals(activity.getString(R.string.kyc_address_outside_of_indonesia), draft.getNationality());
        // Back on step one later: the card's page asks a passport, whose number typed is sent.
        controller.pause().stop().destroy();
        StepOneActivity again = open();
        ResultFragment result = result(again);
        assertEquals(again.getString(R.string.kyc_identitiy_card_photo_title), ((CustomToolbarTextAlign) result.requireView().findViewById(R.id.toolbar)).getTitle());
        pickTheExpiry(again, result);
        typeTheCardNumberAndSave(result, "A50381946");
        assertTrue(Taps.await(() -> !nikSent.isEmpty()));
        assertEquals("A50381946", Taps.field(nikSent.get(0), "nik"));
    }

    /**
     * The country tapped in the picker's list once the picker knows the blocked ones, handed back to step one. The
     * picker's row of the country it opened with, above the list, only asks the countries again.
     */
    private static void pickCountry(StepOneActivity activity, String country) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<CountryActivity> picker = Robolectric.buildActivity(CountryActivity.class, started.intent).setup();
        View list = picker.get().findViewById(R.id.rvCountry);
        assertTrue(Taps.await(() -> picker.get().getFilteredCodes() != null && Taps.withText(list, country) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withText(list, country));
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
    }

    /** The nationality page's country field. */
    private static TextView countryName(StepOneActivity activity) {
        Fragment page = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NationalityFragment).findFirst().get();
        return page.getChildFragmentManager().findFragmentById(R.id.etCountry).requireView().findViewById(R.id.tvCountryName);
    }

    @Test
    public void theStoredCountryIsShownWhenStepOneOpensAgain() throws Exception {
        // No card taken yet: step one opens on its nationality page each time.
        draft.setNationality(null);
        draft.setIdCardPhoto(null);
        draft.setIdCardPhotoPath(null);
        for (String country : new String[] {"Singapore", "Malaysia", "Indonesia"}) {
            StepOneActivity activity = open();
            // The field's arrow (before: no image, 0 x 0) opens the picker as its name does.
            Taps.click(Taps.onScreen(((View) countryName(activity).getParent()).findViewById(R.id.ivArrow)));
            pickCountry(activity, country);
            controller.pause().stop().destroy();
            assertEquals(country, countryName(open()).getText().toString());
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void theCardsFrameOverTheCameraStaysFrameAfterFrame() throws Exception {
        // No card and no nationality yet: Next on the nationality page and the address country's, then the KTP's guidance
        // opens the camera.
        draft.setNationality(null);
        draft.setIdCardPhoto(null);
        draft.setIdCardPhotoPath(null);
        StepOneActivity activity = open();
        Taps.click(Taps.onScreen(fragment(activity, NationalityFragment.class).requireView().findViewById(R.id.btnNext)));
        Taps.click(Taps.onScreen(fragment(activity, CountryAddressFragment.class).requireView().findViewById(R.id.btnNext)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.click(Taps.onScreen(fragment(activity, KTPGuidanceFragment.class).requireView().findViewById(R.id.btTakePhoto)));
        theFrameStaysFrameAfterFrame(activity, R.id.covCamera);
    }

    @Test
    public void thePassportsFrameOverTheCameraStaysFrameAfterFrame() throws Exception {
        // A foreigner: Malaysia picked on the nationality page, then the passport's guidance opens the camera.
        draft.setNationality(null);
        draft.setIdCardPhoto(null);
        draft.setIdCardPhotoPath(null);
        StepOneActivity activity = open();
        Taps.click(countryName(activity));
        pickCountry(activity, "Malaysia");
        Taps.click(Taps.onScreen(fragment(activity, NationalityFragment.class).requireView().findViewById(R.id.btnNext)));
        Taps.click(Taps.onScreen(fragment(activity, CountryAddressFragment.class).requireView().findViewById(R.id.btnNext)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.click(Taps.onScreen(fragment(activity, PassportGuidanceFragment.class).requireView().findViewById(R.id.btTakePhoto)));
        theFrameStaysFrameAfterFrame(activity, R.id.povCamera);
    }

    @Test
    public void theKitassFrameOverTheCameraStaysFrameAfterFrame() throws Exception {
        // A foreigner with no KITAS photographed yet (the liveness check on): the passport's number saved, the KITAS's
        // guidance opens the camera.
        draft.setNationality(RuntimeEnvironment.getApplication().getString(R.string.kyc_address_outside_of_indonesia));
        KycSingleton.INSTANCE.setInitialized(true);
        StepOneActivity activity = open();
        ResultFragment result = result(activity);
        pickTheExpiry(activity, result);
        typeTheCardNumberAndSave(result, "C4821937");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.click(Taps.onScreen(fragment(activity, KITASGuidanceFragment.class).requireView().findViewById(R.id.btTakePhoto)));
        theFrameStaysFrameAfterFrame(activity, R.id.kovCamera);
    }

    /**
     * The camera that step one opened, on a phone with memory to spare for the overlay's picture: its frame, over a
     * 1080 x 1920 preview, drawn one frame and then the next with no new layout (as the preview redraws it) shows the
     * dimmed picture with the frame cut out both times (before: the next frame showed nothing over the preview).
     */
    private static void theFrameStaysFrameAfterFrame(StepOneActivity activity, int overlay) throws Exception {
        assertTrue("no camera", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ActivityController<CameraActivityV3> camera = Robolectric.buildActivity(CameraActivityV3.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        View frame = camera.get().findViewById(overlay);
        assertTrue(Taps.await(() -> frame.getVisibility() == View.VISIBLE));
        frame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1080, 1920);
        String blank = shadowOf(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)).getDescription();
        String[] drawn = new String[2];
        for (int i = 0; i < drawn.length; i++) {
            Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            frame.draw(new Canvas(screen));
            drawn[i] = shadowOf(screen).getDescription();
        }
        assertNotEquals(blank, drawn[0]);
        assertEquals(drawn[0], drawn[1]);
        camera.pause().stop().destroy();
    }

    @Test
    public void leavingWithTheCardDataCompleteReportsItVerified() throws Exception {
        draft.setNik("3171234567890001");
        draft.setValidUntil("2030-01-01");
        StepOneActivity activity = open();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Taps.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IS_VERIFIED", false));
    }
}
