package id.co.alrozo.feature.home.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.main.pro.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pro main screen's home page: its coin list shows the home answer's new coins, and a coin opens its pair's pro market detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> main;

    @Before
    public void signedIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
    }

    /** Closes the screen, which observes process-wide data. */
    @After
    public void close() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void theCoinListShowsTheNewCoinsAndACoinOpensItsPair() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View coins = main.get().findViewById(R.id.rvHomeCoinPrice);
        // home.json's new coins: UNI/IDR, PEPE/IDR and ARB/IDR, a row of three.
        assertTrue(Taps.await(() -> Taps.withText(coins, "ARB/IDR") != null));
        assertTrue(Taps.withText(coins, "PEPE/IDR") != null);
        Taps.click(coins.findViewById(R.id.llHomeCoinPriceMiddle));
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("KEY_NAVIGATION"), detail.getStringExtra("KEY_NAVIGATION").contains("pepe_idr"));
        // The feature grid's titles are read without arguments; the pro home marks no feature new.
        View quickBuy = Taps.withExactText(main.get().findViewById(R.id.rvHomeFeatureIcon), "Quick Buy");
        assertEquals(View.GONE, ((View) quickBuy.getParent()).findViewById(R.id.tvNewType).getVisibility());
    }
}
