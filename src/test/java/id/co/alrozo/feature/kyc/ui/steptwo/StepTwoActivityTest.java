package id.co.alrozo.feature.kyc.ui.steptwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.widget.ViewPager2;

import app.profile.UserProfile;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity;

import java.time.Duration;

import kyc2.KycSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** KYC step two: an Indonesian reads the KTP instruction and picks a province; complete personal data goes on to the address page, without a required field it cannot; a relative's name, relation and phone go on to the financial page, whose picks end the step. */
@RunWith(RobolectricTestRunner.class)
public class StepTwoActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void noKycInProgress() {
        KycSingleton.INSTANCE.setKycModel(null);
        // Ending the step marks the process-wide profile's step two verified.
        UserProfile.instance = null;
    }

    /** The personal data kept by the flow, as step one and the personal form leave it. */
    private static StepTwoActivity open(String mothersName) {
        keepPersonalData(mothersName);
        StepTwoActivity activity = Robolectric.buildActivity(StepTwoActivity.class).setup().get();
        // The form's check runs in the view model's scope; the button ignores taps within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static UserProfile keepPersonalData(String mothersName) {
        UserProfile data = new UserProfile();
        data.setFullName("Ana Putri");
        // Born 21-05-1990: digits 7 to 12 of the NIK are 210590.
        data.setNik("3171012105900001");
        data.setBirthPlace("Bandung");
        data.setBirthDate("1990-05-21");
        data.setGender("m");
        data.setProfessionId("7");
        data.setProfession("Employee");
        data.setMothersName(mothersName);
        data.setNationality("id");
        KycSingleton.INSTANCE.setKycModel(data);
        return data;
    }

    @Test
    public void completePersonalDataGoesOnToTheAddress() throws Exception {
        StepTwoActivity activity = open("Sri");
        View next = activity.findViewById(R.id.btNext);
        assertTrue(Taps.await(next::isEnabled));
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void withoutTheMothersNameItCannotGoOnAndBackLeavesTheStepUnfinished() throws Exception {
        StepTwoActivity activity = open("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.findViewById(R.id.btNext).isEnabled());
        // The stepper's back arrow (before: no image, 0 x 0) leaves the step unfinished.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.stepper).findViewById(R.id.ivBackToolbarTextAlign)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Opened as the flow opens it; as on a phone, the data the flow keeps (loaded in onCreate) is in before the pages are first laid out. */
    private static StepTwoActivity start() {
        ActivityController<StepTwoActivity> screen = Robolectric.buildActivity(StepTwoActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.start().postCreate(null).resume().visible().get();
    }

    /** Step two opened with the personal and address data the user entered, on the page given, moved to by Next. */
    private static StepTwoActivity openOn(int page, boolean withRelative) throws Exception {
        UserProfile data = keepPersonalData("Sri");
        data.setAddress("Jl. Kemang Raya 12");
        data.setCountry("Indonesia");
        data.setOutsideOfIndonesia("0");
        data.setProvince("DKI Jakarta");
        data.setProvinceId("31");
        data.setCity("Kota Jakarta Selatan");
        data.setCityId("3171");
        data.setPostalCode("12730");
        if (withRelative) {
            data.setRelativeName("Dewi Lestari");
            data.setRelationWithRelative("Orang Tua");
            data.setRelationWithRelativeId("parent");
            data.setPhoneNumberRelative("81398765432");
            data.setPhoneNumberRelativeCountryCode("+62");
        }
        StepTwoActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View next = activity.findViewById(R.id.btNext);
        for (int on = 0; on < page; on++) {
            assertTrue(Taps.await(next::isEnabled));
            Taps.click(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return activity;
    }

    private static <T extends Fragment> T page(StepTwoActivity activity, Class<T> type) {
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(shown)) return type.cast(shown);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the field and, in the list it opens, the row. */
    private static void pick(Fragment form, int field, String row) throws Exception {
        Taps.click(form.getView().findViewById(field));
        View shown = Taps.inDialogs(form.getChildFragmentManager(), row);
        assertNotNull("no " + row + " offered", shown);
        Taps.tapClickable(shown);
    }

    @Test
    public void anIndonesianReadsTheKtpInstructionOnBothPagesAndPicksAProvinceFromItsListAlone() throws Exception {
        StepTwoActivity activity = openOn(1, false);
        // The personal and address pages of an Indonesian (before: hidden on the first, "Instruction personal data" on the second).
        for (Fragment form : new Fragment[] {page(activity, PersonalFragment.class), page(activity, AddressFragment.class)}) {
            TextView instruction = form.getView().findViewById(R.id.tvInstructionPersonalData);
            assertEquals(form.getClass().getSimpleName(), View.VISIBLE, instruction.getVisibility());
            assertEquals("Fill in your data exactly as written on your KTP", instruction.getText().toString());
        }
        // The province picker, once answered, shows its list alone (before: its spinner and "No province found" beside it).
        Fragment address = page(activity, AddressFragment.class);
        Taps.click(address.getView().findViewById(R.id.etProvince));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<ProvinceActivity> picker = Robolectric.buildActivity(ProvinceActivity.class, started.intent).setup();
        View list = picker.get().getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(list, "Jawa Barat") != null));
        assertFalse(picker.get().findViewById(R.id.pbProvince).isShown());
        assertFalse(picker.get().findViewById(R.id.tvProvinceEmpty).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withText(list, "Jawa Barat"));
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        assertEquals("Jawa Barat", ((EditText) address.getView().findViewById(R.id.etProvince)).getText().toString());
        // A foreigner's personal page has none.
        KycSingleton.INSTANCE.getKycModel().setNationality("my");
        StepTwoActivity foreign = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page(foreign, PersonalFragment.class).getView().findViewById(R.id.tvInstructionPersonalData).getVisibility());
    }

    @Test
    public void aRelativesNameRelationAndPhoneGoOnToTheFinances() throws Exception {
        StepTwoActivity activity = openOn(2, false);
        RelationFragment relation = page(activity, RelationFragment.class);
        // The page's one phone field is the relative's: the second, which the page never shows, is not shown.
        assertEquals(View.GONE, relation.getView().findViewById(R.id.etRelativesPhoneNumber2).getVisibility());
        Taps.type(relation.getView().findViewById(R.id.etRelativeName), "Budi Santoso");
        // general/relative is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> !relation.getCountryList().isEmpty()));
        pick(relation, R.id.etRelationshipWithRelatives, "Saudara Kandung");
        Fragment phone = relation.getChildFragmentManager().findFragmentById(R.id.etRelativesPhoneNumber);
        Taps.type(phone.getView().findViewById(R.id.etInput), "81234567890");
        View next = activity.findViewById(R.id.btNext);
        assertTrue(Taps.await(next::isEnabled));
        Taps.click(next);
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        UserProfile kept = KycSingleton.INSTANCE.getKycModel();
        assertEquals("Budi Santoso", kept.getRelativeName());
        assertEquals("sibling", kept.getRelationWithRelativeId());
        assertEquals("81234567890", kept.getPhoneNumberRelative());
        assertEquals("+62", kept.getPhoneNumberRelativeCountryCode());
    }

    @Test
    public void theFinancesPickedFromTheListsEndStepTwo() throws Exception {
        StepTwoActivity activity = openOn(3, true);
        FinancialFragment finances = page(activity, FinancialFragment.class);
        // The five lists are answered on OkHttp's threads.
        assertTrue(Taps.await(() -> finances.getIncomeOptions().size() * finances.getSourceOfFundOptions().size() * finances.getPurposeOptions().size()
                * finances.getTradingBudgetOptions().size() * finances.getHolderOptions().size() > 0));
        pick(finances, R.id.etYearlyIncome, "Rp50 juta - Rp100 juta");
        pick(finances, R.id.etSourceFund, "Usaha");
        pick(finances, R.id.etAccountPurpose, "Trading");
        pick(finances, R.id.etTradingBudget, "Rp5 juta - Rp25 juta");
        pick(finances, R.id.etAccountHolder, "Orang lain");
        pick(finances, R.id.etNPWPType, finances.getString(id.co.alrozo.kyc.R.string.kyc_financial_npwp_dont_have_tax_number));
        View save = activity.findViewById(R.id.btNext);
        assertTrue(Taps.await(save::isEnabled));
        Taps.click(save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("StatusStepTwo", false));
        assertEquals("2", KycSingleton.INSTANCE.getKycModel().getYearlyIncomeId());
        assertEquals("2", KycSingleton.INSTANCE.getKycModel().getTradingBudgetId());
    }
}
