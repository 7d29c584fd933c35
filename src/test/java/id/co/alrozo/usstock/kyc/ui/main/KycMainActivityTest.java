/*
 * Drives KycMainActivity under Robolectric through its intro, its personal-data step and its form
 * config loading, and opens it from the US-stock market tab's KYC box. Some tests change
 * process-wide state: the mock route factories in MockEndpoints, the shadow network info, the
 * feature flags, the app mode and the session mode. Each of those tests restores that state in a
 * finally block, so later tests start from the defaults. Before each tap the tests let a second
 * pass on the main looper's clock, because taps that follow the start too soon are dropped as
 * double taps.
 */
package id.co.alrozo.usstock.kyc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import app.api4.ApiResult;
import app.form.model.KycReqBody;
import app.mock.engine.MockEndpoints;
import app.feature.FeatureStatusCache;
import app.prefs.AppSettings;
import app.prefs.SessionState;
import app.waitinglist.WaitingListStatus;

import com.google.firebase.provider.FirebaseInitProvider;

import config.Constants;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.usstock.kyc.ui.component.KycEditText;
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment;
import id.co.alrozo.usstock.main.ui.main.USStockMainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** US-stock account opening: its introduction reads its title, then what it offers, then Start; starting moves on to the personal data step, and leaving it asks first; a form that fails to load offers to try again. */
@RunWith(RobolectricTestRunner.class)
public class KycMainActivityTest {
    @Test
    public void startingGoesToPersonalDataAndBackAsksBeforeLosingIt() {
        // Built with no intent, as the screen is when started on its own.
        KycMainActivity activity = Robolectric.buildActivity(KycMainActivity.class).setup().get();
        // Taps within a second of the start are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The introduction reads its title, then what it offers (the waiting list's words or the benefits), then Start (before: the title last).
        View desc = activity.findViewById(R.id.tvDesc);
        // The middle view depends on what the intro shows: tvDesc when the waiting-list text is
        // visible, otherwise the benefits list rvBenefit.
        View[] order = {activity.findViewById(R.id.tvTitle), desc.isShown() ? desc : activity.findViewById(R.id.rvBenefit), activity.findViewById(R.id.btnVerification)};
        // getLocationInWindow writes x into index 0 and y into index 1, so index 1 is each view's
        // top edge.
        int[] above = new int[2], below = new int[2];
        for (int i = 1; i < order.length; i++) {
            order[i - 1].getLocationInWindow(above);
            order[i].getLocationInWindow(below);
            // Each view must be shown and start strictly lower than the one before it, so title,
            // then content, then Start read from top to bottom.
            assertTrue(above[1] + " above " + below[1], order[i].isShown() && above[1] < below[1]);
        }
        activity.findViewById(R.id.btnVerification).performClick();
        // Idling lets ViewPager2 settle on page 1, the personal data step, before its current item
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpMain)).getCurrentItem());

        // The back arrow is drawn (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivArrowBack)));
        shadowOf(Looper.getMainLooper()).idle();
        // Back on step 1 opens the dialog tagged "dialog_confirmation" instead of finishing the
        // activity or paging back, so the page stays at 1.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_confirmation"));
        assertFalse(activity.isFinishing());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpMain)).getCurrentItem());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPartnerNameIsAskedOfTheMarriedAloneWhenTheStatusIsPicked() throws Exception {
        // api/v1/config/kyc offers single and married (its fixture offers one sample status).
        Map<KClass<?>, Function3<String, String, String, Function0<String>>> routes =
                (Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES();
        // The route map is keyed by Kotlin KClass, so KycConfigApi's Java class is converted with
        // getKotlinClass to find its entry.
        KClass<?> config = JvmClassMappingKt.getKotlinClass(MockEndpoints.KycConfigApi.class);
        // The fixture's own factory is kept, both to build the answer from and to put back in the
        // finally block.
        Function3<String, String, String, Function0<String>> own = routes.get(config);
        // Each factory takes path, body and url and returns a supplier of the JSON body. The
        // wrapper calls the original, then replaces data.form_config.marriage_status.options with
        // the two entries single and married.
        routes.put(config, (path, body, url) -> () -> {
            try {
                JSONObject answer = new JSONObject(own.invoke(path, body, url).invoke());
                answer.getJSONObject("data").getJSONObject("form_config").getJSONObject("marriage_status").put("options", new JSONArray()
                        .put(new JSONObject().put("key", "single").put("value", "Single")).put(new JSONObject().put("key", "married").put("value", "Married")));
                return answer.toString();
            } catch (Exception e) {
                // The JSON calls throw the checked JSONException, which the lambda cannot declare,
                // so the exception is wrapped in an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        try {
            KycMainActivity activity = Robolectric.buildActivity(KycMainActivity.class).setup().get();
            // Waits for the form config, so the patched options are loaded before the status
            // picker is opened.
            assertTrue(Taps.await(() -> activity.getViewModel().getFormConfig().getValue() != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.btnVerification).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The rest of the form as its pickers and fields leave it.
            KycReqBody form = activity.getViewModel().getForm();
            // The other fields are set directly on the view model's KycReqBody, as the pickers and
            // fields would leave them, so that the marriage status decides Next's state.
            form.setHouseOwnership("sample");
            form.setEmployerName("Alrozo");
            form.setEmployerSector("sample");
            form.setEmploymentPosition("sample");
            form.setRangTotalAsset("sample");
            form.setRelativeEmailAddress("sister@example.com");
            form.setUnitNumber("12A");
            form.setMothersName("Siti");
            form.setOccupation("sample");
            form.setIncome("sample");
            form.setSourceOfFunds("sample");
            form.setAccountPurpose("sample");
            form.setMonthlyTradingBudget("sample");
            form.setAccountHolder("sample");
            View page = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // If no PersonalInfoFragment is attached, page stays null and the findViewById
                // below throws.
                if (fragment instanceof PersonalInfoFragment) page = fragment.requireView();
            }
            View submit = page.findViewById(R.id.btnNext);
            KycEditText status = page.findViewById(R.id.etMarriageStatus);
            // Married with no partner name keeps Submit off, and single then turns it on (before: each the other way, by the status before).
            for (String picked : new String[] {"Married", "Single"}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(status.getEditText());
                // Tapping the field opens a picker; the option is found by its label among the
                // activity's dialogs.
                Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), picked));
                // The label serves as the failure message; Next is expected to be on only for
                // "Single".
                assertEquals(picked, picked.equals("Single"), submit.isEnabled());
            }
        } finally {
            // Puts the fixture's factory back, so later tests get its single sample status again.
            routes.put(config, own);
        }
    }

    @Test
    public void aFormThatFailsToLoadOffersToTryAgainWhichClosesItsDialog() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline before the activity is built, so the config request made at creation fails and
        // shows "dialog_error"; online is kept so it can be restored.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            KycMainActivity activity = Robolectric.buildActivity(KycMainActivity.class).setup().get();
            FragmentManager dialogs = activity.getSupportFragmentManager();
            assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null));
            // Still offline: Try again closes the dialog and the new failure shows its own (before: the first stayed under it).
            DialogFragment first = (DialogFragment) dialogs.findFragmentByTag("dialog_error");
            Taps.tapClickable(Taps.withText(first.getDialog().getWindow().getDecorView(), activity.getString(R.string.try_again)));
            // The retry, still offline, fails again; the dialog it shows must be a new instance,
            // not the first one left in place.
            assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null && dialogs.findFragmentByTag("dialog_error") != first));
            assertFalse("Try again left the dialog", first.isAdded());
            // Back online, Try again closes it and the form's config loads (api/v1 kyc config).
            shadowOf(network).setActiveNetworkInfo(online);
            Taps.tapClickable(Taps.inDialogs(dialogs, activity.getString(R.string.try_again)));
            // Success in the view model's submit result, with no error dialog left, marks the
            // reload as done.
            assertTrue(Taps.await(() -> activity.getViewModel().getSubmitResult().getValue() instanceof ApiResult.Success
                    && dialogs.findFragmentByTag("dialog_error") == null));
        } finally {
            // Runs even when an assertion fails, so the following tests are online.
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void theIntroFromTheMarketsKycBoxListsItsBenefitsAndItsButtonsCloseOrStart() throws Exception {
        // Firebase is initialised through its content provider before USStockMainActivity is
        // built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        AppSettings.setAppMode(Constants.US_STOCK_MODE, RuntimeEnvironment.getApplication());
        Taps.signIn(session -> session.setPinEnabled(true));
        // Clears any waiting-list status left by an earlier test.
        WaitingListStatus.statusData.setValue(null);
        // The feature flags no longer hold the US-stock waiting list: the intro lists the benefits.
        FeatureStatusCache.INSTANCE.getFeatureFlags().put("us_stock_is_waiting_list", false);
        ActivityController<USStockMainActivity> main = Robolectric.buildActivity(USStockMainActivity.class).setup();
        try {
            // The market tab's KYC box: the component's own layout, whose root takes the tap.
            View box = ((ViewGroup) main.get().findViewById(R.id.kycBox)).getChildAt(0);
            assertTrue(Taps.await(box::isShown));
            // Runs the same intro twice, once ending with Cancel and once with Start verification.
            for (int button : new int[] {R.id.btnCancel, R.id.btnVerification}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(box);
                // The intent that the box's tap started is used to build the intro, so it opens as
                // it does from the market tab.
                KycMainActivity intro = Robolectric.buildActivity(KycMainActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
                // api/v1/config/kyc's two benefits, each read title first, the last without its connector (before: ClassCastException).
                RecyclerView list = intro.findViewById(R.id.rvBenefit);
                // Waits until the adapter holds both benefits before their rows are read.
                assertTrue(Taps.await(() -> list.getAdapter().getItemCount() == 2));
                Taps.rowsAtOnce(list, 2);
                // Each row's text reads as its title, a slash, then its description.
                assertEquals(Arrays.asList("Trade US stocks / Buy and sell shares of US companies from one dollar",
                        "Convert in the app / Move rupiah to dollars and back at the rate shown"), Taps.rowTexts(list));
                int[] title = new int[2], desc = new int[2];
                list.getChildAt(1).findViewById(R.id.tvTitle).getLocationInWindow(title);
                list.getChildAt(1).findViewById(R.id.tvDesc).getLocationInWindow(desc);
                // In the second row the title starts above its description.
                assertTrue(title[1] + " above " + desc[1], title[1] < desc[1]);
                assertTrue(list.getChildAt(0).findViewById(R.id.vLine).isShown());
                // The connector line vLine shows under the first benefit but not under the last.
                assertFalse(list.getChildAt(1).findViewById(R.id.vLine).isShown());
                // Cancel closes the intro; Start verification moves on to the personal data step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(intro.findViewById(button));
                shadowOf(Looper.getMainLooper()).idle();
                // Cancel finishes the intro on page 0, while Start keeps it open and moves it to
                // page 1.
                assertEquals(button == R.id.btnCancel, intro.isFinishing());
                assertEquals(button == R.id.btnCancel ? 0 : 1, ((ViewPager2) intro.findViewById(R.id.vpMain)).getCurrentItem());
            }
        } finally {
            // Removing the flag, destroying the main screen and clearing the app and session modes
            // undo this test's process-wide changes.
            FeatureStatusCache.INSTANCE.getFeatureFlags().remove("us_stock_is_waiting_list");
            main.pause().stop().destroy();
            AppSettings.appMode = null;
            SessionState.INSTANCE.setSessionMode(null);
        }
    }
}
