package id.co.alrozo.feature.home.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.main.pro.MainActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pro main screen's home page: its coin list shows the home answer's new coins, and each coin opens its pair's pro market detail with its price. */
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
    public void theCoinListShowsTheNewCoinsAndEachOpensItsPairWithItsPrice() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View coins = main.get().findViewById(R.id.rvHomeCoinPrice);
        // home.json's new coins, a row of three, each a pair of the market fixtures: UNI/IDR, ETH/IDR and BTC/USDT.
        assertTrue(Taps.await(() -> Taps.withText(coins, "BTC/USDT") != null));
        // market-data.json's last prices: ETH/IDR 40000000, BTC/USDT 41000, UNI/IDR 95000.
        opensItsPairWithItsPrice(coins.findViewById(R.id.llHomeCoinPriceMiddle), "eth_idr", "ETH/IDR", "40000000");
        opensItsPairWithItsPrice(coins.findViewById(R.id.llHomeCoinPriceRight), "btc_usdt", "BTC/USDT", "41000");
        opensItsPairWithItsPrice(coins.findViewById(R.id.llHomeCoinPriceLeft), "uni_idr", "UNI/IDR", "95000");
        // The feature grid's titles are read without arguments; the pro home marks no feature new.
        View quickBuy = Taps.withExactText(main.get().findViewById(R.id.rvHomeFeatureIcon), "Quick Buy");
        assertEquals(View.GONE, ((View) quickBuy.getParent()).findViewById(R.id.tvNewType).getVisibility());
    }

    /** Taps the coin and opens the pro market detail it starts, as Android would: the pair's name and, once market/data answers, its price. */
    private void opensItsPairWithItsPrice(View coin, String id, String pair, String price) throws InterruptedException {
        Taps.click(coin);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MarketDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("KEY_NAVIGATION"), intent.getStringExtra("KEY_NAVIGATION").contains(id));
        ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        assertEquals(pair, ((TextView) detail.get().findViewById(R.id.tvPair)).getText().toString());
        TextView shown = detail.get().findViewById(R.id.tvPriceDetail);
        assertTrue(pair + " shows " + shown.getText(), Taps.await(() -> shown.getText().toString().replaceAll("[^0-9]", "").startsWith(price)));
        detail.pause().stop().destroy();
    }
}
