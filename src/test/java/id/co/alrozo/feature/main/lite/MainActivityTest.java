package id.co.alrozo.feature.main.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.auth.model.LoginState;
import app.background.ServiceCaller;
import app.prefs.SessionState;
import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.ui.main.SplashScreenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The lite main screen for a guest, reached from a fresh install's start, and the switch to pro and back (a stored session's too): the home tab offers login and sign-up, "explore market" leads to the market tab and its search, and the wallet tab asks for a login; a kept target it does not open leaves a later coin link working; a signed-in user whose session expires is signed out and asked to log in again. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void guest() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is laid out by the pager, and taps are taken a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private static String next(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aGuestOnTheHomeTabIsOfferedLoginAndSignUp() {
        MainActivity main = open();
        assertEquals(main.getString(R.string.welcome_aboard), ((android.widget.TextView) main.findViewById(R.id.tvWelcomeHomeTitle)).getText().toString());
        assertTrue(main.findViewById(R.id.tvSubtitleHome).isShown() && ((android.widget.TextView) main.findViewById(R.id.tvSubtitleHome)).getText().length() > 0);
        main.findViewById(R.id.btLoginLite).performClick();
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", next(main));
        main.findViewById(R.id.btRegisterLite).performClick();
        assertEquals("id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity", next(main));
    }

    @Test
    public void aKeptTargetTheLiteScreenDoesNotOpenLeavesALaterCoinLinkWorking() {
        // The splash keeps a pro order's target, which the lite screen does not open.
        SessionState.INSTANCE.getValueCache().put("KEY_NAME_GO_TO_ACTIVITY", "OPEN_ORDER");
        open();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_NAME_GO_TO_ACTIVITY", "MARKET_DETAIL")
                .putExtra("symbol", "BTC").putExtra("pair", "BTC/IDR").putExtra("id", "btc_idr").putExtra("name", "Bitcoin").putExtra("logoUrl", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity", next(main));
    }

    @Test
    public void exploreMarketOpensTheMarketTabWhoseSearchOpensTheLiteSearch() {
        MainActivity main = open();
        main.findViewById(R.id.btExploreMarket).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        // The search bar on screen (before: empty, 288 x 0).
        Taps.click(Taps.onScreen(main.findViewById(R.id.clSearch)));
        assertEquals("id.co.alrozo.feature.search.lite.ui.SearchActivityLite", next(main));
    }

    @Test
    public void aGuestTappingTheWalletTabIsSentToLoginAndStaysOnHome() {
        MainActivity main = open();
        ((CustomBottomNavigation) main.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_wallet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", next(main));
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    @Test
    public void tappingTheMarketTabShowsTheMarketPage() {
        MainActivity main = open();
        ((CustomBottomNavigation) main.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_market);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    private static final List<ActivityController<? extends Activity>> followed = new ArrayList<>();

    /** Closes the screens followed, which observe process-wide data, so that later tests do not feed them. */
    @After
    public void close() {
        for (ActivityController<? extends Activity> controller : followed) controller.pause().stop().destroy();
        followed.clear();
    }

    /** Waits for the screen to be started (skipping those started before it) and builds it from its intent. */
    private static Activity follow(String screen) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(screen, Taps.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen)) next[0] = i;
            }
            return next[0] != null;
        }));
        Activity shown = show(next[0]);
        // A main screen restarts once after a change of mode; the restarted one stays.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (shown.isFinishing() && again != null && screen.equals(again.getComponent().getClassName())) {
            shown = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(screen, shown.isFinishing());
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        followed.add(controller);
        return controller.get();
    }

    /** The home tab's coin rows, then its switch to the pro main screen and its tabs, and the account settings' trade-mode switch back. */
    private static void switchToProAndBack(Activity lite) throws Exception {
        View coins = lite.findViewById(R.id.rvTrendingCoin);
        assertTrue(Taps.await(() -> Taps.withText(coins, "ETH") != null));
        assertNotNull(Taps.withText(coins, "40.000.000"));
        assertNotNull(Taps.withText(coins, "BTC"));
        assertNotNull(Taps.withText(coins, "650.000.000"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The switch on screen (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(lite.findViewById(R.id.ivSwitchLite)));
        follow("id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity");
        Activity pro = follow("id.co.alrozo.feature.main.pro.MainActivity");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, ((ViewPager2) pro.findViewById(R.id.mainViewPager)).getAdapter().getItemCount());
        Taps.click(pro.findViewById(R.id.ivHomeProfile));
        Activity settings = follow("id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity");
        Taps.click(((AccountSettingItem) settings.findViewById(R.id.asiTradeMode)).getExtraView());
        follow("id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity");
        follow(MainActivity.class.getName());
    }

    @Test
    public void aFreshInstallGoesThroughOnBoardingToTheLiteHomeAndSwitchesToProAndBack() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity onBoarding = follow("id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(onBoarding.findViewById(R.id.btHome));
        switchToProAndBack(follow(MainActivity.class.getName()));
    }

    @Test
    public void aStoredSessionUnlocksToTheLiteHomeAndSwitchesToProAndBack() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        follow("id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity");
        Taps.signIn(session -> {
            session.setPinEnabled(true);
            session.setPhoneNumberVerified(1);
        });
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity pin = follow("id.co.alrozo.feature.auth.ui.pin.PinActivity");
        for (int i = 0; i < 6; i++) Taps.withExactText(pin.getWindow().getDecorView(), "6").performClick();
        switchToProAndBack(follow(MainActivity.class.getName()));
    }

    @Test
    public void aSignedInUserWhoseSessionExpiresIsSignedOutAndAskedToLogInAgain() {
        Taps.signIn();
        MainActivity main = open();
        // As a sign-in through the identity provider marks the session.
        SessionState.INSTANCE.setCanaryFlag(true);
        // As ServiceCaller hands a request's HTTP 402 to the app's listener.
        ServiceCaller.authListener.onNotify(main, "Your session has expired");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SignInRepository.INSTANCE.hasAccountData(main));
        // The identity provider's sign-out ran too.
        assertNull(SessionState.INSTANCE.getCanaryFlag());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.login), ((Button) dialog.findViewById(R.id.btLogin)).getText().toString());
    }
}
