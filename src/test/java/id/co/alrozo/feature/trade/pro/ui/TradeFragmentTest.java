package id.co.alrozo.feature.trade.pro.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.provider.FirebaseInitProvider;

import account2.AccountManager;

import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.feature.main.pro.MainActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The pro main screen's trade page: the pair that the pro market detail's buy button chooses is
 * loaded into the order form with its open orders (market/pending-order), and a limit buy for a
 * rupiah total is placed (market/buy).
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the open orders under the order form are laid out.
@Config(qualifiers = "h1600dp")
public class TradeFragmentTest {
    private ActivityController<MainActivity> main;
    private ActivityController<MarketDetailActivity> detail;

    /** A signed-in, verified user with no transaction lock, as the app stores the loaded profile. */
    @Before
    public void verifiedUser() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"APPROVED\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
    }

    @After
    public void close() {
        AccountManager.accountLiveData.setValue(null);
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void thePairFromTheMarketDetailIsBoughtAtALimitAndItsOpenOrdersListed() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        CustomBottomNavigation tabs = screen.findViewById(R.id.bnvMain);
        // The market tab, left for the trade tab, loads the market list that the open orders are shown with.
        tabs.setSelectedItemId(R.id.menu_market);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setSelectedItemId(R.id.menu_trade);
        assertTrue(Taps.await(() -> ((ViewPager2) screen.findViewById(R.id.mainViewPager)).getCurrentItem() == 2));

        // The pair's pro market detail: its buy button hands the pair to the main screen's trade page.
        String contract = new MarketDetailNavigationContract("btc_idr", "BTCIDR", null, "BTC/IDR", "btc").toJSON();
        detail = Robolectric.buildActivity(MarketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(detail.get().findViewById(R.id.btBuy));

        View form = screen.findViewById(R.id.fcvTradeForm);
        View orders = screen.findViewById(R.id.fcvOpenOrder);
        // trade.json: 10000000 rupiah to spend; market-pending-order.json: the open order 88120.
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
        assertTrue(Taps.await(() -> Taps.withText(orders, "88120") != null));

        // A total in rupiah at the price the form takes from the order book gives the amount.
        TextView amount = form.findViewById(R.id.etAmount);
        ((TextView) form.findViewById(R.id.etTotal)).setText("1000000");
        assertTrue(Taps.await(() -> amount.length() > 0));
        Taps.click(form.findViewById(R.id.btnBuySell));
        String placed = screen.getString(id.co.alrozo.trade_pro.R.string.success_placed_order);
        assertTrue(Taps.await(() -> Taps.withText(screen.getWindow().getDecorView(), placed) != null));
    }
}
