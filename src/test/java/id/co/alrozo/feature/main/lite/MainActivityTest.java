package id.co.alrozo.feature.main.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.auth.model.LoginState;
import app.background.ServiceCaller;
import app.prefs.SessionState;
import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The lite main screen for a guest: the home tab offers login and sign-up, "explore market" leads to the market tab and its search, and the wallet tab asks for a login; a signed-in user whose session expires is signed out and asked to log in again. */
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
        main.findViewById(R.id.btLoginLite).performClick();
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", next(main));
        main.findViewById(R.id.btRegisterLite).performClick();
        assertEquals("id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity", next(main));
    }

    @Test
    public void exploreMarketOpensTheMarketTabWhoseSearchOpensTheLiteSearch() {
        MainActivity main = open();
        main.findViewById(R.id.btExploreMarket).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        main.findViewById(R.id.clSearch).performClick();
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
