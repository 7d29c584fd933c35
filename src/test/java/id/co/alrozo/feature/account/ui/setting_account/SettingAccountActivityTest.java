package id.co.alrozo.feature.account.ui.setting_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import account2.AccountManager;

import app.auth.model.LoginState;
import app.dialog.ActionDialog;
import app.feature.GeneralUseCase;
import app.signin.SignInRepository;
import app.verification.VerificationState;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account tab: a guest is offered login and sign-up; a signed-in user sees the stored profile and reaches its screens by the rows' titles, the referral page once the profile is loaded, customer service's and contact's help pages and the live chat, the withdrawal limit's page, and signs out; 14 days on, the tab asks for a rating, whose star and review are sent. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountActivityTest {
    /** The screens opened, which rebuild on the process-wide EventBus's settings events while open. */
    private static final List<ActivityController<SettingAccountActivity>> opened = new ArrayList<>();

    /** The loaded profile lives in a singleton, which outlives one test in Robolectric. */
    @After
    public void forgetTheProfile() {
        AccountManager.accountLiveData.setValue(null);
        for (ActivityController<SettingAccountActivity> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    private static SettingAccountActivity open(LoginState session) {
        // The app has started, as on a phone: what its start posts (the stored session, none) has landed.
        shadowOf(Looper.getMainLooper()).idle();
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), session, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The profile as the app keeps it once loaded (none for a guest), with its load's status.
        AccountManager.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), AccountManager.INSTANCE.getSavedAccount(RuntimeEnvironment.getApplication()));
        ActivityController<SettingAccountActivity> screen = Robolectric.buildActivity(SettingAccountActivity.class).setup();
        opened.add(screen);
        SettingAccountActivity activity = screen.get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** A tap on the row with the title, as the user finds it on screen (before: the tab did not scroll, and its rows past the first ones were 0 high below it). */
    private static Intent tap(SettingAccountActivity activity, String title) {
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(activity.getWindow().getDecorView(), title)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aGuestIsOfferedLoginAndSignUp() {
        SettingAccountActivity activity = open(new LoginState());
        assertEquals(View.GONE, activity.findViewById(R.id.asiSignOut).getVisibility());
        Intent login = tap(activity, "Login");
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("{\"type\":1}", login.getStringExtra("KEY_NAVIGATION"));
        Intent signUp = tap(activity, "Sign up");
        assertEquals("id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity", signUp.getComponent().getClassName());
        assertEquals("{\"type\":2}", signUp.getStringExtra("KEY_NAVIGATION"));
    }

    /** A signed-in user's tab, with the profile as the app stores it once loaded. */
    private static SettingAccountActivity signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"nama\":\"Ana Lestari\",\"status_kyc\":\"APPROVED\"}}").commit();
        LoginState session = new LoginState();
        session.setToken("session-token");
        return open(session);
    }

    @Test
    public void aSignedInUserSeesTheStoredProfileAndReachesProfileAndSecurity() {
        SettingAccountActivity activity = signedIn();
        assertEquals("ana_trader", ((TextView) activity.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("Ana Lestari", ((TextView) activity.findViewById(R.id.tvFullname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.asiSignOut).getVisibility());
        assertFalse(activity.findViewById(R.id.btLogin).isShown());
        assertFalse(activity.findViewById(R.id.btSignUp).isShown());
        assertEquals("id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity",
                tap(activity, "My profile").getComponent().getClassName());
        assertEquals(SecuritySettingActivity.class.getName(), tap(activity, "Security").getComponent().getClassName());
    }

    @Test
    public void fourteenDaysOnTheTabAsksForARatingWhoseStarAndReviewAreSent() throws Exception {
        SettingAccountActivity activity = signedIn();
        // The tab schedules the rating prompt 14 days on; the days gone, the tab shown again asks for a rating.
        SharedPreferences prefs = activity.getSharedPreferences("additional_data", Context.MODE_PRIVATE);
        assertTrue(Long.parseLong(prefs.getString("SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME", "0")) > System.currentTimeMillis() + 13 * 86_400_000L);
        prefs.edit().putString("SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME", String.valueOf(System.currentTimeMillis() - 1)).commit();
        opened.get(0).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The fourth star, drawn and on screen (before: a line, which the sheet casts to an image, throwing as it opened), lights four and asks for a review.
        Taps.click(Taps.onScreen(sheet.findViewById(R.id.ivStar4)));
        assertEquals(activity.getString(R.string.rating_detail_4), ((TextView) sheet.findViewById(R.id.tvRateDetail)).getText().toString());
        assertEquals(R.drawable.ic_rating_active, shadowOf(((android.widget.ImageView) sheet.findViewById(R.id.ivStar4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_rating_inactive, shadowOf(((android.widget.ImageView) sheet.findViewById(R.id.ivStar5)).getDrawable()).getCreatedFromResId());
        // The review typed and sent (profile/feedback): the thanks follow.
        List<String> sent = Taps.record("/api/v3/profile/feedback");
        try {
            Taps.type((TextView) sheet.findViewById(R.id.etReview), "Charts load slowly");
            Taps.click(Taps.onScreen(sheet.findViewById(R.id.btSend)));
            assertTrue(Taps.await(() -> !sent.isEmpty()));
            assertEquals("4", Taps.field(sent.get(0), "rating"));
            assertEquals("Charts load slowly", Taps.field(sent.get(0), "review"));
            assertTrue(Taps.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btDone) != null && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            Taps.stopRecording();
        }
    }

    @Test
    public void theReferralRowOpensTheReferralPageOnceTheProfileIsLoaded() throws Exception {
        // The version check, as the start runs it: version.json turns the referral feature on.
        GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> Boolean.TRUE.equals(VerificationState.pepEnabledAlias.getValue())));
        SettingAccountActivity activity = signedIn();
        // The row asks for the profile (GET profile); the referral feature is on, so the referral page
        // opens once it answers, on OkHttp's threads: on a loaded machine already within the tap.
        Intent[] page = {tap(activity, "Referral")};
        assertTrue("no page opened", Taps.await(() -> page[0] != null || (page[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals("id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity", page[0].getComponent().getClassName());
        // The profile's load leaves no "Please wait…" over the account tab as the page opens.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the loader stays", activity.getLoadingDialog().isShowing());
    }

    @Test
    public void customerServiceAndContactUsOpenTheirHelpPagesAndLiveChatTheChat() throws Exception {
        // The help links, as the splash's start loads them (general/link_help_zendesk: help-link.json).
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        SettingAccountActivity activity = signedIn();
        // Each row by its words (before: empty rows, 0 high).
        Intent customerService = tap(activity, "Customer service");
        assertEquals(Intent.ACTION_VIEW, customerService.getAction());
        assertEquals("http://127.0.0.1/help/layanan-pelanggan", customerService.getDataString());
        assertEquals("http://127.0.0.1/help/hubungi-kami", tap(activity, "Contact us").getDataString());
        assertEquals("zendesk.classic.messaging.MessagingActivity", tap(activity, "Live chat").getComponent().getClassName());
    }

    @Test
    public void theWithdrawalLimitsUpgradeDialogOpensTheLimitsHelpPage() throws Exception {
        // The help links, as the splash's start loads them (general/link_help_zendesk: help-link.json).
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        SettingAccountActivity activity = signedIn();
        assertNull(tap(activity, "Withdrawal limit"));
        // The account-upgrade dialog's question opens the limit's page (before: the default help page, the links had no add_wd_limit).
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.limit_wd_account_upgrade_what_limit_wd)));
        assertEquals("http://127.0.0.1/help/add-wd-limit", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineTheReferralRowSaysSoAndLeavesNoLoader() throws Exception {
        SettingAccountActivity activity = signedIn();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull("a page opened", tap(activity, "Referral"));
        String failed = activity.getString(R.string.generic_error_network);
        assertTrue("the failure was not told", Taps.await(() -> Taps.withText(activity.findViewById(android.R.id.content), failed) != null));
        assertFalse("the loader stays", activity.getLoadingDialog().isShowing());
    }

    @Test
    public void confirmingLogoutSignsTheUserOutToOnBoarding() throws Exception {
        // Signing out drops the messaging token through Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        SettingAccountActivity activity = signedIn();
        tap(activity, "Logout");
        ActionDialog dialog = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) if (shown instanceof ActionDialog) dialog = (ActionDialog) shown;
        // The dialog shows its question and buttons, not the parts its code leaves unfilled.
        assertTrue(dialog.getDialogBinding().tvDescription.isShown());
        assertFalse(dialog.getDialogBinding().datepicker.isShown());
        assertFalse(dialog.getDialogBinding().tvToolbar.isShown());
        assertFalse(dialog.getDialogBinding().tvHeaderWarning.isShown());
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.general_logout)));
        // update-fcm-token, then auth/logout, answered on OkHttp's threads.
        assertTrue("still signed in", Taps.await(() -> !SignInRepository.INSTANCE.isSignedIn()));
        assertTrue(activity.isFinishing());
        assertEquals(OnBoardingIndodaxActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
