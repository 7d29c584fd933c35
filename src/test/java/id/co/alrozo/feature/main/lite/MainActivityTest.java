package id.co.alrozo.feature.main.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import app.auth.model.LoginState;
import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lite main screen for a guest: the home tab offers login and sign-up, "explore market" leads to the market tab and its search, and the wallet tab asks for a login. */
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
}
