package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import account2.AccountManager;

import app.feature.GeneralUseCase;
import app.verification.VerificationState;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The referral page: the code and link of the server's answer are shown and copied, the total reward hidden and shown, and the reward and invited pages get its figures. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The account settings the page is opened from, which rebuild on the process-wide EventBus's settings events while open. */
    private static ActivityController<SettingAccountActivity> settings;

    @After
    public void closeTheSettings() {
        AccountManager.accountLiveData.setValue(null);
        if (settings != null) settings.pause().stop().destroy();
        settings = null;
    }

    /**
     * The page with the mock backend's answer to GET referral (referral.json) shown, opened as a user opens it: the account
     * settings' Referral row, once the start has loaded the version (version.json: the referral feature on) and the help links
     * (help-link.json), whose referral link the settings hand on.
     */
    private static ReferralActivity open() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        GeneralUseCase.INSTANCE.loadSection(1, app, null);
        GeneralUseCase.INSTANCE.syncFunction(app, GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> Boolean.TRUE.equals(VerificationState.pepEnabledAlias.getValue()) && GeneralUseCase.getHelpLink(app) != null));
        settings = Robolectric.buildActivity(SettingAccountActivity.class).setup();
        // The profile that the settings ask for, shown: it grows the page, so it lands before the row is scrolled to.
        assertTrue("no profile", Taps.await(() -> AccountManager.accountLiveData.getValue() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(settings.get().getWindow().getDecorView(), "Referral")));
        // The row asks for the profile; the page opens once it answers.
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class, Taps.started(ReferralActivity.class)).setup().get();
        // The answer shown, and the QR code of its link, which is made off the main thread and then grows the page (before: not
        // waited for, it could push the copy icons below the window once they had been scrolled to).
        assertTrue("no QR code shown", Taps.await(() -> ((TextView) activity.findViewById(R.id.tvReferralID)).getText().length() > 0
                && ((ImageView) activity.findViewById(R.id.ivQRCode)).getDrawable() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String shown(ReferralActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCodeAndLinkOfTheAnswerAreShownAndTheCodeIsCopied() throws Exception {
        ReferralActivity activity = open();
        assertEquals("ANA123", shown(activity, R.id.tvReferralID));
        assertEquals("https://exchange.example/ref/ANA123", shown(activity, R.id.tvReferralLink));
        // The two friends invited (referral-downline.json) and the sum of the rewards collected, 25.000 and 12.500 (before: 3, 150.000).
        assertEquals("2", shown(activity, R.id.tvInvitedAmount));
        assertEquals(activity.getString(R.string.format_indonesia_rupiah, "37.500"), shown(activity, R.id.tvTotalReward));
        // The summary's titles, which no code writes, read their words.
        assertEquals("Invite your friends", shown(activity, R.id.tvReferralTitle));
        assertEquals(activity.getString(R.string.setting_account_referral_desc), shown(activity, R.id.tvReferralDesc));
        assertEquals("Total reward", shown(activity, R.id.tvTitleTotalReward));
        assertEquals(activity.getString(R.string.referral_friend_invited_title), shown(activity, R.id.tvTotalInvited));
        // Each copy icon, beside what it copies (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivCopyReferralID)));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ANA123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivCopyReferralLink)));
        assertEquals("https://exchange.example/ref/ANA123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The total reward, at the page's foot (before: below a column that did not scroll, 0 high), hides the amount when tapped.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvTotalReward)));
        assertEquals(activity.getString(R.string.default_hide_balance), shown(activity, R.id.tvTotalReward));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvTotalReward)));
        assertEquals(activity.getString(R.string.format_indonesia_rupiah, "37.500"), shown(activity, R.id.tvTotalReward));
        // The toolbar's help icon and back arrow (before: no image, 0 x 0): the referral's help page, then leaving the page.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivHelp)));
        assertEquals("http://127.0.0.1/help/referral", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBack)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myRewardsGetTheAnswersPeriodsAndLimitAndTheInvitedFriendsItsCode() throws Exception {
        ReferralActivity activity = open();
        // The rows, holding their words (before: empty, 0 high).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.rlMyReward)));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReferralRewardActivity.class.getName(), next.getComponent().getClassName());
        String navigation = next.getStringExtra("KEY_NAVIGATION");
        assertTrue(navigation, navigation.contains("Last 30 days") && navigation.contains("\"rewardAmount\":\"10\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.rlTotalInvited)));
        Intent invited = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReferralInvitedActivity.class.getName(), invited.getComponent().getClassName());
        assertTrue(invited.getStringExtra("KEY_NAVIGATION"), invited.getStringExtra("KEY_NAVIGATION").contains("ANA123"));
    }
}
